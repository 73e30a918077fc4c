/*
 * Shows today's sales ranking as a paged list that can be reordered by amount, gross profit or
 * quantity. init builds the list around the shared mList, computes today's date string and fetches
 * page 1; bind wires the three sort buttons to sort() and adds a scroll listener that asks for the
 * next page. Each page from SalesRank is appended to mList and the whole list is re-sorted with
 * RankUtil by the current sortType, so the order holds across pages. The loading flag and
 * page/max_page allow one page request at a time and stop requests after the last page.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.Medicine;
import cn.valreno.ydh.module.SalesRank;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.util.RankUtil;
import cn.valreno.ydh.view.LoadingProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 说明：当天销售排行，可按金额、毛利、销量排序，滚动到底部加载下一页
 */
public class SaleSortActivity extends BaseActivity {
    private Button mSortMoney;
    private Button mSortProfit;
    private Button mSortCount;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseAdapter mAdapter;
    /**
     * Shared with the adapter by reference; pages are only appended to it with addAll, so the
     * adapter sees them after notifyDataSetChanged.
     */
    private List<Medicine> mList;
    private LoadingProgress progress;
    /**
     * Sent as both startdate and enddate, so every request covers the single current day.
     */
    private String today;
    /**
     * 1-based number of the page most recently requested; the scroll listener advances it and
     * onError rolls it back.
     */
    private int page = 1;
    /**
     * Page count from the last response; starting at 1 means no second page is requested until the
     * first answer arrives.
     */
    private int max_page = 1;
    //排序方式：1金额 2毛利 3销量
    private int sortType = 1;
    /**
     * True while a request is pending; the scroll listener checks it so it cannot start a second
     * request meanwhile.
     */
    private boolean loading = false;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_sale_sort);
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle("销售排行");
        progress = new LoadingProgress(this, "正在获取销售排行...");
        mList = new ArrayList<>();
        mSortMoney = (Button) findViewById(R.id.sort_money);
        mSortProfit = (Button) findViewById(R.id.sort_profit);
        mSortCount = (Button) findViewById(R.id.sort_count);
        mRecyclerView = (RecyclerView) findViewById(R.id.sale_recycler);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new BaseAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        //日期不补零，如2026-3-5
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        today = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
        // Colors the amount button as selected before any data arrives, because sortType starts at
        // 1.
        showSortType();
        getData();
    }

    @Override
    public void bind() {
        super.bind();
        mSortMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort(1);
            }
        });
        mSortProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort(2);
            }
        });
        mSortCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort(3);
            }
        });
        /**
         * 滚动到底部时加载下一页
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page only when scrolling has stopped, the last loaded row is
                // visible, more pages remain and nothing is loading. Example: 20 rows loaded on
                // page 1 with max_page 3; stopping with row 19 visible requests page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() == mList.size() - 1
                        && page < max_page && !loading) {
                    page = page + 1;
                    getData();
                }
            }
        });
    }

    /**
     * Re-sorts only the rows already loaded, in place, then refreshes; pages that arrive later are
     * sorted by the same type in onSuccess.
     */
    private void sort(int type) {
        sortType = type;
        RankUtil.BubbleRank(mList, sortType);
        mAdapter.notifyDataSetChanged();
        showSortType();
    }

    //选中的排序方式用主题色显示
    private void showSortType() {
        int normal = ContextCompat.getColor(this, R.color.text_gray);
        int selected = ContextCompat.getColor(this, R.color.colorPrimary);
        mSortMoney.setTextColor(sortType == 1 ? selected : normal);
        mSortProfit.setTextColor(sortType == 2 ? selected : normal);
        mSortCount.setTextColor(sortType == 3 ? selected : normal);
    }

    private void getData() {
        // Set before the request starts so a scroll that stops during the request does not trigger
        // a duplicate.
        loading = true;
        progress.show();
        HashMap<String, String> map = CommParams.getCommParams(this);
        map.put("startdate", today);
        map.put("enddate", today);
        map.put("page", "" + page);
        // Fixed page size of 20 rows, so page n asks for the n-th block of 20.
        map.put("limit", "20");
        SalesRank salesRank = new SalesRank(this, map, progress);
        salesRank.getSaleList();
        salesRank.setSaleRankCallBack(new SalesRank.SaleRankCallBack() {
            @Override
            public void onSuccess(List<Medicine> list, int maxPage) {
                loading = false;
                // Taken from every response, so a change in the server's page count applies on the
                // next scroll.
                max_page = maxPage;
                if (list != null) {
                    mList.addAll(list);
                }
                //新的一页也按当前方式排序
                RankUtil.BubbleRank(mList, sortType);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                loading = false;
                //失败的那一页回退，滑到底部时重新请求
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }
}
