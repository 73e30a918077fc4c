/*
 * Fetches a page of certificate-expiry alarm records. Each getCertificateList call builds a Biz
 * from the stored context, params and progress, issues the request through biz.CertificateAlarm(),
 * and attaches a listener that unwraps the reply in two Gson passes. Results reach the caller only
 * through CertificateAlarmCallBack, which must be set before the reply is handled.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Certificate;
import cn.valreno.ydh.bean.CertificateResult;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CertificateAlarm {
    private Context context;
    /**
     * Held by reference and handed to each new Biz, so edits the caller makes to this same map
     * between calls are carried into the next request.
     */
    private HashMap params;
    private LoadingProgress progress;
    private CertificateAlarmCallBack certificateAlarmCallBack;

    public CertificateAlarm(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setCertificateAlarmCallBack(CertificateAlarmCallBack certificateAlarmCallBack) {
        this.certificateAlarmCallBack = certificateAlarmCallBack;
    }

    public interface CertificateAlarmCallBack {
        void onSuccess(List<Certificate> list, int maxPage);

        void onError(Exception e);
    }

    public void getCertificateList() {
        Biz biz = new Biz(context, params, progress);
        biz.CertificateAlarm();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // The reply is an envelope whose data field is itself a JSON string, so it is
                // parsed a second time; Gson returns null for a null data string.
                BaseResult result = gson.fromJson(response, BaseResult.class);
                String data = result.getData();
                CertificateResult res = gson.fromJson(data, CertificateResult.class);
                List<Certificate> list = new ArrayList<Certificate>();
                // Defaults for when data is absent: the caller still gets onSuccess with an empty
                // list and maxPage 1, while data holding totalPage 4 yields maxPage 4.
                int maxpage = 1;
                if (res != null) {
                    list = res.getItem();
                    maxpage = res.getTotalPage();
                }
                // With no callback set, both success and error are dropped without notice.
                if (certificateAlarmCallBack != null) {
                    certificateAlarmCallBack.onSuccess(list, maxpage);
                }
            }

            @Override
            public void onError(Exception e) {
                if (certificateAlarmCallBack != null) {
                    certificateAlarmCallBack.onError(e);
                }
            }
        });
    }
}
