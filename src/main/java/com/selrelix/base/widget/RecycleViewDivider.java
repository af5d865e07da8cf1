/*
 * Draws a solid divider of fixed thickness after each child of a RecyclerView. getItemOffsets
 * reserves the space and onDraw paints into it, so both must use the same orientation branch and
 * the same mHeight.
 */
package com.selrelix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线。orientation 为 HORIZONTAL(0) 时在每项下方画横线(用于竖直列表)，
 * VERTICAL(1) 时在每项右侧画竖线。colorRes 是颜色资源 id。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    /**
     * Divider thickness in pixels, used as the bottom or right inset.
     */
    private final int mHeight;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int height, int colorRes) {
        mOrientation = orientation;
        mHeight = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorRes is resolved once here, so a later theme or resource change does not affect an
        // existing decoration.
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Any orientation value other than HORIZONTAL takes the vertical-line branch.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are drawn, and positions come from getBottom and getRight without
        // translation, so dividers do not follow items during animations.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // For example, a child bottom of 200 with bottomMargin 8 and mHeight 2 paints rows
                // 208 to 210 across the width inside the parent's padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            } else {
                // Mirrors the horizontal case, painting a column just right of the child's right
                // margin, spanning the height inside the padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(),
                        left + mHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
