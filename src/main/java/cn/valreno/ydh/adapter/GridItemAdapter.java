/*
 * Reuses the BaseRecyclerAdapter binding with the home grid cell layout, so icon, color and name
 * fill whichever views that layout has.
 */
package cn.valreno.ydh.adapter;

import android.content.Context;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.RecyclerItem;

import java.util.List;

/**
 * 说明：首页报表宫格：图标（底色取菜单项的颜色）和名称
 */
public class GridItemAdapter extends BaseRecyclerAdapter {

    public GridItemAdapter(Context context, List<RecyclerItem> list) {
        super(context, list, R.layout.home_grid_item);
    }
}
