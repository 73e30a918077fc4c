/*
 * FrameLayout that shows one of three states at a time: a centered progress spinner it adds
 * itself, an optional inflated empty view, or the content, which is every other child. setMode
 * walks all children and makes visible only those that belong to the chosen mode. setEmptyLayout
 * swaps the empty view and reapplies the current mode so the new view starts with the right
 * visibility.
 */
package cn.valreno.ydh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 状态布局：加载中、内容、空数据三种状态，同一时间只显示其中一种
 */
public class FlowLayout extends FrameLayout {

    public enum MODE {
        PROGRESS, CONTENT, EMPTY
    }

    //加载中
    private ProgressBar mProgressBar;
    //空数据布局
    private View mEmptyView;
    /**
     * Starts as CONTENT; kept so setEmptyLayout can reapply it.
     */
    private MODE mMode = MODE.CONTENT;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    //设置空数据布局
    public void setEmptyLayout(int layoutRes) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(mEmptyView);
        setMode(mMode);
    }

    //切换状态，其余子控件都算作内容
    public void setMode(MODE mode) {
        mMode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == mProgressBar) {
                show = mode == MODE.PROGRESS;
            } else if (child == mEmptyView) {
                show = mode == MODE.EMPTY;
            } else {
                // Children from XML or added later count as content, so they are hidden in
                // PROGRESS and EMPTY.
                show = mode == MODE.CONTENT;
            }
            child.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
