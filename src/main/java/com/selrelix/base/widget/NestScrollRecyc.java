/*
 * Each of the three constructors disables nested scrolling right after super, so the view behaves
 * the same whether it is created in code or inflated from XML, with or without a style.
 */
package com.selrelix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 NestedScrollView 等滚动父布局里的 RecyclerView：关闭嵌套滚动，由父布局滚动。
 */
public class NestScrollRecyc extends RecyclerView {

    public NestScrollRecyc(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NestScrollRecyc(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NestScrollRecyc(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
