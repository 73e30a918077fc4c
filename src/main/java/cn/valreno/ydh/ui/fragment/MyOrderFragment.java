/*
 * Shows a paged list of orders filtered by a date range and a keyword, and opens an order's detail
 * when it is tapped. initView sets up the views, puts today's date in both date fields and loads
 * page 1. bind adds loading on scroll, the two date pickers and the search button. query sends the
 * filters, the page number and a fixed limit of 20 through Biz. Each response is appended to list,
 * and then either a new adapter is created for page 1 or the existing one is notified. The scroll
 * listener, the search button and the callbacks all share page, max_page and list, and the
 * FlowLayout switches between progress, content and empty modes.
 */
package cn.valreno.ydh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Orders;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.activity.OrderDetailActivity;
import cn.valreno.ydh.ui.base.BaseFragment;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.view.DatePickerDialog;
import cn.valreno.ydh.view.FlowLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyOrderFragment extends BaseFragment{
	private View view;
	private FlowLayout mFlowLayout;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager linearLayoutManager;
	private TextView startTime, endTime;
	private EditText queryWords;
	private Button search;
	private String startt, endt;
	private String today;

	/**
	 * page is the last page requested. max_page is the total page count from the server, and
	 * starting it at 1 means scrolling loads nothing until a response raises it.
	 */
	private int page = 1;
	private int max_page = 1;
	/**
	 * search replaces this list with a new one. Callbacks append to whichever instance the field
	 * holds when they run.
	 */
	private List<Orders.Order> list = new ArrayList<>();

	/**
	 * The adapter stays null until the first page-1 response. page only exceeds 1 after a response
	 * has set max_page, and by then that page-1 response has created the adapter.
	 */
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState){
		view = inflater.inflate(R.layout.fragment_myorder, container, false);

		initView();
		bind();

		return view;
	}

	private void initView(){
		mFlowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
		// This layout is what the FlowLayout shows in EMPTY mode.
		mFlowLayout.setEmptyLayout(R.layout.data_empty);

		startTime = (TextView) view.findViewById(R.id.order_starttime);
		endTime = (TextView) view.findViewById(R.id.order_endtime);
		search = (Button) view.findViewById(R.id.search_button);
		queryWords = (EditText) view.findViewById(R.id.query_keyword_edittext);

		linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView = (RecyclerView) view.findViewById(R.id.order_recyclerview);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

		// initToday must run before initData, because initData reads the date text views it fills.
		initToday();
		initData();
	}

	private void initData(){
		query(startTime.getText().toString(),endTime.getText().toString(),page);
	}

	private void initToday(){
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		today = year + "-" + month + "-" + day;
		startt = today;
		endt = today;
		startTime.setText(startt);
		endTime.setText(endt);
	}

	private void bind(){
		//recyclerview滑动监听
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,int newState){
				// The cast relies on the LinearLayoutManager set in initView.
				LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
				//获取总数量
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				//获取当前显示的条目索引
				int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
				//获取可见的条目个数
				int visibleItemCount = recyclerView.getChildCount();

				//如果滑动到底了，就加载
				if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (totalItemCount - 1) && visibleItemCount > 0){
					// For example, with max_page 3 the scroll loads pages 2 and 3 and then stops.
					// The query reads the date text views at that moment.
					if(page < max_page){
						page++;
						query(startTime.getText().toString(), endTime.getText().toString(), page);
					}
				}
			}
		});

		startTime.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.DatePickerListener(){
					@Override
					public void onDateSet(int year,int month,int day){
						// Picking a date only changes the text; nothing is queried until search is
						// tapped or the list is scrolled to its end.
						startTime.setText(year + "-" + month + "-" + day);
					}
				});
				datePickerDialog.show();
			}
		});

		endTime.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.DatePickerListener(){
					@Override
					public void onDateSet(int year,int month,int day){
						endTime.setText(year + "-" + month + "-" + day);
					}
				});
				datePickerDialog.show();
			}
		});

		search.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The new empty list receives the page-1 results. The old adapter keeps its old
				// list until the page-1 response builds a new adapter.
				list = new ArrayList<>();
				page=1;
				query(startTime.getText().toString(),endTime.getText().toString(),page);
			}
		});
	}

	/**
	 * The parameter page shadows the field. The callbacks use the parameter to choose between a
	 * new adapter and a notify, and MyOrderFragment.this.page to change the field.
	 */
	private void query(String starttime, String endtime, int page){
		// The progress mode stays on until one of the callbacks sets content or empty.
		mFlowLayout.setMode(FlowLayout.MODE.PROGRESS);
		HashMap<String, String> params = CommParams.getCommParams(getActivity());
		params.put("medic_query",queryWords.getText().toString());
		params.put("start_date",starttime);
		params.put("end_date",endtime);
		params.put("page",""+page);
		params.put("limit","20");
		Biz biz = new Biz(getActivity(),params);
		// The listener is attached after the request has started, so it relies on the response
		// arriving after this method returns.
		biz.queryOrder();
		biz.setOkHttpListener(new OkHttpListener(){
			@Override
			public void onError(Exception e){
				// 失败的那一页回退，滑到底部时重新请求
				if(page > 1) MyOrderFragment.this.page = page - 1;
				// If earlier pages are already loaded they stay visible; otherwise the empty
				// layout is shown.
				if(list.size()>0) mFlowLayout.setMode(FlowLayout.MODE.CONTENT);
				else mFlowLayout.setMode(FlowLayout.MODE.EMPTY);
			}

			@Override
			public void onResponse(String response){
				Log.e("query_data", response);

				Gson gson = new Gson();
				// The wrapper's data field is itself a JSON string, which is parsed a second time
				// into Orders.
				BaseResult br = gson.fromJson(response,BaseResult.class);
				String data = br.getData();

				Orders orders = gson.fromJson(data,Orders.class);
				// max_page is refreshed from every response, so a new search can raise or lower
				// the number of pages that scrolling loads.
				max_page = orders.getTotalPage();
				List<Orders.Order> ods =orders.getItem();

				// Appends to whichever list the field holds now, so results after a search start
				// from an empty list. The first page gets a new adapter around that list; later
				// pages only notify it, so the list keeps its scroll position.
				list.addAll(ods);
				if(page > 1){
					adapter.notifyDataSetChanged();
				}else{
					adapter = new BaseAdapter(getActivity(),list);
					mRecyclerView.setAdapter(adapter);
				}

				// The listener is set again on every response. It reads the list field at tap
				// time, so position indexes whichever list the field currently holds.
				adapter.setOnItemClickLitener(new BaseAdapter.OnItemClickLitener(){
					@Override
					public void onItemClick(View view,int position){
						Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
						String code = list.get(position).getOrderCode();
						intent.putExtra("order_code",code);
						getActivity().startActivity(intent);
					}
				});
				// The mode depends on the total number of orders collected, so an empty later page
				// still shows the orders already loaded.
				if(list.size()>0) mFlowLayout.setMode(FlowLayout.MODE.CONTENT);
                else mFlowLayout.setMode(FlowLayout.MODE.EMPTY);

			}
		});
	}

}
