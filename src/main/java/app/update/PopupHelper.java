/*
 * Builds a bubble-style PopupWindow from a layout holding a tip text and an arrow image, and
 * places it just above an anchor view. The constructor inflates everything through initView,
 * setTip fills the text, and show2 measures the bubble, positions the window and the arrow, then
 * shows it. dismiss hides it again.
 */
package app.update;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;

public class PopupHelper {
    public Context context;
    public final String tag = PopupHelper.class.getSimpleName();
    public View contentView;
    public TextView tipsView;
    public ImageView arrowView;
    public PopupWindow popupWindow;

    public PopupHelper(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 解除气泡
     */
    public void dismiss() {
        // popupWindow is created in the constructor, so it exists here even if show2 never ran.
        popupWindow.dismiss();
    }

    /**
     * 1、界面view初始化
     */
    public final void initView() {
        //气泡Layout
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        //文本提示
        tipsView = contentView.findViewById(R.id.tv_tips);
        //气泡尖头
        arrowView = contentView.findViewById(R.id.iv_arrow);
        //创建气泡对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部不可隐藏
        popupWindow.setOutsideTouchable(false);
        //不获取焦点
        popupWindow.setFocusable(false);
    }

    /**
     * 2 设置气泡提示文本
     */
    public PopupHelper setTip(String textId) {
        // Returns this so calls chain, e.g. setTip(text).show2(anchor).
        if (tipsView != null) {
            tipsView.setText(textId);
        }
        return this;
    }


    /**
     * 3、 显示气泡弹窗
     */
    public boolean show2(View anchor) {
        //获取锚点View在屏幕的位置
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        // An anchor that is not attached to a window or not yet laid out has no screen position
        // yet, and nothing is shown.
        if (anchor.getWindowToken() == null || !anchor.isLaidOut()) {
            Log.i(tag," show()>> 无法获取锚点view在屏幕的位置");
            return false;
        }

        //测量气泡
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with unspecified specs gives the bubble's natural size, and it measures the
        // arrow too, so the arrow width read below is current.
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        //获取锚点View宽度
        int anchorWidth = anchor.getMeasuredWidth();
        int arrowWidth = arrowView.getMeasuredWidth();

        //设置气泡尖头位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // The cast requires the arrow's parent in the layout to be a RelativeLayout. By default
        // the bubble's left edge lines up with the anchor's and the arrow is centred over the
        // anchor: an anchor 60 wide and an arrow 20 wide give a margin of 20.
        layoutParams.leftMargin = (anchorWidth - arrowWidth) / 2;

        //显示位置的X和Y坐标
        int popupX = anchorLocation[0];
        // Subtracting the bubble height puts its bottom edge on the anchor's top edge. When the
        // anchor is wider than the bubble, both are centred instead: an anchor of 200, a bubble of
        // 100 and an arrow of 20 move popupX right by 50 and give the arrow a margin of 40.
        int popupY = anchorLocation[1] - popupHeight;

        //如果锚点View大于气泡的宽度，则取两者差值的一半作为偏移量
        if (anchorWidth > popupWidth) {
            //默认居中显示
            popupX += (anchorWidth - popupWidth)/2;

            //调整气泡尖头位置，默认居中显示
            layoutParams.leftMargin = (popupWidth - arrowWidth) / 2;
        }
        //更新气泡尖头位置
        arrowView.setLayoutParams(layoutParams);

        Log.i(tag," show()>> 锚点View位置：" + anchorLocation[0]+ " " + anchorLocation[1] + " " + anchorWidth);
        Log.i(tag," show()>> 气泡View大小：" +popupWidth+ " " + popupHeight);
        Log.i(tag," show()>> 气泡箭头宽度：" +arrowWidth);
        Log.i(tag," show()>> 气泡位置：" +popupX+ " " + popupY);

        //显示气泡
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
        // false comes only from the early return when the anchor has no window or no layout yet.
        return true;
    }

}
