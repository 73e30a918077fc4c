/*
 * Dialog with two DatePickers for a start and an end date. show builds the dialog once from
 * dialog_date_selector and then reuses it, so the pickers keep their last values between openings.
 * Pressing 确定 formats both pickers with getDate and hands the two strings to the listener.
 */
package cn.valreno.ydh.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import cn.valreno.ydh.R;

/**
 * 说明：选择开始、结束日期的对话框，按确定后回调，日期格式如2026-3-5（不补零）
 */
public class DateSelectorDialog {
    private Context context;
    private AlertDialog dialog;
    private DatePicker startPicker;
    private DatePicker endPicker;
    private OnDateSelectedListener onDateSelectedListener;

    public DateSelectorDialog(Context context) {
        this.context = context;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void show() {
        // Built on the first show and cached; later calls only show the same dialog again.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_selector, null);
            startPicker = (DatePicker) view.findViewById(R.id.start_date);
            endPicker = (DatePicker) view.findViewById(R.id.end_date);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("选择日期");
            builder.setView(view);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    //按下确定时才读取监听，调用方可以在show()之后再设置
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onSelected(getDate(startPicker), getDate(endPicker));
                    }
                }
            });
            // A null listener on 取消 just closes the dialog.
            builder.setNegativeButton("取消", null);
            dialog = builder.create();
        }
        dialog.show();
    }

    //DatePicker的月份从0开始
    private String getDate(DatePicker picker) {
        // Month is shifted to 1-based and no part is zero-padded; e.g. picker month 0 and day 9
        // give "<year>-1-9".
        return picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
    }

    public interface OnDateSelectedListener {
        void onSelected(String startDate, String endDate);
    }
}
