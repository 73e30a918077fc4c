package cn.valreno.ydh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.RecyclerItem;

import java.util.List;

/**
 * 说明：首页报表宫格：图标（底色取菜单项的颜色）和名称
 */
public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ItemViewHolder> {
    private Context context;
    private List<RecyclerItem> list;
    private OnItemClickLitener mOnItemClickLitener;

    public GridItemAdapter(Context context, List<RecyclerItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        RecyclerItem item = list.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.icon.setBackgroundColor(ContextCompat.getColor(context, item.getColor()));
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.grid_icon);
            name = (TextView) itemView.findViewById(R.id.grid_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
