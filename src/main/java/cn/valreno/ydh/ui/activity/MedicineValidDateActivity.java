/*
 * Searches a paged list of medicines using the text typed into a search box, and shows the results
 * in a pull-to-refresh list. Tapping the button resets paging and the list, then calls doSearch.
 * doSearch sends the text as the days parameter, together with page and limit. When scrolling
 * stops on the last row, the next page is requested, but only while page is below max_page and no
 * load is pending. The scroll listener, the button and the response callback share page, max_page,
 * loading and mList: a success appends rows and records max_page, and an error steps page back.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.MedicineWithValidDate;
import cn.valreno.ydh.module.ValiddateQuery;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.util.FocusChanger;
import cn.valreno.ydh.util.ZzParttern;
import cn.valreno.ydh.view.TipsDialog;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicineValidDateActivity extends BaseActivity {


    private EditText mSearchEdit;
    private Button mSearch;
    private PullToRefreshRecyclerView mRecyclerView;
    private List<MedicineWithValidDate> mList;
    private View view;
    /**
     * One-based page to request; the scroll path adds one before each request and the error
     * callback takes it back.
     */
    private int page=1;
    private int limit=20;
    /**
     * Starts at 1, so scroll paging stays off until a response reports the real page count.
     */
    private int  max_page=1;
    /**
     * Set only by the scroll path and cleared by both callbacks, so one scroll load runs at a
     * time.
     */
    private boolean loading=false;
    private BaseAdapter mAdapter;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.fragment_medcine_validdate);
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle("近效期查询");
        
        mList=new ArrayList<>();
        mSearchEdit = (EditText) findViewById(R.id.date_search_edit);
        mSearch = (Button) findViewById(R.id.search_button);
        mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerview);
        // Swipe-to-refresh is off; the refresh circle is only switched on and off from code,
        // around a search.
        mRecyclerView.setSwipeEnable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void bind() {
        super.bind();
        mRecyclerView.addOnScrollListener(new PullToRefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Example: 20 rows shown, last visible position 19 equals mList.size()-1,
                        // page 1 and max_page 3, so page becomes 2 and doSearch runs.
                        if (mRecyclerView.findLastVisibleItemPosition() == mList.size() - 1 && page < max_page && !loading) {
                            loading = true;
                            page = page + 1;
                            doSearch();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEdit.clearFocus();
                page=1;
                max_page=1;
                // The current rows are cleared and the adapter told to redraw before mList is
                // swapped for a fresh list, which the next results then fill.
                mList.clear();
                if(mAdapter!=null)mAdapter.notifyDataSetChanged();
                mList=new ArrayList<>();
                // Posted so the refresh circle is switched on from the view's message queue, after
                // this click has been handled.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setRefreshing(true);
                    }
                });
                doSearch();
            }
        });
        FocusChanger.setFocusChange(this,mSearchEdit);
    }

    private void doSearch() {
        HashMap<String,String>params= CommParams.getCommParams(this);
        // A request is sent only when ZzParttern.isValidDate accepts the text; otherwise a tip
        // dialog is shown and the refresh circle is closed.
        if(mSearchEdit.getText()!=null){
            if(ZzParttern.isValidDate(mSearchEdit.getText().toString())){
            String date=mSearchEdit.getText().toString();
            params.put("days",date);
                params.put("page",""+page);
                params.put("limit",""+limit);
                ValiddateQuery vq=new ValiddateQuery(MedicineValidDateActivity.this,params,null);
                vq.getValiddateList();
                vq.setValiddateQueryCallBack(new ValiddateQuery.ValiddateQueryCallBack() {
                    @Override
                    public void onSuccess(List<MedicineWithValidDate> list,int maxpage) {
                        loading=false;
                        max_page=maxpage;
                        if(list!=null)mList.addAll(list);
                        // Example with limit 20: a first page of up to 20 rows gets a new
                        // BaseAdapter over mList; after page 2 adds 20 more, size 40 exceeds 20
                        // and the existing adapter is only notified.
                        if(mList.size()>limit)
                        {
                            mAdapter.notifyDataSetChanged();
                            if(mRecyclerView.isRefreshing())mRecyclerView.setOnRefreshComplete();
                        }
                       else{
                            mAdapter=new BaseAdapter(MedicineValidDateActivity.this,mList);
                            mRecyclerView.setAdapter(mAdapter);
                            if(mRecyclerView.isRefreshing())mRecyclerView.setOnRefreshComplete();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        loading=false;
                        //失败的那一页回退，滑到底部时重新请求
                        if(page>1)page=page-1;
                        if(mRecyclerView.isRefreshing())mRecyclerView.setOnRefreshComplete();
                    }
                });
            }
            else {
                TipsDialog dialog=new TipsDialog(this,"日期不能以0开头");
                dialog.showDialog();
                //搜索时打开的刷新圈在其后关掉
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setOnRefreshComplete();
                    }
                });
            }
        }
    }

}
