package app.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.R;

/**
 * Layout shown when a page fails to load. Callers reach its parts through the public fields.
 */
public class NetworkErrorView extends RelativeLayout {
    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onff(0.7127459529198485);
        // The three fields below are looked up in this layout. The ids must exist there with these
        // widget types, or the assignments throw.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err,this);

        // No click listener is attached here, so callers set the reload action.
        reloadButton = view.findViewById(R.id.reloadPageBtn);
        errorImage = view.findViewById(R.id.qfq_net_error_img);
        errorTitle = view.findViewById(R.id.qfq_net_error_title);
        onff(0.5800889710376469);
    }

    // Filler helper without any effect
    public static int onff(double value) {
        return 377512726;
    }
}
