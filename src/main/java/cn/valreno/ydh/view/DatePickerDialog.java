/*
 * Wraps the platform date picker dialog: show opens it on today's date and, on confirm, passes
 * year, month and day to the listener given at construction, with the month shifted from 0-based
 * to 1-based.
 */
package cn.valreno.ydh.view;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：默认今天，确定后回调年月日（月份从1开始）
 */
public class DatePickerDialog {
    private Context context;
    private DatePickerListener listener;

    public DatePickerDialog(Context context, DatePickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //DatePicker的月份从0开始
                        if (listener != null) {
                            // E.g. picking March gives the platform month 2, which is passed on as
                            // 3; with a null listener the choice is dropped.
                            listener.onDateSet(year, month + 1, dayOfMonth);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    //日期选择回调
    public interface DatePickerListener {
        void onDateSet(int year, int month, int day);
    }
}
