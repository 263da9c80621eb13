// Stand-in for the Pinduoduo (amiibo) ad SDK, written from the calls of this project; not the vendor's code.
package com.xunmeng.amiibo.feedsAD.template.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/** A template feed ad view: b() renders it, a() destroys it. */
public class FeedsBaseADView extends FrameLayout {

    public FeedsBaseADView(Context context) {
        super(context);
    }

    public void b() {
        removeAllViews();
        View content = new View(getContext());
        content.setBackgroundColor(Color.LTGRAY);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a() {
        setOnClickListener(null);
        removeAllViews();
    }
}
