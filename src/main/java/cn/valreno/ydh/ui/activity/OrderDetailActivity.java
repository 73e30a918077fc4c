/*
 * Shows the line items of one order, identified by the order_code extra, as a paged list. init
 * requests page 1. When scrolling stops with the last row visible and page is below max_page, the
 * next page is requested. Each request first sets the FlowLayout to progress mode. The response
 * appends rows to the shared list, creates or notifies the adapter, and then picks content or
 * empty mode from the list size.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.OrderDetail;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.view.FlowLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private BaseAdapter adapter;
    private FlowLayout flowLayout;
    private String code;
    private int page = 1;
    private int max_page = 1;
    /**
     * Holds the rows of every page loaded so far; the adapter is built over this same list.
     */
    private List<OrderDetail.Detail> list = new ArrayList<>();

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void init() {
        super.init();
        code = getIntent().getStringExtra("order_code");
        setToolbarTitle("订单号" + code);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        recyclerView = (RecyclerView) findViewById(R.id.order_detail_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        query(code, page);

    }

    @Override
    public void bind() {
        super.bind();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();

                // Example: page 1 of 3 with 20 rows: when the last visible position 19 equals 20 -
                // 1 and some children are shown, page becomes 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == totalItemCount - 1
                        && visibleItemCount > 0 && page<max_page) {
                    page = page + 1;
                    query(code, page);
                }
            }
        });
    }

    /**
     * The page parameter hides the field of the same name; the callbacks use the value passed in,
     * and the error path writes the field through OrderDetailActivity.this.page.
     */
    private void query(String orderId, final int page) {
        flowLayout.setMode(FlowLayout.MODE.PROGRESS);
        HashMap<String, String> params = CommParams.getCommParams(this);
        params.put("orderCode", orderId);
        params.put("page", "" + page);
        params.put("limit", "20");
        Biz biz = new Biz(this, params);
        biz.queryOrderDetail();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                // Writes the raw response to the log at error level under the tag order_detail.
                Log.e("order_detail", response);
                Gson gson = new Gson();
                BaseResult br = gson.fromJson(response, BaseResult.class);
                String data = br.getData();
                OrderDetail orderDetail = gson.fromJson(data, OrderDetail.class);
                max_page=orderDetail.getTotalPage();
                List<OrderDetail.Detail> details = orderDetail.getItem();
                list.addAll(details);
                // Page 1 creates the adapter over list; later pages reuse it and only notify it.
                if (page > 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new BaseAdapter(OrderDetailActivity.this, list);
                    recyclerView.setAdapter(adapter);
                }
                if(list.size()>0){
                    flowLayout.setMode(FlowLayout.MODE.CONTENT);
                }
                else{
                    flowLayout.setMode(FlowLayout.MODE.EMPTY);
                }
            }

            @Override
            public void onError(Exception e) {
                //失败的那一页回退，滑到底部时重新请求
                if (page > 1) {
                    OrderDetailActivity.this.page = page - 1;
                }
                // After a failure the mode is picked from the rows already loaded, so earlier
                // pages stay visible.
                if (list.size() > 0) {
                    flowLayout.setMode(FlowLayout.MODE.CONTENT);
                } else {
                    flowLayout.setMode(FlowLayout.MODE.EMPTY);
                }
            }
        });
    }

}
