/*
 * Decides whether a view holds no text. A null view, a non-EditText view, and an EditText with
 * null or zero-length text all count as empty.
 */
package cn.valreno.ydh.util;

import android.view.View;
import android.widget.EditText;

/**
 * 文本辅助类
 */
public class EditorHelper {
    /**
     * 查看是否为null
     * @return 空为true，非EditText也为true
     */
    public static boolean isNull(View v){
        if(v==null) return true;
        if(v instanceof EditText){
        	EditText et=(EditText) v;
        	if(et.getText()==null) return true;
        	// Whitespace such as " " is not empty here.
        	return et.getText().toString().equals("");
        }
        return true;
    }
}
