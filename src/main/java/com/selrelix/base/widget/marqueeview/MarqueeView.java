/*
 * A ViewFlipper that builds one single-line TextView per notice and cycles through them with fade
 * animations every 3000 ms.
 */
package com.selrelix.base.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 滚动公告：每条一行，依次轮播。
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> notices) {
        // Stopping and removing existing children first makes repeated calls replace the list
        // rather than add to it.
        stopFlipping();
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Single line with END ellipsize truncates long notices with an ellipsis instead of
            // wrapping them.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        setFlipInterval(INTERVAL);
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
        // Flipping starts only for two or more notices; one notice stays fixed and an empty list
        // leaves the view blank.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
