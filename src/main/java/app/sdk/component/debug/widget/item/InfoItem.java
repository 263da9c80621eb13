package app.sdk.component.debug.widget.item;

/**
 * 调试信息的一行：左边是键，右边是值
 */
public class InfoItem {

    public String leftText;
    public String rightText;

    public InfoItem(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
