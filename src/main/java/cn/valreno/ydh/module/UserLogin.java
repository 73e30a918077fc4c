/*
 * Sends login parameters through Biz and reports the outcome to a UserLoginInterface. A transport
 * or parse failure arrives as onError with an empty code and the exception message. A "0000"
 * response is passed, unparsed, to onSuccess, and the callback field is read only when the call
 * completes.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.view.LoadingProgress;

import java.util.HashMap;

public class UserLogin {

    private Context context;
    private HashMap params;
    private LoadingProgress progress;

    private UserLoginInterface userLoginInterface;

    public UserLogin(Context context, HashMap params, LoadingProgress progress) {
        this.context = context;
        this.params = params;
        this.progress = progress;
    }

    public void setLoginCallBack(UserLoginInterface userLoginInterface) {
        this.userLoginInterface = userLoginInterface;
    }

    public void sign() {
        Biz biz = new Biz(context, params, progress);
        biz.UserLogin();

        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onError(Exception e) {
                if (userLoginInterface != null) {  //通知主线程登录失败
                    // Transport errors carry no server code, so the code here is always empty. The
                    // message may be null if the exception has none.
                    userLoginInterface.onError("", e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {

                if (userLoginInterface != null) {  //通知主线程登录返回信息
                    userLoginInterface.onSuccess(response);
                }

            }
        });
    }

    public interface UserLoginInterface {
        void onError(String code, String msg);

        void onSuccess(String msg);
    }
}
