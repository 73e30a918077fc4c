/*
 * Wraps a context and parameter map and returns a new Biz built from them, without starting any
 * request; the caller picks which request to issue.
 */
package cn.valreno.ydh.module;

import android.content.Context;

import cn.valreno.ydh.okhttp.Biz;

import java.util.HashMap;

public class GetPlan {
    private Context context;
    private HashMap params;

    public GetPlan(Context context, HashMap params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Each call creates a separate Biz, and no progress indicator is passed, unlike the other
     * modules.
     */
    public Biz getPlan(){
        Biz biz = new Biz(context, params);
        return biz;
    }
}
