/*
 * Draws 1-pixel grid lines in the divider color for a RecyclerView: getItemOffsets reserves size
 * pixels to the right of and below each item, and onDraw fills those strips.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valreno.ydh.R;

/**
 * 说明：宫格分割线，每格的右侧和下方各画一条线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    /**
     * Line thickness in pixels, used both for the reserved offsets and for the drawn rectangles.
     */
    private int size = 1;

    public DividerGridItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            //下方横线
            c.drawRect(left, bottom, right + size, bottom + size, paint);
            //右侧竖线
            c.drawRect(right, top, right + size, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }
}
