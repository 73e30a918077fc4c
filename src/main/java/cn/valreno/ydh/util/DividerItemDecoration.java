/*
 * Draws 1-pixel dividers in the divider color between list items: getItemOffsets reserves the
 * space and onDraw paints into it, both using the orientation given to the constructor. Any value
 * other than LinearLayoutManager.HORIZONTAL is treated as a vertical list.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valreno.ydh.R;

/**
 * 说明：列表分割线，竖直列表画在每行下方，水平列表画在每项右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int orientation;
    private int size = 1;

    /**
     * orientation takes LinearLayoutManager's constants; SaleSortActivity passes 1, which is
     * VERTICAL, so its rows get a line underneath.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                // Vertical line just right of the child's right margin, spanning the parent's
                // height inside its top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                // Horizontal line under the child's bottom margin, spanning the parent's full
                // width inside its padding rather than only the child's width.
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }
}
