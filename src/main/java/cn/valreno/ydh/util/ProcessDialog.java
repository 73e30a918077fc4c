/*
 * Colors an AlertDialog's positive button in the primary color and its negative button gray. The
 * buttons can only be reached once the dialog is shown, so the coloring runs in an OnShowListener,
 * and processDialog must be called before show().
 */
package cn.valreno.ydh.util;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import cn.valreno.ydh.R;

/**
 * 对话框显示前的处理：按钮颜色
 */
public class ProcessDialog {

    public void processDialog(final AlertDialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(dialog.getContext(), R.color.text_gray));
            }
        });
    }
}
