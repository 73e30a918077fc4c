/*
 * Requests the current sales figures. getSaleData builds a Biz, issues biz.CurrentSale(), and
 * decodes the reply's data string into a SaleDetail that is passed to SaleDataCallback. Unlike the
 * list modules, this one has no default result and no error path to the caller.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.SaleDetail;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.HashMap;

public class SaleData {
    private Context context;
    private HashMap params;
    private LoadingProgress progress;
    /**
     * Only a success method exists on this callback, so callers learn nothing when a request
     * yields no usable data.
     */
    private SaleDataCallback saleDataCallback;

    public SaleData(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setSaleDataCallback(SaleDataCallback saleDataCallback) {
        this.saleDataCallback = saleDataCallback;
    }

    public interface SaleDataCallback {
        void onSuccess(SaleDetail saleDetail);
    }

    public void getSaleData() {
        Biz biz = new Biz(context, params, progress);
        biz.CurrentSale();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(response, BaseResult.class);
                String data = result.getData();
                // The data field holds JSON text, so it goes through Gson again; a null or empty
                // string gives a null SaleDetail.
                SaleDetail sd = gson.fromJson(data, SaleDetail.class);
                // A null SaleDetail means no callback fires at all, so a caller waiting on
                // onSuccess must not rely on it always arriving.
                if (sd != null) {
                    if (saleDataCallback != null) {
                        saleDataCallback.onSuccess(sd);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

        });
    }
}
