/*
 * Lists certificates due by a date typed in the search box, fetching them page by page into one
 * list shown in a pull-to-refresh RecyclerView. A search click resets the paging state and calls
 * doSearch for page 1. An idle scroll that reaches the last row calls it for the next page.
 * doSearch checks the date and sends due_date, page and limit with the common parameters through
 * CertificateAlarm. Its callback appends the rows, updates max_page and stops the spinner, while
 * loading, page and max_page are shared with the scroll listener.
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
import cn.valreno.ydh.bean.Certificate;
import cn.valreno.ydh.module.CertificateAlarm;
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

public class CertificateWarningActivity extends BaseActivity {
	private PullToRefreshRecyclerView mRecyclerView;
	private BaseAdapter mAdapter;
	private EditText mSearchEdit;
	private Button mSearch;
	/**
	 * Backing data for the adapter; each successful page is appended here, so it holds every
	 * loaded page in order.
	 */
	private List<Certificate> mList;
	private int page = 1;
	private int limit = 20;
	/**
	 * Page count from the last successful response; scrolling loads more only while page is below
	 * it.
	 */
	private int max_page = 1;
	/**
	 * Set before a scroll-triggered request and cleared in both callbacks, so repeated idle events
	 * at the bottom cannot ask for the next page twice.
	 */
	private boolean loading = false;
	private View view;
	@Override
	public void setView() {
		super.setView();
		setContentView(R.layout.fragment_certificate);
	}
	@Override
	public void init() {
		super.init();
		this.setToolbarTitle("证照预警");

		mList = new ArrayList<>();
		mSearchEdit = (EditText) findViewById(R.id.date_search_edit);
		mSearch = (Button) findViewById(R.id.search_button);
		mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerview);
		mRecyclerView.setSwipeEnable(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		mRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
	}
	@Override
	public void bind() {
		super.bind();
		/**
		 * 滚动监听
		 */
		mRecyclerView.addOnScrollListener(new PullToRefreshRecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					// 判断是否滚动到底部
					if ((mRecyclerView.findLastVisibleItemPosition()) == (mList.size() - 1)
							&& page < max_page && !loading) {
						loading = true;
						page = page + 1;
						doSearch();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

			@Override
			public void onScroll(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		/**
		 * 点击搜索
		 */
		mSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchEdit.clearFocus();
				page = 1;
				max_page = 1;
				mList.clear();
				// The old adapter is told the list is empty before mList is replaced, so it stops
				// showing rows from the previous search.
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				mList = new ArrayList<Certificate>();
				// Posted so the spinner starts after this click handling ends; an invalid date
				// posts its own completion later, which then runs after this one.
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						mRecyclerView.setRefreshing(true);
					}
				});
				doSearch();
			}
		});
		FocusChanger.setFocusChange(this, mSearchEdit);
	}
	private void doSearch() {
		HashMap<String, String> map = CommParams.getCommParams(CertificateWarningActivity.this);
		if (mSearchEdit.getText() != null) {
			if (ZzParttern.isValidDate(mSearchEdit.getText().toString())) {
				String date = mSearchEdit.getText().toString();
				
				map.put("due_date", date);
				map.put("page", "" + page);
				map.put("limit", "" + limit);
				CertificateAlarm ca = new CertificateAlarm( this,map,null);
				ca.getCertificateList();
				ca.setCertificateAlarmCallBack(new CertificateAlarm.CertificateAlarmCallBack() {
					
					@Override
					public void onSuccess(List<Certificate> list, int maxpage) {
						loading = false;
						max_page = maxpage;
						if (list != null) {
							mList.addAll(list);
						}
						// A first page of up to limit rows gets a fresh adapter over the current
						// mList, and later pages push the size past limit and only notify. Example
						// with limit 20: 20 rows, then 5 more, gives 25, which takes this branch.
						if (mList.size() > limit) {
							mAdapter.notifyDataSetChanged();
							if (mRecyclerView.isRefreshing()) {
								mRecyclerView.setOnRefreshComplete();
							}
						} else {
							mAdapter = new BaseAdapter(CertificateWarningActivity.this,mList);
							mRecyclerView.setAdapter(mAdapter);
							if (mRecyclerView.isRefreshing()) {
								mRecyclerView.setOnRefreshComplete();
							}
						}
						
					}
					
					@Override
					public void onError(Exception e) {
						loading = false;
						//失败的那一页回退，滑到底部时重新请求
						if (page > 1) {
							// Page 1 is never decremented, so the counter stays at 1 or more.
							page = page - 1;
						}
						if (mRecyclerView.isRefreshing()) {
							mRecyclerView.setOnRefreshComplete();
						}
						
					}
				});
			} else {
				// A date that fails the check sends no request and shows a tip instead.
				TipsDialog dialog = new TipsDialog( this,"日期不能以0开头");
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
