/*
 * Reuses the BaseRecyclerAdapter binding with the home shop row layout; views that layout lacks
 * are skipped during binding.
 */
package cn.valreno.ydh.adapter;

import android.content.Context;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.RecyclerItem;

import java.util.List;

/**
 * 说明：首页采购入口，只显示图标
 */
public class RecyclerListAdapter extends BaseRecyclerAdapter {

    public RecyclerListAdapter(Context context, List<RecyclerItem> list) {
        super(context, list, R.layout.home_shop_item);
    }
}
