/*
 * Registers and unregisters this device with XG push, using values stored in the "user" shared
 * preferences. init registers under an account built from org_no and login_name, enables debug
 * logging, and tags the device with areaCode. unregister registers again with an empty account.
 * Every outcome is logged under the "TPush" tag.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XGPushRegister {
    private Context context;
    public XGPushRegister(Context context){
        this.context=context;
    }
    //配置
    public void init(){
        // The account is org_no + "-" + login_name, for example "A01" and "u1" give "A01-u1". If
        // both keys are missing it becomes "-".
        XGPushManager.registerPush(context, getPlatAccount()+"-"+getAccount(),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush", "注册成功，设备token/account为：" + data);
                    }
                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
        // Debug mode is switched on whenever init runs.
        XGPushConfig.enableDebug(context,true);
        // When no areaCode is stored, the tag is the empty string.
        XGPushManager.setTag(context,getAreaCode());
    }
    //注销
    public void unregister(){
        // Logout registers with an empty account string instead of the org/login account; the area
        // tag set in init is not removed here.
        XGPushManager.registerPush(context, "",
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush", "注销成功，设备token/account为：" + data);
                    }
                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
    }
    //获取用户账号
    private String getAccount(){
        // This and the next two readers return "" when the key is absent.
        SharedPreferences sp=context.getSharedPreferences("user",Context.MODE_PRIVATE);
        String account =sp.getString("login_name","");
        return account;
    }
    private String getPlatAccount(){
        SharedPreferences sp=context.getSharedPreferences("user",Context.MODE_PRIVATE);
        String account =sp.getString("org_no","");
        return account;
    }
    //获取地区
    private String getAreaCode(){
        SharedPreferences sp=context.getSharedPreferences("user",Context.MODE_PRIVATE);
        String code=sp.getString("areaCode","");
        return code;
    }

}
