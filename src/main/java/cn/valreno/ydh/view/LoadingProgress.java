/*
 * Progress dialog with a fixed message that cannot be closed by touching outside it. show creates
 * it on first use and does nothing more when it is already visible; dismiss closes it only when it
 * is showing, so repeated calls of either have no further effect.
 */
package cn.valreno.ydh.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 说明：加载进度框；对话框在show()时才创建，所以可以在界面有窗口之前构造
 */
public class LoadingProgress {
    private Context context;
    private String message;
    private ProgressDialog dialog;

    public LoadingProgress(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        //没有显示时不做任何事
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
