/*
 * Attaches a focus listener that shows the soft keyboard when the view gains focus and hides it
 * when focus leaves.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FocusChanger {
    /**
     * context must supply the input method service. setOnFocusChangeListener replaces any focus
     * listener the view already had, so callers lose their own listener.
     */
    public final static void setFocusChange(final Context context, final View view){
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hiding uses the view's window token, so it only works while the view is attached
                // to a window.
                if (hasFocus) {
                    view.requestFocus();
                    view.setFocusable(true);

                    //获得输入法管理器
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    //显示输入法
                    imm.showSoftInput(view, 0);
                } else {
                    //获得输入法管理器
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    //隐去输入法
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }
}
