/*
 * Shows the shared empty-state layout by inflating it into itself when constructed.
 */
package com.selrelix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrelix.base.R;

public class EmptyView extends LinearLayout {
    public EmptyView(Context context) {
        this(context,null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout to this view.
        inflate(context, R.layout.layout_empty,this);
    }
}
