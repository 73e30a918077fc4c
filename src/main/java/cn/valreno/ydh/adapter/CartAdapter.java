/*
 * Shows shopping cart rows and lets the user change each row's count, either by typing a number
 * and pressing Done or by tapping the plus and minus buttons. onCreateViewHolder and the
 * ItemViewHolder constructor inflate and look up the cart row views only when the first list
 * element is a Cart. onBindViewHolder then fills those views and wires the editing handlers. Each
 * change is reported to the NumberChangeListener as the row position, the new count and the row's
 * stored count, and updating the data is left to that listener. setDataAndRefresh swaps in a new
 * list and redraws every row.
 */
package cn.valreno.ydh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.Cart;
import cn.valreno.ydh.in.NumberChangeListener;
import cn.valreno.ydh.util.MathUtil;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ItemViewHolder> {

    /**
     * Replaced wholesale by setDataAndRefresh. getItemCount reports its size.
     */
    private List<?> list;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Must be set before rows are bound, because onBindViewHolder installs the editing handlers
     * only when it is non-null.
     */
    private NumberChangeListener numberChangeListener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnNumberChangeListener(NumberChangeListener numberChangeListener){
        this.numberChangeListener = numberChangeListener;
    }

    /**
     * The context is kept because the row handlers need it for toasts and for the input method
     * service.
     */
    public CartAdapter(Context context, List<?> list){
        this.list = list;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the handlers are reinstalled with items
     * and positions from the new list.
     */
    public void setDataAndRefresh(List<?> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=null;

        // The layout is inflated only for Cart elements. Otherwise the view stays null.
        if(list.get(0) instanceof Cart) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        }
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    private Context context;

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        if(list.get(0) instanceof Cart){
            // The handlers below capture this cart item and the position, so they act on the
            // values from the most recent bind of this holder.
            final Cart cart = (Cart) list.get(position);
            holder.name.setText("药品名称："+cart.getMedic_name());
            holder.factory.setText("生产厂家:"+cart.getMedic_fac_name());
            holder.price.setText("手机售价：￥"+ MathUtil.DoubleFormat_4R(cart.getPrice()));
            holder.standard.setText("规格："+cart.getMedic_standard());
            // The (int) cast drops any fraction of the stored count, so a stored 2.7 shows as 2.
            holder.number.setText(""+(int)cart.getNums());
            if(numberChangeListener!=null){
                holder.number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        // Only the Done action is handled. Other editor actions skip to the final
                        // return false.
                        if(i == EditorInfo.IME_ACTION_DONE){

                            holder.number.clearFocus();//输入完成后,让焦点失去
                            //输入完成后，隐藏软件盘
                            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(holder.number.getWindowToken(), 0);

                            // An empty field is written back as 0, so the field and the reported
                            // count agree.
                            String n = holder.number.getText().toString();
                            if(n.equals("")){
                                holder.number.setText("0");
                                n="0";
                            }
                            // A count too long for an int is refused with the invalid-number toast.
                            int num;
                            try {
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return false;
                            }
                            // The stored count is turned into a string, parsed as a double, then
                            // formatted to an int. It is passed as the previous count alongside
                            // the typed one.
                            double q = Double.valueOf(cart.getNums()+"");
                            int quan = MathUtil.DoubleFormat_Int(q);
                            numberChangeListener.onChange(position,num,quan);
                        }
                        // Returning false lets the framework go on with its default handling of
                        // the action.
                        return false;
                    }
                });
                holder.plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String n = holder.number.getText().toString();
                        // An empty field shows the invalid-number toast instead of counting up
                        // from zero.
                        if(n != null && !n.equals("") ) {
                            int num;
                            try {
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            double q = Double.valueOf(cart.getNums()+"");
                            int quan = MathUtil.DoubleFormat_Int(q);
                            // For example, if the field shows 3, it becomes 4 and onChange
                            // receives the position, 4 and the stored count.
                            int pn = num +1 ;
                            // The field is updated directly here, without waiting for a rebind
                            // from the data.
                            holder.number.setText("" + pn);
                            numberChangeListener.onChange(position, pn, quan);
                        }else{
                            Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String n = holder.number.getText().toString();
                        if(n != null && !n.equals("")) {
                            int num;
                            try {
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // At 0 the tap does nothing and no change is reported, so minus never
                            // takes the count below zero.
                            if (num > 0) {
                                int mn = num - 1;
                                double q = Double.valueOf(cart.getNums()+"");
                                int quan = MathUtil.DoubleFormat_Int(q);
                                holder.number.setText("" + mn);
                                numberChangeListener.onChange(position, mn, quan);
                            }
                        }else{
                            Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up its views only when the first list element is a Cart. Otherwise every field stays
     * null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView factory;
        public TextView standard;
        public TextView price;
        public EditText number;
        public ImageView plus;
        public ImageView minus;

        public boolean onBind = true;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if(list.get(0) instanceof Cart) {
                name = (TextView) itemView.findViewById(R.id.medicine_name);
                factory = (TextView) itemView.findViewById(R.id.product_name);
                standard = (TextView) itemView.findViewById(R.id.medicine_standard);
                price = (TextView) itemView.findViewById(R.id.phone_price);
                number = (EditText) itemView.findViewById(R.id.number);
                plus = (ImageView) itemView.findViewById(R.id.plus);
                minus = (ImageView) itemView.findViewById(R.id.minus);
            }
        }

    }

    public interface OnItemClickLitener {

        void onItemClick(View view, int position);

    }

}
