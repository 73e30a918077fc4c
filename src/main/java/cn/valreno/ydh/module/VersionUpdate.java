/*
 * Asks the server for the latest app version and passes the Version to a VersionCallback when it
 * differs from the installed one. The show flag only decides whether a matching version produces
 * an "already latest" toast. installApk is a separate static helper: it opens a local APK file in
 * the system installer and then calls App's exit.
 */
package cn.valreno.ydh.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cn.valreno.ydh.App;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Version;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.util.SystemUtils;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：VersionUpdate
 * 描述：版本升级检查更新
 */

public class VersionUpdate {

    private Context context;
    private HashMap params;
    private LoadingProgress loadingProgress;
    private VersionCallback versionCallback;

    private boolean show;

    /**
     * showToast is unboxed into show, so it must not be null.
     */
    public VersionUpdate(Context context, HashMap params, LoadingProgress progress, Boolean showToast) {
        this.context = context;
        this.params = params;
        this.loadingProgress = progress;
        this.show = showToast;
    }

    public void setVersionCallback(VersionCallback versionCallback) {
        this.versionCallback = versionCallback;
    }

    public void checkVersion() {
        Biz biz = new Biz(context, params, loadingProgress);
        biz.VersionUpdate();

        biz.setOkHttpListener(new OkHttpListener() {
            // Failures produce no callback from here, because Biz has already dismissed the
            // progress view and shown any error toast.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();

                Log.e("version_update", response);

                BaseResult br = gson.fromJson(response, BaseResult.class);

                String data = br.getData();

                JSONObject obj = null;
                try {
                    if (data != null) {
                        obj = new JSONObject(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or non-object data field ends the check silently, with neither a
                // callback nor a toast.
                if (obj == null) {  //没有版本信息
                    return;
                }
                Version version = gson.fromJson(obj.toString(), Version.class);

                String current_version = "";
                String latest_version = version.getVersion();

                // If the installed version cannot be read, current_version stays empty and so
                // counts as different from any non-empty latest version.
                try {
                    current_version = SystemUtils.getVersion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Versions are compared by exact string equality, not by order: installed "1.2.0"
                // against server "1.1.9" still triggers onVersion. With no callback set nothing
                // happens at all, not even the toast.
                if (versionCallback != null) {
                    if (!current_version.equals(latest_version)) {
                        versionCallback.onVersion(version);
                    } else {
                        if (show) {
                            Toast.makeText(context, "当前已经是最新版本了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    //安装新的版本
    public static void installApk(Context context, String saveFileName) {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        context.startActivity(i);
        App.getInstance().exit();
    }

    /**
     * 回调版本信息
     */
    public interface VersionCallback {
        void onVersion(Version version);
    }
}
