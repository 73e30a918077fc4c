/*
 * Binds a list of RecyclerItem menu entries to rows inflated from a layout chosen at construction,
 * so subclasses reuse the same binding with another row layout. Each bind sets the icon, an
 * optional background color, the name and the unread hint wherever the layout has those views. Row
 * clicks go to a single listener along with the holder's current position.
 */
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
 * 菜单列表：图标、名称，以及有新内容时的提示文字；首页宫格也用它
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemViewHolder> {

    private Context context;
    private List<RecyclerItem> list;
    private int layout;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BaseRecyclerAdapter(Context context, List<RecyclerItem> list) {
        this(context, list, R.layout.personal_menu_item);
    }

    //宫格等其它样式的行布局，没有的控件不显示
    protected BaseRecyclerAdapter(Context context, List<RecyclerItem> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        RecyclerItem item = list.get(position);
        // icon has no null check, so every layout passed in must contain item_icon.
        holder.icon.setImageResource(item.getIcon());
        // A color of 0 means no background; any other value is resolved against the context as a
        // color resource id.
        if (item.getColor() != 0) {
            holder.icon.setBackgroundColor(ContextCompat.getColor(context, item.getColor()));
        }
        // findViewById returns null when the inflated layout lacks an id, so name and unread are
        // each checked before use.
        if (holder.name != null) {
            holder.name.setText(item.getName());
        }
        //只有show_new为true时显示提示
        if (holder.unread != null) {
            holder.unread.setText(item.getUnread());
            holder.unread.setVisibility(item.isShow_new() ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read when the click happens instead of capturing the
                    // bind position, so the index stays right after rows move.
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
        public TextView unread;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            name = (TextView) itemView.findViewById(R.id.item_name);
            unread = (TextView) itemView.findViewById(R.id.item_new);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
