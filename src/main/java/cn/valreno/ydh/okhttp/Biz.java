/*
 * Maps each server endpoint to one method that builds a BaseOkHttpRequest, starts it and shares a
 * single response handler, MyCallback. Construct it with params for the GET and form POST
 * endpoints, or with content for the JSON body of batchCart, optionally with a LoadingProgress,
 * and attach an OkHttpListener. MyCallback dismisses the progress view, filters responses by their
 * code field and forwards only successful ones to the listener as raw JSON. Transport errors and
 * unparseable replies reach listener.onError, while other codes are answered inside this class
 * with a toast or a forced re-login dialog.
 */
package cn.valreno.ydh.okhttp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import cn.valreno.ydh.App;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.constants.Url;
import cn.valreno.ydh.okhttp.callback.StringCallback;
import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.util.CheckHttpUtil;
import cn.valreno.ydh.util.XGPushRegister;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 说明：请求网络处理类
 */
public class Biz {
    private Context context;
    private LoadingProgress progress;

    private HashMap<String, String> params;
    private String content;
    /**
     * MyCallback reads this when the call finishes, not when the request starts. If it is null,
     * results are dropped after Biz's own toasts.
     */
    private OkHttpListener okHttpListener;

    /**
     * These are local aliases for the request method keys; POST is used only by UserLogin.
     */
    private String GET = BaseOkHttpRequest.GET;
    private String POST = BaseOkHttpRequest.POST;

    /**
     * Content constructors leave params null, and only batchCart reads content.
     */
    public Biz(Context context, String content) {	//POST_STRING
        this.context = context;
        this.content = content;
    }

    public Biz(Context context, String content, @Nullable LoadingProgress progress) {
        this.context = context;
        this.content = content;
        this.progress = progress;
    }

    /**
     * Params constructors leave content null; every endpoint except batchCart sends these params.
     */
    public Biz(Context context, HashMap<String, String> params) {
        this.context = context;
        this.params = params;
    }

    /**
     * progress may be null; when it is set, it is dismissed on both success and failure.
     */
    public Biz(Context context, HashMap<String, String> params, @Nullable LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setOkHttpListener(OkHttpListener okHttpListener) {
        this.okHttpListener = okHttpListener;
    }

    /**
     * 请求登录
     */
    public void UserLogin() {
        // Login is the only form POST, so its params go into the request body instead of the query
        // string.
        String url = Url.LOGIN;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, POST, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取销售排行
     */
    public void SaleRank() {
        // This and every later endpoint except batchCart send params as GET query parameters and
        // differ only in the Url constant.
        String url = Url.SALE_RANK;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取库存预警信息
     */
    public void StorageAlarm() {
        String url = Url.SOTRAGE_ALARM;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取证照预警信息
     */
    public void CertificateAlarm() {
        String url = Url.LICENSE_ALARM;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取效期预警信息
     */
    public void ValidDateQuery() {
        String url = Url.VALIDDATE_MED;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取签到信息
     */
    public void CheckinRecord() {
        String url = Url.CHECK_RECORD;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 实时销售金额
     */
    public void CurrentSale() {
        String url = Url.CURRENT_SALE;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 检查版本更新
     */
    public void VersionUpdate() {
        String url = Url.VERSION_UPDATE;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取进货计划
     */
    public void getPlan() {
        String url = Url.PLAN;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取购物车单
     */
    public void getCart() {
        String url = Url.CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 购物车添加商品
     */
    public void insertCart() {
        String url = Url.INSEART_CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 购物车批量入库药品
     */
    public void batchCart() {
        // The body carries the JSON content, so the common parameters from CommParams are appended
        // to the URL as a query string. This Biz must have been built with a content constructor.
        String url = Url.BATCH_CART + "?"
                + CommParams.getStringParams(context);
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, BaseOkHttpRequest.POST_STRING, url, content, new MyCallback());
        req.start();
    }

    /**
     * 购物车更新商品
     */
    public void updateCart() {
        String url = Url.UPDATE_CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 购物车删除药品
     */
    public void deleteCartSingle() {
        String url = Url.DELATE_SINGLE_CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 购物车删除
     */
    public void deleteCart() {
        String url = Url.DELETE_CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 提交进货单
     */
    public void submitCart() {
        String url = Url.SUBMIT_CART;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 查询订单
     */
    public void queryOrder() {
        String url = Url.QUERY_ORDER;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 查询订单细节
     */
    public void queryOrderDetail() {
        String url = Url.ORDER_DETAIL;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取消息列表
     */
    public void getMessageList() {
        String url = Url.MESSAGE_LIST;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 修改消息状态
     */
    public void updateMsgState() {
        String url = Url.UPDATE_MESSAGE_STATE;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 获取未读消息数量
     */
    public void getUnreadCount() {
        String url = Url.GET_UNREAD_COUNT;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 购物车导入进货单药品
     */
    public void importMedic() {
        String url = Url.IMPORT_MEDIC;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * 查询消息列表
     */
    public void queryMessage() {
        String url = Url.QUERY_MESSAGE;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * Fetches the brand list by GET with params, like the other queries.
     */
    public void getBrand() {
        String url = Url.GET_BRAND;
        BaseOkHttpRequest req = new BaseOkHttpRequest(context, GET, url, params, new MyCallback());
        req.start();
    }

    /**
     * Shared handler for every endpoint. It reads progress and okHttpListener from the enclosing
     * Biz when the call completes.
     */
    private class MyCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();

        }

        @Override
        public void onError(Call call, Exception e) {
            // The listener is notified before a toast is chosen, so it runs for every error type,
            // including cancellation.
            Log.e("", "e:" + e);

            if (progress != null) {
                progress.dismiss();
            }
            if (okHttpListener != null) {
                okHttpListener.onError(e);
            }
            // Timeouts and unknown hosts get their own toasts. For an unknown host, the
            // connectivity check decides between a no-network hint and a server-maintenance
            // message.
            if (e instanceof SocketTimeoutException) {  //判断超时异常
                Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
            } else if (e instanceof UnknownHostException) {   //未知主机错误
                if (!CheckHttpUtil.isNetworkAvailable(context)) {
                    Toast.makeText(context, "请检查手机网络是否可用，再重试！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "服务器维护中...", Toast.LENGTH_SHORT).show();
                }
            } else if ("Canceled".equals(e.getMessage())) {
                // An exception whose message is exactly "Canceled" is only logged, with no toast.
                Log.e("BizFlag", "Canceled");
            } else {
                // Every remaining exception type shows a generic network-error toast.
                Log.e("BizFlag", "网络异常...");
                Toast.makeText(context, "网络异常...", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(String response) {
            Log.e("", "onResponse:" + response);
            // Progress is dismissed before parsing, so it closes even when the reply is rejected
            // below.
            if (progress != null) {
                progress.dismiss();
            }

            Gson gson = new Gson();
            BaseResult br = null;

            try {
                // Gson syntax errors are JsonSyntaxException, a JsonParseException subclass. A
                // null result or a missing code is turned into the same type, so all of these land
                // in the catch below.
                br = gson.fromJson(response, BaseResult.class);
                if (br == null || br.getCode() == null) {
                    throw new JsonParseException("缺少code");
                }

                // Only code "0000" reaches the listener. It receives the whole raw response, not
                // just the data field, so callers parse BaseResult again.
                if (br.getCode().equals("0000")) {    //说明请求参数正确,会有数据返回；

                    if (okHttpListener != null) {  //由主线程处理数据
                        // This call sits inside the try. A JsonParseException or
                        // IllegalStateException thrown while the listener parses the data is
                        // caught below and re-reported through onError.
                        okHttpListener.onResponse(response);
                    }

                } else if (br.getCode().equals("0013")) {   //说明该帐号在其他设备登录

                    // Code "0013" means the account logged in elsewhere. The dialog cannot be
                    // dismissed by the back key or an outside touch and offers only an OK button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("该帐号在其他设备登录");
                    builder.setTitle("");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming unregisters the push registration, opens LoginActivity
                            // and calls App's exit. The listener is never called for this code.
                            XGPushRegister xgPushRegister = new XGPushRegister(context);
                            xgPushRegister.unregister();

                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            App.getInstance().exit();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // Any other code only shows the server message as a toast. No listener method
                    // runs, so callers get no callback at all.
                    Toast.makeText(context, br.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            } catch (IllegalStateException | JsonParseException e) {
                // Parse failures are logged and forwarded to the listener without a toast.
                Log.e("okhttp", "JSON解析异常");
                if (okHttpListener != null) {
                    okHttpListener.onError(e);
                }
            }
        }

        @Override
        public void inProgress(float progress) {
            Log.e("", "inProgress:" + progress);
        }
    }

}
