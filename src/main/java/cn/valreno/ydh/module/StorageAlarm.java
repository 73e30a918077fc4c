/*
 * Fetches the stock-warning list through Biz and hands the parsed items and total page count to a
 * StorageAlarmCallBack. Build it with a context, query params and an optional progress view, set
 * the callback, then call getStorageList. The callback field is read only when a response or error
 * arrives. Biz forwards only responses whose code is "0000", so other server codes reach neither
 * callback method.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.StorageAlarmResult;
import cn.valreno.ydh.bean.StorageMedcine;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：获取库存预警信息
 */
public class StorageAlarm {

    private Context context;
    private HashMap params;
    private LoadingProgress progress;

    private StorageAlarmCallBack storageAlarmCallBack;

    public StorageAlarm(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setStorageAlarmCallBack(StorageAlarmCallBack storageAlarmCallBack) {
        this.storageAlarmCallBack = storageAlarmCallBack;
    }

    public void getStorageList() {
        Biz biz = new Biz(context, params, progress);
        biz.StorageAlarm();

        // The listener is attached after the request has been started. Biz's handler looks this
        // listener up only when the call finishes.
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onError(Exception e) {
                if (storageAlarmCallBack != null) {
                    storageAlarmCallBack.onError(e);  //通知主线程请求出错了
                }
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(response, BaseResult.class);
                String data = result.getData();

                // The data string is first parsed as a JSONObject. A null or malformed string
                // leaves obj null, which skips the Gson step and falls through to the defaults
                // below.
                JSONObject obj = null;
                try {
                    if (data != null) {
                        obj = new JSONObject(data);
                    }
                } catch (JSONException e) {

                }

                StorageAlarmResult res = obj == null ? null : gson.fromJson(obj.toString(), StorageAlarmResult.class);

                // These defaults are sent when nothing could be parsed: an empty list and one
                // page. A failed parse therefore still reports success, with nothing to show.
                List<StorageMedcine> list = new ArrayList<>();
                int maxpage = 1;
                if (res != null) {
                    list = res.getItem();
                    maxpage = res.getTotalPage();
                }
                if (storageAlarmCallBack != null) {
                    storageAlarmCallBack.onSuccess(list, maxpage);
                }

            }
        });
    }

    public interface StorageAlarmCallBack {
        void onError(Exception e);

        void onSuccess(List<StorageMedcine> list, int maxPage);
    }
}
