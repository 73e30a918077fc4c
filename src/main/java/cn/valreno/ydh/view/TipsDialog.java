/*
 * Shows an alert titled 提示 with the given message and a single 确定 button that only closes it; each
 * showDialog call builds a new dialog.
 */
package cn.valreno.ydh.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 说明：提示对话框，只有一个确定按钮
 */
public class TipsDialog {
    private Context context;
    private String msg;

    public TipsDialog(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }
}
