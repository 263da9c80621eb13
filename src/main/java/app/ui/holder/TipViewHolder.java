/*
 * RecyclerView holder that fills text views in its item layout: either an info line with a leading
 * icon, or any text view looked up by id.
 */
package app.ui.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public class TipViewHolder extends RecyclerView.ViewHolder {

    public TipViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setInfo(String info, int resId) {
        TextView infoTv = itemView.findViewById(R.id.infoTv);
        infoTv.setText(info);
        Drawable drawable = itemView.getResources().getDrawable(resId);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables uses the
        // bounds already on the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        infoTv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setMessage(@IdRes int resId, CharSequence message) {
        TextView textView = itemView.findViewById(resId);
        // Ids that are not in this item's layout are skipped.
        if (textView != null) textView.setText(message);
    }
}
