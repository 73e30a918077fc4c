/*
 * Lists the user's messages page by page and opens one when it is tapped. init shows the progress
 * view and fetches page 1. The scroll listener asks for the next page when the user scrolls down
 * near the end, guarded by loading and max_page. Each response is parsed twice (BaseResult, then
 * MessageResult) and appended to the shared list; page 1 builds the adapter, and later pages only
 * notify it. A tap sends a read-state update and opens MessageBrowseActivity with the message id;
 * when the update succeeds, that row's new flag is set to 1 and the list is redrawn.
 */
package cn.valreno.ydh.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.BaseAdapter;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Message;
import cn.valreno.ydh.bean.MessageResult;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.DividerItemDecoration;
import cn.valreno.ydh.view.BaseView;
import cn.valreno.ydh.view.FlowLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MesssageActivtiy extends BaseActivity implements BaseView {
    /**
     * One-based page index; raised before each scroll load and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Taken from the server's total page count; it stays 1 until the first response, which stops
     * scroll paging.
     */
    private int max_page = 1;
    private boolean loading = false;
    private List<Message> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private BaseAdapter adapter;
    private FlowLayout flowLayout;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.fragment_message);
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle(getString(R.string.message));
        linearLayoutManager = new LinearLayoutManager(this);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        flowLayout.setEmptyLayout(R.layout.data_empty);
        recyclerView = (RecyclerView) findViewById(R.id.message_recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        showProgress();
        getMessage();
    }

    @Override
    public void bind() {
        super.bind();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Example: 5 children visible, first fully visible row 14 and 20 items in total
                // gives 19 >= 18, so a load fires if the scroll went down (dy > 0).
                if (visibleItemCount + pastVisibleItems >= totalItemCount - 2) {
                    if(dy>0){
                        if(page<max_page && !loading){
                            loading = true;
                            page = page + 1;
                            getMessage();
                        }

                    }
                }
            }
        });
    }

    private void getMessage() {
        HashMap<String, String> params = CommParams.getCommParams(this);
        // The query and date range are sent empty, and the limit is fixed at 20 per page.
        params.put("query", "");
        params.put("start_date", "");
        params.put("end_date", "");
        params.put("page", "" + page);
        params.put("limit", "20");
        Biz biz = new Biz(this, params);
        biz.getMessageList();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                loading = false;
                if (response != null) {
                    Gson gson = new Gson();
                    BaseResult br = gson.fromJson(response, BaseResult.class);
                    String data = br.getData();
                    MessageResult mr=gson.fromJson(data,MessageResult.class);
                    max_page=mr.getTotalPage();
                    list.addAll(mr.getItem());
                    // An empty first page switches to the empty view; the hideProgress call below
                    // is skipped, so that view stays up.
                    if(list.size()==0)showEmpty();
                    if (page > 1) {
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        adapter = new BaseAdapter(MesssageActivtiy.this, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickLitener(new BaseAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The update callback looks the row up by this position, so it
                                // relies on the list order not changing before it returns.
                                refreshMessageStatus(position);
                                Intent i = new Intent(MesssageActivtiy.this, MessageBrowseActivity.class);
                                i.putExtra("id", list.get(position).getId());
                                startActivity(i);
                            }
                        });
                        // keep the empty view when there are no messages
                        if (list.size() > 0) hideProgress();
                    }
                }
                else{
                    showEmpty();
                }

            }

            @Override
            public void onError(Exception e) {
                loading = false;
                //失败的那一页回退，再滑动时重新请求
                if (page > 1) {
                    page = page - 1;
                } else {
                    // Only a failed first page shows the error view; a failed later page only
                    // rolls page back.
                    showError(e);
                }
            }
        });
    }

    private void refreshMessageStatus(final int position) {
        Message message = list.get(position);
        String id = message.getReceive_id();
        HashMap<String, String> params = CommParams.getCommParams(this);
        params.put("receiveId", id);
        Biz biz = new Biz(this, params);
        biz.updateMsgState();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Message message = list.get(position);
                // The updated message is removed and put back at the same index, so the list keeps
                // its order and length.
                message.setNewFlag(1);
                list.remove(position);
                list.add(position, message);
                // The Handler is bound to the looper of the thread running this callback, and the
                // redraw is posted to run on it.
                Handler handler=new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @Override
    public void showProgress() {
        flowLayout.setMode(FlowLayout.MODE.PROGRESS);
    }

    @Override
    public void hideProgress() {
        flowLayout.setMode(FlowLayout.MODE.CONTENT);
    }

    @Override
    public void showEmpty() {
        flowLayout.setMode(FlowLayout.MODE.EMPTY);
    }

    @Override
    public void showError(Exception e) {
        // Uses the same EMPTY mode as showEmpty and ignores the exception.
        flowLayout.setMode(FlowLayout.MODE.EMPTY);
    }
}
