/*
 * Loads a page of user check-in and check-out records. getRecord builds a Biz from the stored
 * context, params and progress, issues the request with biz.CheckinRecord(), and registers a
 * listener that decodes the reply. The outer BaseResult is parsed first, then its data string as
 * CheckInResult, and the item list and page count are passed to CheckInRecordCallBack.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.CheckInResult;
import cn.valreno.ydh.bean.CheckInUser;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckInRecord {
    private Context context;
    /**
     * The same map instance is reused by every getRecord call, so updating its entries between
     * calls changes the next request.
     */
    private HashMap params;
    private LoadingProgress progress;
    private CheckInRecordCallBack checkInRecordCallBack;

    public CheckInRecord(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setCheckInRecordCallBack(CheckInRecordCallBack checkInRecordCallBack) {
        this.checkInRecordCallBack = checkInRecordCallBack;
    }

    public interface CheckInRecordCallBack {
        void onSuccess(List<CheckInUser> list, int maxPage);

        void onError(Exception e);
    }


    public void getRecord() {
        Biz biz = new Biz(context, params, progress);
        biz.CheckinRecord();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(response, BaseResult.class);
                String data = result.getData();
                // A second Gson pass over the inner JSON string; null or empty data makes res null
                // instead of throwing.
                CheckInResult res = gson.fromJson(data, CheckInResult.class);
                List<CheckInUser> list = new ArrayList<CheckInUser>();
                // Fallback values when res is null: an empty list and one page, so a missing
                // payload still reports success, not error.
                int maxpage = 1;
                if (res != null) {
                    list = res.getItem();
                    maxpage = res.getTotalPage();
                }
                // The result is discarded if no callback is registered when the reply is handled.
                if (checkInRecordCallBack != null) {
                    checkInRecordCallBack.onSuccess(list, maxpage);
                }
            }

            @Override
            public void onError(Exception e) {
                if (checkInRecordCallBack != null) {
                    checkInRecordCallBack.onError(e);
                }
            }
        });
    }
}
