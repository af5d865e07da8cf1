/*
 * Empty-state view that inflates the shared empty layout as one child and keeps its message text,
 * image and button so callers can change them. Every constructor chains to init, which fills these
 * fields before any setter can run. The text setters do nothing when the message view is missing,
 * while the image and button setters use their views directly.
 */
package com.selrelix.base.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrelix.base.R;

public class MyEmptyView extends LinearLayout {
    private TextView tvEmpty;
    private ImageView ivEmpty;
    private TextView tvBtn;

    public MyEmptyView(Context context) {
        this(context,null);
    }

    public MyEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching, so the returned value is the layout's root, added once here.
        LinearLayout emptyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_empty, this, false);
        addView(emptyView);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvBtn = emptyView.findViewById(R.id.tv_btn);
    }

    public void setEmptyText(String text) {
        if (tvEmpty != null) {
            tvEmpty.setText(text);
        }
    }

    public void setEmptyText(SpannableString text) {
        if (tvEmpty != null) {
            tvEmpty.setText(text);
        }
    }

    public TextView getEmptyText() {
        return tvEmpty;
    }

    /**
     * The color argument is a color resource id resolved through the given context, not a packed
     * ARGB value.
     */
    public void setEmptyTextColor(int color,Context context) {
        if (tvEmpty != null) {
            tvEmpty.setTextColor(ContextCompat.getColor(context,color));
        }
    }

    /**
     * Sizes are raw layout values in pixels, so callers convert dp themselves; the MATCH_PARENT
     * and WRAP_CONTENT constants also work.
     */
    public void setImageWidthHeight(int width,int height) {
        if (ivEmpty != null) {
            ViewGroup.LayoutParams layoutParams = ivEmpty.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivEmpty.setLayoutParams(layoutParams);
        }
    }

    public void setTextViewMarginTop(int margin) {
        if (tvEmpty != null) {
            // The cast requires the message view's parent in layout_empty to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tvEmpty.getLayoutParams();
            layoutParams.topMargin = margin;
            tvEmpty.setLayoutParams(layoutParams);
        }
    }

    public void setEmptyImage(int resId) {
        // Any negative id hides the image, while 0 or a positive id shows it and sets that
        // drawable.
        if (resId < 0) {
            ivEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(resId);
        }
    }

    public void setShowBtn(String text, View.OnClickListener listener) {
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setText(text);
        // The lambda forwards clicks to listener and replaces any earlier listener on the button.
        tvBtn.setOnClickListener(view -> listener.onClick(view));
    }

    public void hideBtn() {
        tvBtn.setVisibility(View.GONE);
    }
}
