/*
 * Retrieves one page of the sales ranking. getSaleList passes the stored context, params and
 * progress to a new Biz, issues biz.SaleRank(), and registers a listener that decodes the reply in
 * two steps, from BaseResult to its data string to SaleRankResult. The ranked Medicine items and
 * total page count go to SaleRankCallBack, and request errors are forwarded to its onError.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Medicine;
import cn.valreno.ydh.bean.SaleRankResult;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售排行榜
 */
public class SalesRank {
    private Context context;
    /**
     * Shared with the caller by reference, so adjusting its entries before calling getSaleList
     * again changes what the next request carries.
     */
    private HashMap params;
    private LoadingProgress progress;
    /**
     * Set through setSaleRankCallBack; it is read only when a reply or error is handled, so it can
     * be set after construction.
     */
    private SaleRankCallBack saleRankCallBack;

    public SalesRank(Context context,HashMap params,LoadingProgress progress){
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setSaleRankCallBack(SaleRankCallBack saleRankCallBack) {
        this.saleRankCallBack = saleRankCallBack;
    }

    public interface SaleRankCallBack {
        void onSuccess(List<Medicine> list, int maxPage);

        void onError(Exception e);
    }

    public void getSaleList() {
        Biz biz = new Biz(context, params,progress);
        biz.SaleRank();
        biz.setOkHttpListener(new OkHttpListener() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(response, BaseResult.class);
                String data = result.getData();
                // A null or empty data string makes Gson return null here, which selects the
                // defaults below.
                SaleRankResult saleRankResult = gson.fromJson(data, SaleRankResult.class);
                List<Medicine> list = new ArrayList<>();
                // Starts at one page with an empty list; with a totalPage of 5 in the payload,
                // max_page becomes 5 and the items replace the empty list.
                int max_page = 1;
                if (saleRankResult != null) {
                    list = saleRankResult.getItem();
                    max_page = saleRankResult.getTotalPage();
                }
                // Without a registered callback the decoded ranking is dropped.
                if(saleRankCallBack!=null){
                    saleRankCallBack.onSuccess(list,max_page);
                }
            }

            @Override
            public void onError(Exception e) {
                if (saleRankCallBack != null) {
                    saleRankCallBack.onError(e);
                }
            }
        });
    }
}
