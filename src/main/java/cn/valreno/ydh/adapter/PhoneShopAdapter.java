/*
 * Shows a list of medicine purchase plans as RecyclerView rows and lets the user change each row's
 * quantity and add the plan to the cart. Each Plan is bound into a phone_shopping_item row with
 * its name, maker, prices, storage, standard and licence number. The add-to-cart button calls
 * addToCart, which posts planId and nums through Biz.insertCart. For adapter types other than
 * PHOHE_SHOPPING, a plan whose medicId is null first shows a confirm dialog, then importMedicInfo
 * and then addToCart. Quantity edits from the plus, minus and done-key controls go to the
 * NumberChangeListener as new and old counts.
 */
package cn.valreno.ydh.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.Plan;
import cn.valreno.ydh.in.NumberChangeListener;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.util.MathUtil;
import cn.valreno.ydh.util.ProcessDialog;

import java.util.HashMap;
import java.util.List;

public class PhoneShopAdapter extends RecyclerView.Adapter<PhoneShopAdapter.ItemViewHolder> {
    /**
     * Rows are built only when the first element is a Plan; onBindViewHolder casts every element
     * at a bound position to Plan.
     */
    private List<?> list;
    private Context context;
    private NumberChangeListener numberChangeListener;
    /**
     * Only PHOHE_SHOPPING is tested in the add-to-cart handler. Any other value, BRAND_HOUSE and
     * SALES_AREA included, takes the default branch that checks medicId first.
     */
    public static final int PHOHE_SHOPPING = 1001;
    public static final int BRAND_HOUSE = 1002;
    public static final int SALES_AREA = 1003;
    private int type;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Read when an insertCart response arrives, not at bind time, so setting it late still takes
     * effect for later responses.
     */
    private AddToCartListener addToCartListener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setAddToCartListener(AddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    /**
     * Must be set before rows are bound. onBindViewHolder wires the number box, plus and minus
     * only when this listener is non-null at that moment.
     */
    public void setOnNumberChangeListener(NumberChangeListener numberChangeListener) {
        this.numberChangeListener = numberChangeListener;
    }

    public PhoneShopAdapter(Context context, List<?> list, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the list reference and redraws every row, with no diffing.
     */
    public void setDataAndRefresh(List<?> newData) {
        this.list = newData;
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Decides the layout from element 0 only. With an empty list getItemCount returns 0, so
        // RecyclerView asks for no holder and this get(0) is not reached.
        if (list.get(0) instanceof Plan) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_shopping_item, parent, false);
        }
        PhoneShopAdapter.ItemViewHolder itemViewHolder = new PhoneShopAdapter.ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        if (list.get(0) instanceof Plan) {
            final Plan plan = (Plan) list.get(position);
            holder.name.setText("药品名称：" + plan.getMedic_name());
            holder.factory.setText("生产厂家:" + plan.getMedic_fac_name());
            holder.price.setText("手机售价：￥" + MathUtil.DoubleFormat_4R(plan.getPlanPrice()));
            holder.avgPrice.setText("上次购买价格：￥" + MathUtil.DoubleFormat_4R(plan.getAvgPrice()));
            // The (int) cast drops any fraction, so a fractional storage such as 12.7 would show
            // as 12.
            holder.quantity.setText("库存：" + (int)plan.getStorage());
            holder.standard.setText("规格：" + plan.getMedic_standard());
            holder.license.setText("批准文号：" + plan.getMedic_license_number());
            holder.number.setText("" + plan.getPlanNums());
            // Both branches set enabled and text because holders are recycled. Without the else, a
            // row reused from an added plan would stay disabled and read 已添加.
            if (plan.getCartNums() != 0) {
                holder.add_to_cart.setEnabled(false);
                holder.add_to_cart.setText("已添加");
            } else {
                holder.add_to_cart.setEnabled(true);
                holder.add_to_cart.setText("加入购物车");
            }
            // The handler captures this bind's plan and position. It sends list.get(position),
            // which is the same Plan unless the list changed after binding.
            holder.add_to_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (type) {
                        case PHOHE_SHOPPING:
                            addToCart(list.get(position), holder.add_to_cart, position);
                            break;
                        default:
                            // A non-null medicId goes straight to the cart. Otherwise the user is
                            // asked to import the medicine first.
                            if (plan.getMedicId() != null) {
                                addToCart(list.get(position), holder.add_to_cart, position);
                            } else {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                                dialog.setTitle("小提示");
                                dialog.setMessage("您暂无此药品，是否引入");
                                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                dialog.setPositiveButton("引入", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        importMedicInfo(list.get(position), holder.add_to_cart, position);
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog ad = dialog.create();
                                ProcessDialog pd = new ProcessDialog();
                                pd.processDialog(ad);
                                // With both calls the dialog can only be closed through its 取消 or
                                // 引入 buttons.
                                ad.setCanceledOnTouchOutside(false);
                                ad.setCancelable(false);
                                ad.show();
                            }
                            break;
                    }
                }
            });
            if (numberChangeListener != null) {
                holder.number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        // Only the Done action is handled. Returning false in every case lets the
                        // editor do its default Done handling too.
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(holder.number.getWindowToken(), 0);
                            holder.number.clearFocus();
                            String n = holder.number.getText().toString();
                            // An empty box is treated as 0 and written back, so the screen and the
                            // reported value agree.
                            if (n.equals("")){
                                holder.number.setText("0");
                                n="0";
                            }
                            int num;
                            try {
                                // Text that is not an int, such as "abc" or a value above
                                // Integer.MAX_VALUE, lands in the catch. It shows a toast and
                                // reports nothing.
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return false;
                            }
                            // The third argument to onChange comes from the plan's planNums
                            // rounded through MathUtil.DoubleFormat_Int.
                            double planNums = Double.valueOf(plan.getPlanNums() + "");
                            int oldCount = MathUtil.DoubleFormat_Int(planNums);
                            numberChangeListener.onChange(position, num,oldCount);
                        }
                        return false;
                    }
                });
                holder.plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String n = holder.number.getText().toString();
                        // An empty box makes plus show a toast instead of treating the text as 0,
                        // unlike the Done path.
                        if (n != null && !n.equals("")) {
                            int num;
                            try {
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            double planNums = Double.valueOf(plan.getPlanNums() + "");
                            int oldCount = MathUtil.DoubleFormat_Int(planNums);
                            // The text is updated before the listener fires, so "4" becomes "5"
                            // and then onChange(position, 5, oldCount) is called.
                            holder.number.setText((num + 1)+"");
                            numberChangeListener.onChange(position, num + 1,oldCount);
                        } else {
                            Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                holder.minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String n = holder.number.getText().toString();
                        if (n != null && !n.equals("")) {
                            int num;
                            try {
                                num = Integer.valueOf(n);
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // At 0 the minus tap does nothing, so this button never takes the
                            // count below zero. For example, "1" becomes "0" and onChange gets 0.
                            if (num > 0) {
                                int sub_num = num - 1;
                                double planNums = Double.valueOf(plan.getPlanNums() + "");
                                int oldCount = MathUtil.DoubleFormat_Int(planNums);
                                holder.number.setText(sub_num+"");
                                numberChangeListener.onChange(position, sub_num,oldCount);
                            }
                        } else {
                            Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the plan's b_id with the shared request parameters to Biz.importMedic. On a response
     * it goes on to addToCart with the same plan, button and position.
     */
    private void importMedicInfo(Object bean, final Button add_to_cart, final int position) {
        final Plan plan = (Plan) bean;
        HashMap<String, String> params = CommParams.getCommParams(context);
        params.put("b_id", plan.getBId() + "");
        Biz biz = new Biz(context, params);
        biz.importMedic();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                addToCart(plan, add_to_cart, position);
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Posts planId and nums through Biz.insertCart. On a response it disables the button, labels
     * it 已添加 and tells addToCartListener.
     */
    private void addToCart(Object bean, final Button add_to_cart, final int position) {
        final Plan plan = (Plan) bean;
        final int id = plan.getId();
        // nums is the model's planNums rounded by DoubleFormat_Int, not the edit-box text. A
        // quantity typed into the row reaches the cart only after the NumberChangeListener's owner
        // has written it back into the plan.
        int count = MathUtil.DoubleFormat_Int(plan.getPlanNums());
        HashMap<String, String> params = CommParams.getCommParams(context);
        params.put("planId", id + "");
        params.put("nums", count + "");
        Biz biz = new Biz(context, params);
        biz.insertCart();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                add_to_cart.setEnabled(false);
                add_to_cart.setText("已添加");
                if (addToCartListener != null)
                    addToCartListener.add(add_to_cart, position);
            }

            @Override
            public void onError(Exception e) {
                // On failure the button stays enabled with its label unchanged, so the user can
                // tap again.
                Log.d("insert_tag", "添加购物车失败:" + e.getMessage());
                Toast.makeText(context, "添加购物车失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner (non-static) class so its constructor can read the adapter's list. Each view is
     * found once per holder and then reused across binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public boolean onBind = true;
        public TextView name;
        public TextView quantity;
        public TextView factory;
        public TextView standard;
        public TextView price;
        public TextView avgPrice;
        public EditText number;
        public ImageView plus;
        public ImageView minus;
        public TextView license;
        public Button add_to_cart;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Uses the same element-0 test as onCreateViewHolder. Every view field stays null when
            // the first element is not a Plan.
            if (list.get(0) instanceof Plan) {
                name = (TextView) itemView.findViewById(R.id.medicine_name);
                factory = (TextView) itemView.findViewById(R.id.product_name);
                standard = (TextView) itemView.findViewById(R.id.medicine_standard);
                quantity = (TextView) itemView.findViewById(R.id.quantity);
                price = (TextView) itemView.findViewById(R.id.phone_price);
                avgPrice = (TextView) itemView.findViewById(R.id.avg_price);
                number = (EditText) itemView.findViewById(R.id.number);
                plus = (ImageView) itemView.findViewById(R.id.plus);
                minus = (ImageView) itemView.findViewById(R.id.minus);
                license = (TextView) itemView.findViewById(R.id.license_number);
                add_to_cart = (Button) itemView.findViewById(R.id.add_to_cart);
            }
        }
    }

    /**
     * Called only after a successful insertCart response, with the pressed button and the
     * bind-time adapter position.
     */
    public interface AddToCartListener {
        public void add(View view, int position);
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }
}
