/*
 * Fetches the expiry-warning medicine list through Biz and hands the items and total page count to
 * a ValiddateQueryCallBack. Build it with a context, params and an optional progress view, set the
 * callback, then call getValiddateList. Only responses with code "0000" reach onResponse here;
 * other codes are handled inside Biz and produce no callback.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.MedicineWithValidDate;
import cn.valreno.ydh.bean.ValidDateResult;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：获取效期预警信息
 */
public class ValiddateQuery {

    private Context context;
    private HashMap params;
    private LoadingProgress progress;
    private ValiddateQueryCallBack validdateQueryCallBack;

    public ValiddateQuery(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setValiddateQueryCallBack(ValiddateQueryCallBack validdateQueryCallBack) {
        this.validdateQueryCallBack = validdateQueryCallBack;
    }

    public void getValiddateList() {
        Biz biz = new Biz(context, params, progress);
        biz.ValidDateQuery();

        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onError(Exception e) {
                if (validdateQueryCallBack != null) {
                    validdateQueryCallBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();

                BaseResult result = gson.fromJson(response, BaseResult.class);

                String data = result.getData();

                // The data field goes straight to Gson, so a null data string gives a null res. A
                // malformed one throws JsonSyntaxException, which Biz's try block around this
                // listener catches and turns into onError.
                ValidDateResult res = gson.fromJson(data, ValidDateResult.class);

                // Without a parsed result the callback still gets onSuccess, with an empty list
                // and maxPage 1.
                List<MedicineWithValidDate> list = new ArrayList<>();
                int maxpage = 1;
                if (res != null) {
                    list = res.getItem();
                    maxpage = res.getTotalPage();
                }
                if (validdateQueryCallBack != null) {
                    validdateQueryCallBack.onSuccess(list, maxpage);
                }

            }
        });
    }

    public interface ValiddateQueryCallBack {
        void onError(Exception e);

        void onSuccess(List<MedicineWithValidDate> list, int maxPage);
    }
}
