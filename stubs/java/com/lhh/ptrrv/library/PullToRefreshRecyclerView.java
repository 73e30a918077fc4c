/*
 * Stand-in for the PullToRefreshRecyclerView library (com.lhh.ptrrv.library): not the real library;
 * it is not served here. A small working replacement built on the support library: a
 * SwipeRefreshLayout holding one RecyclerView, with only the members this app calls.
 */
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    //是否允许下拉刷新
    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    //把内部RecyclerView的滚动事件转给监听
    public void addOnScrollListener(final OnScrollListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                listener.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                listener.onScrolled(rv, dx, dy);
                int first = findFirstVisibleItemPosition();
                int total = rv.getLayoutManager() == null ? 0 : rv.getLayoutManager().getItemCount();
                listener.onScroll(rv, first, rv.getChildCount(), total);
            }
        });
    }

    //最后一个可见项的位置，没有时为-1
    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    private int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    //刷新结束
    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScroll(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
