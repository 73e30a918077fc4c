/*
 * Lists stock items flagged by the upper or lower stock alarm, filtered by a code typed in the
 * search box, and pages them into a pull-to-refresh RecyclerView. Two check boxes pick which alarm
 * kinds to query, and their listeners refuse to leave both unchecked. A search click resets paging
 * and calls doSearch for page 1, and an idle scroll to the last row calls it for the next page.
 * doSearch sends the code, the paging values and both flags through StorageAlarm. Its callback
 * appends rows, updates max_page and ends the spinner, while loading, page and max_page are shared
 * with the scroll listener.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.StorageMedcine;
import cn.valreno.ydh.module.StorageAlarm;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.util.FocusChanger;
import cn.valreno.ydh.view.TipsDialog;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InventoryWarningActivity extends BaseActivity {
	private AppCompatCheckBox mUplimitCheckBox;
	private AppCompatCheckBox mDownlimitCheckBox;
	private PullToRefreshRecyclerView mRecyclerView;
	private BaseAdapter mAdapter;
	private EditText mSearchEdit;
	private Button mSearch;
	/**
	 * Every page loaded for the current search, appended in order; the adapter is built over this
	 * list.
	 */
	private List<StorageMedcine> mList;
	private int page = 1;
	private int limit = 20;
	private int max_page = 1;
	/**
	 * Blocks a second scroll-triggered request while one is in flight; both callbacks clear it.
	 */
	private boolean loading = false;
	private View view;
	@Override
	public void setView() {
		super.setView();
		setContentView(R.layout.fragment_inventory_warning);
	}
	@Override
	public void init() {
		super.init();
		this.setToolbarTitle("库存预警");
		mList = new ArrayList<StorageMedcine>();
		mUplimitCheckBox = (AppCompatCheckBox) findViewById(R.id.inventory_uplimit);
		mDownlimitCheckBox = (AppCompatCheckBox) findViewById(R.id.inventory_downlimit);
		mSearchEdit = (EditText) findViewById(R.id.medcine_search_edit);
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
		 * CheckBox事件监听
		 */
		mUplimitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking this box while the other is already unchecked checks it again and
				// explains why. The re-check fires this listener again with isChecked true, which
				// does nothing, so there is no loop.
				if (!isChecked && !mDownlimitCheckBox.isChecked()) {
					mUplimitCheckBox.setChecked(true);
					TipsDialog dialog = new TipsDialog(InventoryWarningActivity.this,"库存上限、库存下限必须选中一项");
					dialog.showDialog();
				}
			}
		});
		mDownlimitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked && !mUplimitCheckBox.isChecked()) {
					mDownlimitCheckBox.setChecked(true);
					TipsDialog dialog = new TipsDialog(
							InventoryWarningActivity.this, "库存上限、库存下限必须选中一项");
					dialog.showDialog();
				}
			}
		});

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
			public void onClick(View view) {
				mSearchEdit.clearFocus();
				page = 1;
				max_page = 1;
				// Clearing and notifying first empties the old adapter's rows. mList is then
				// replaced, and the next page-1 result builds a new adapter over it.
				mList.clear();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				mList = new ArrayList<StorageMedcine>();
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
		HashMap<String, String> map = CommParams.getCommParams(InventoryWarningActivity.this);
		// An empty code is still sent when the box has no text.
		String code = "";
		if (mSearchEdit.getText() != null) {
			code = mSearchEdit.getText().toString();
		}
		map.put("code", code);
		map.put("page", "" + page);
		map.put("limit", "" + limit);
		// Each box becomes a "1" or "0" flag read at request time, so a scroll for the next page
		// uses the boxes as they are then.
		if (mUplimitCheckBox.isChecked()) {
			map.put("upper_alarm_flag", "1");
		} else {
			map.put("upper_alarm_flag", "0");
		}
		if (mDownlimitCheckBox.isChecked()) {
			map.put("lower_alarm_flag", "1");
		} else {
			map.put("lower_alarm_flag", "0");
		}
		StorageAlarm sa = new StorageAlarm(this,map,null);
		sa.getStorageList();
		sa.setStorageAlarmCallBack(new StorageAlarm.StorageAlarmCallBack() {
			
			@Override
			public void onSuccess(List<StorageMedcine> list, int maxpage) {
				loading = false;
				max_page = maxpage;
				if (list != null) {
					mList.addAll(list);
				}
				// With limit 20 a first page never exceeds 20 rows and gets a fresh adapter; once
				// a later page pushes the total past 20, the existing adapter is only notified.
				if (mList.size() > limit) {
					mAdapter.notifyDataSetChanged();
					if (mRecyclerView.isRefreshing()) {
						mRecyclerView.setOnRefreshComplete();
					}
				} else {
					mAdapter = new BaseAdapter(InventoryWarningActivity.this,mList);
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
					// Example: a failed page 3 sets page back to 2, so the next bottom scroll asks
					// for page 3 again; page 1 is left as it is.
					page = page - 1;
				}
				if (mRecyclerView.isRefreshing()) {
					mRecyclerView.setOnRefreshComplete();
				}
			}
		});
	}
}
