/*
 * The library's ScanBoxView draws the tip itself beside the scan rectangle; here the tip is a
 * TextView pinned to the parent's top or bottom edge.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for BGAQRCode's ScanBoxView (not served here). With no camera picture there is no
 * scan box to draw, so it only shows the tip text, in the lower or upper part of the scan view.
 */
public class ScanBoxView extends TextView {

    private boolean tipTextBelowRect;
    private int tipTextMargin;

    public ScanBoxView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        place();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }

    public void setTipTextSize(int tipTextSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
    }

    public void setShowTipBackground(boolean showTipBackground) {
        setBackgroundColor(showTipBackground ? 0x66000000 : Color.TRANSPARENT);
    }

    public void setTipTextBelowRect(boolean tipTextBelowRect) {
        this.tipTextBelowRect = tipTextBelowRect;
        place();
    }

    public void setTipTextMargin(int tipTextMargin) {
        this.tipTextMargin = tipTextMargin;
        place();
    }

    private void place() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(tipTextBelowRect ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        lp.setMargins(0, tipTextMargin, 0, tipTextMargin);
        setLayoutParams(lp);
    }
}
