/*
 * Backs a RecyclerView that can show any one of eight record types: Medicine, StorageMedcine,
 * Certificate, MedicineWithValidDate, CheckInUser, Orders.Order, OrderDetail.Detail and Message.
 * It picks the row layout, the view lookups and the binding from the runtime type of the list's
 * first element. onCreateViewHolder inflates the layout for that type, the ItemViewHolder
 * constructor looks up only the TextViews that type uses, and onBindViewHolder fills those views.
 * The three steps must use the same type tests, or the binding code reaches views that were never
 * looked up. Every row is cast to the first element's type, so a list is expected to hold a single
 * type. An optional click listener is attached to each bound row.
 */
package cn.valreno.ydh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.Certificate;
import cn.valreno.ydh.bean.CheckInUser;
import cn.valreno.ydh.bean.Medicine;
import cn.valreno.ydh.bean.MedicineWithValidDate;
import cn.valreno.ydh.bean.Message;
import cn.valreno.ydh.bean.OrderDetail;
import cn.valreno.ydh.bean.Orders;
import cn.valreno.ydh.bean.StorageMedcine;
import cn.valreno.ydh.util.MathUtil;
import cn.valreno.ydh.util.StringSub;

import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ItemViewHolder> {

    /**
     * Stored by reference from the constructor. Its first element decides the layout and binding
     * for every row, and getItemCount reports its size.
     */
    private List<?> list;

    /**
     * Optional. When it is null at bind time, the row gets no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The context is not kept, because layouts are inflated from the parent's context instead.
     */
    public BaseAdapter(Context context, List<?> list){
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null if the first element matches none of the eight types.
        View view=null;

        // These are independent if statements, not else-ifs, so each test is evaluated and the
        // last one that matches sets the view.
        if(list.get(0) instanceof Medicine) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salesort_item, parent, false);
        }
        if(list.get(0) instanceof StorageMedcine) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_item, parent, false);
        }
        if(list.get(0) instanceof Certificate) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_item, parent, false);
        }
        if(list.get(0) instanceof MedicineWithValidDate) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.medcine_validdate, parent, false);
        }
        if(list.get(0) instanceof CheckInUser) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkin_item, parent, false);
        }
        if(list.get(0) instanceof Orders.Order) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        }
        if(list.get(0) instanceof OrderDetail.Detail) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_medicine_detail_item, parent, false);
        }
        if(list.get(0) instanceof Message) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        }

        // The holder's constructor repeats the same type tests to find the views inside the layout
        // inflated here.
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // Each row is cast to the first element's type. A row of another type throws
        // ClassCastException here and in the branches below.
        if(list.get(0) instanceof Medicine){
            Medicine med = (Medicine)list.get(position);
            // Appending "" turns the name into text, and a null name shows as the word null.
            holder.name.setText(med.getMedic_name()+"");
            holder.amount.setText("￥"+MathUtil.DoubleFormat_4R(med.getMoney()));
            holder.profit.setText("￥"+MathUtil.DoubleFormat_4R(med.getTax_gross_profit()));
            holder.singular.setText(med.getSaleCount()+"");
        }

        if(list.get(0) instanceof StorageMedcine){
            StorageMedcine storageMedcine = (StorageMedcine) list.get(position);
            holder.medName.setText(storageMedcine.getMedic_name());
            holder.uplimit.setText(storageMedcine.getUpper_quantity());
            holder.downlimit.setText(storageMedcine.getLower_quantity());
            String quantity = MathUtil.DoubleFormat_Int(storageMedcine.getQuantity());
            holder.inventory.setText(quantity);
        }

        if(list.get(0) instanceof Certificate){
            Certificate certificate = (Certificate) list.get(position);
            holder.cerName.setText(certificate.getName());
            // A null or empty code shows a fixed placeholder text instead of a blank field.
            if(certificate.getCode()!=null && !certificate.getCode().equals("")){
                holder.cerCode.setText(certificate.getCode());
            }else{
                holder.cerCode.setText("没有设置编码");
            }
            String time = StringSub.subzeroToten(certificate.getEnd_date());
            holder.cerValidDate.setText(time);
        }

        if(list.get(0) instanceof MedicineWithValidDate){
            MedicineWithValidDate medicineWithValidDate = (MedicineWithValidDate) list.get(position);
            holder.mName.setText(medicineWithValidDate.getMedic_name());
            String time = StringSub.subzeroToten(medicineWithValidDate.getValidDate());
            holder.mValiddate.setText(time);
            String quantity = MathUtil.DoubleFormat_Int(medicineWithValidDate.getQuantity());
            holder.mQuantity.setText(quantity);
        }

        if(list.get(0) instanceof CheckInUser){
            CheckInUser user = (CheckInUser) list.get(position);
            holder.userName.setText(user.getUser_name());
            String checkindate = StringSub.subzeroToten(user.getCheckin_date());
            holder.checkinDate.setText(checkindate);
            // Keeps the check-in time from index 12 to the end. A value shorter than 12 characters
            // makes substring throw.
            String time = user.getIn_time().substring(12);
            holder.checkinTime.setText(time);
            // A null check-out time shows a fixed not-signed-out text.
            if(user.getOut_time()!=null) {
                holder.checkoutTime.setText(user.getOut_time());
            }else{
                holder.checkoutTime.setText("未签退");
            }
        }
        if(list.get(0) instanceof Orders.Order){
            Orders.Order order = (Orders.Order) list.get(position);
            holder.orderNumber.setText("订单号："+order.getOrderCode());
            holder.supplier.setText("供应商："+order.getProviderName());
            holder.creatTime.setText("创建时间："+ StringSub.subzeroToten(order.getCreateTime()));
            // A null address shows a "none yet" placeholder after the label.
            if(order.getAddress()!=null){
                holder.orderAdd.setText("订单地址："+order.getAddress());
            }else{
                holder.orderAdd.setText("订单地址：暂无");
            }
            holder.orderAmount.setText("订单金额：￥"+MathUtil.DoubleFormat_4R(order.getAmount()));
            String sts = order.getSts();
            // A switch on a String throws NullPointerException when the status is null. Codes "0"
            // to "4" map to fixed labels: void, initial, order placed, order failed and sent back.
            // Any other code shows the unknown-status label, so "2" shows order placed and "7"
            // shows unknown.
            switch (sts){
                case "0":
                    holder.orderSts.setText("订单状态：作废");
                    break;
                case "1":
                    holder.orderSts.setText("订单状态：初始");
                    break;
                case "2":
                    holder.orderSts.setText("订单状态：下单成功");
                    break;
                case "3":
                    holder.orderSts.setText("订单状态：下单失败");
                    break;
                case "4":
                    holder.orderSts.setText("订单状态：打回");
                    break;
                default:
                    holder.orderSts.setText("订单状态：未知状态");
            }
        }

        if(list.get(0) instanceof OrderDetail.Detail){
            OrderDetail.Detail detail = (OrderDetail.Detail) list.get(position);
            holder.medicineName.setText("药品名称："+detail.getMedic_name());
            holder.medicineStandard.setText("规格："+detail.getMedic_standard());
            holder.productName.setText("生产厂家："+detail.getMedic_fac_name());
            holder.medicineCount.setText("×"+detail.getQuantity());
            holder.medicinePrice.setText("￥"+MathUtil.DoubleFormat_4R(detail.getPrice()));
        }

        if(list.get(0) instanceof Message){
            Message message = (Message) list.get(position);
            holder.message_title.setText(message.getTitle());
            // A missing publish date clears the field, since a recycled row may still hold the
            // previous row's text.
            if(message.getPublic_date()!=null){
                String time = StringSub.subzeroToten(message.getPublic_date());
                holder.message_time.setText(time);
            }else{
                holder.message_time.setText("");
            }
            // A flag of 1 hides the notification marker and 0 shows it. Any other value leaves the
            // visibility that the recycled view last had.
            if(message.getNewFlag()==1){
                holder.message_notify.setVisibility(View.GONE);
            }else if(message.getNewFlag()==0){
                holder.message_notify.setVisibility(View.VISIBLE);
            }
        }

        // The listener is read at bind time, so setting it after rows are bound affects only rows
        // bound later.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked rather than captured at bind
                    // time, so it reflects where the row sits in the current layout.
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list. In that case RecyclerView creates and binds no holders,
        // so the list.get(0) calls are not reached.
        return list.size();
    }

    /**
     * Non-static so the constructor can read the adapter's list to decide which views to look up.
     * Fields that belong to the other record types stay null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public boolean onBind = true;
        public TextView amount;
        public TextView profit;
        public TextView singular;

        public TextView medName;
        public TextView uplimit;
        public TextView downlimit;
        public TextView inventory;

        public TextView cerName;
        public TextView cerCode;
        public TextView cerValidDate;

        public TextView mName;
        public TextView mValiddate;
        public TextView mQuantity;

        public TextView userName;
        public TextView checkinDate;
        public TextView checkinTime;
        public TextView checkoutTime;

        public TextView orderNumber;
        public TextView supplier;
        public TextView creatTime;
        public TextView orderAdd;
        public TextView orderAmount;
        public TextView orderSts;

        public TextView medicineName;
        public TextView medicineStandard;
        public TextView productName;
        public TextView medicinePrice;
        public TextView medicineCount;

        public TextView message_title;
        public TextView message_notify;
        public TextView message_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if(list.get(0) instanceof Medicine){
                name = (TextView) itemView.findViewById(R.id.med_name);
                amount = (TextView) itemView.findViewById(R.id.sale_amount);
                profit = (TextView) itemView.findViewById(R.id.profit_amount);
                singular = (TextView) itemView.findViewById(R.id.sale_singular);
            }
            if(list.get(0) instanceof StorageMedcine){
                // R.id.med_name is used by the Medicine, StorageMedcine and MedicineWithValidDate
                // layouts, but it is stored in a different field for each type.
                medName = (TextView) itemView.findViewById(R.id.med_name);
                uplimit = (TextView) itemView.findViewById(R.id.inventory_uplimit);
                downlimit = (TextView) itemView.findViewById(R.id.inventory_downlimit);
                inventory = (TextView) itemView.findViewById(R.id.inventory);
            }
            if(list.get(0) instanceof Certificate){
                cerName = (TextView) itemView.findViewById(R.id.certificate_name);
                cerCode = (TextView) itemView.findViewById(R.id.certificate_code);
                cerValidDate = (TextView) itemView.findViewById(R.id.certificate_validdate);
            }
            if(list.get(0) instanceof MedicineWithValidDate){
                mName = (TextView) itemView.findViewById(R.id.med_name);
                mValiddate = (TextView) itemView.findViewById(R.id.med_validdate);
                mQuantity = (TextView) itemView.findViewById(R.id.med_quantity);
            }
            if(list.get(0) instanceof CheckInUser){
                userName = (TextView) itemView.findViewById(R.id.user_name);
                checkinDate = (TextView) itemView.findViewById(R.id.checkin_date);
                checkinTime = (TextView) itemView.findViewById(R.id.checkin_time);
                checkoutTime = (TextView) itemView.findViewById(R.id.checkout_time);
            }
            if(list.get(0) instanceof Orders.Order){
                orderNumber = (TextView) itemView.findViewById(R.id.order_number);
                supplier = (TextView) itemView.findViewById(R.id.supplier);
                creatTime = (TextView) itemView.findViewById(R.id.order_time);
                orderAdd = (TextView) itemView.findViewById(R.id.order_address);
                orderAmount = (TextView) itemView.findViewById(R.id.order_amount);
                orderSts = (TextView) itemView.findViewById(R.id.order_status);
            }
            if(list.get(0) instanceof OrderDetail.Detail){
                medicineName = (TextView) itemView.findViewById(R.id.medicine_name);
                medicineStandard = (TextView) itemView.findViewById(R.id.medcine_standard);
                productName = (TextView) itemView.findViewById(R.id.product_name);
                medicinePrice = (TextView) itemView.findViewById(R.id.sale_price);
                medicineCount = (TextView) itemView.findViewById(R.id.medicine_count);
            }
            if(list.get(0) instanceof Message){
                message_title = (TextView) itemView.findViewById(R.id.message_title);
                message_notify = (TextView) itemView.findViewById(R.id.message_notifycation);
                message_time = (TextView) itemView.findViewById(R.id.message_time);
            }
        }
    }

    /**
     * Receives the row view and its layout position from the click handler installed in
     * onBindViewHolder.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
