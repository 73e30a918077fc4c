/*
 * Builds a home screen that shows a sales summary for a date range and two icon grids that open
 * other screens. onCreateView runs initView first and then bind. initView sets up the background,
 * the three-item shopping grid and the four grid items, hides the five summary text views and
 * requests today's figures. bind then gives the grid its adapter and wires the date-range button.
 * getData sends the chosen range through SaleData, and on success it reveals and animates the five
 * text views and fills each with a profit and a total. The views array holds those five text views
 * so they can be hidden, shown and animated as one group.
 */
package cn.valreno.ydh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.GridItemAdapter;
import cn.valreno.ydh.adapter.RecyclerListAdapter;
import cn.valreno.ydh.bean.RecyclerItem;
import cn.valreno.ydh.bean.SaleDetail;
import cn.valreno.ydh.module.SaleData;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.activity.BrandActivity;
import cn.valreno.ydh.ui.activity.CertificateWarningActivity;
import cn.valreno.ydh.ui.activity.InventoryWarningActivity;
import cn.valreno.ydh.ui.activity.MedicineValidDateActivity;
import cn.valreno.ydh.ui.activity.PhoneShoppingActivity;
import cn.valreno.ydh.ui.activity.SaleSortActivity;
import cn.valreno.ydh.ui.activity.SalesAreaActivity;
import cn.valreno.ydh.ui.base.BaseFragment;
import cn.valreno.ydh.util.AnimationUtil;
import cn.valreno.ydh.util.DividerGridItemDecoration;
import cn.valreno.ydh.util.MathUtil;
import cn.valreno.ydh.view.DateSelectorDialog;
import cn.valreno.ydh.view.LoadingProgress;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseFragment {
    private View view;

    private ImageView bg;
    private ImageView bt_more;

    private TextView mMedcineData;
    private TextView mMachineData;
    private TextView mSaleData;
    private TextView mUnmedcineData;

	private TextView mHealthyData;

    private RecyclerView mRecyclerView;
    private List<RecyclerItem> list;

	private RecyclerView shoppingRecyclerView;
	private List<RecyclerItem> shoplist;

    private ImageLoader imageLoader;

    private LoadingProgress progress;

    private DateSelectorDialog dateSelectorDialog;

	/**
	 * The order of these icons fixes what each position in the shopping grid opens in initShops: 0
	 * is phone shopping, 1 is brand and 2 is sales area.
	 */
	private int[] shopicon = new int[]{R.mipmap.mobile_shopping, R.mipmap.brand_center, R.mipmap.promotion_area};
    /**
     * icons, names and colors are parallel arrays read at the same index in initView. Index i also
     * selects the screen opened in bind's switch, so reordering one array means reordering all
     * three and the switch.
     */
    private int[] icons = new int[]{R.drawable.ic_salerank, R.drawable.ic_storage, R.drawable.ic_identify, R.drawable.ic_alert};
    private String[] names = new String[]{"销售", "库存", "证照", "有效期"};

    private int[] colors = new int[]{R.color.sale_circle, R.color.machine_circle, R.color.medcine_circle, R.color.unmedcine_circle};

    /**
     * Holds the five summary text views. Every slot must be filled in initView before the
     * visibility loops run, because an empty slot would make setVisibility throw.
     */
    private View[] views = new View[5];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // initView must run before bind, because bind uses bt_more, list and mRecyclerView, which
        // initView assigns.
        initView();
        bind();

        return view;
    }

    private void initView() {
        // The dialog is created once and shown again on every tap of bt_more.
        dateSelectorDialog = new DateSelectorDialog(getActivity());
        progress = new LoadingProgress(getActivity(), "正在获取当天销售数据...");

        bg = (ImageView) view.findViewById(R.id.homepage_bg);
        imageLoader= ImageLoader.getInstance();
        imageLoader.displayImage("drawable://" + R.mipmap.homepage_background, bg);

        bt_more = (ImageView) view.findViewById(R.id.bt_more);

		initShops();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));

        // The list is only filled here; bind wraps it in the GridItemAdapter.
        list = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            RecyclerItem ri = new RecyclerItem();
            ri.setIcon(icons[i]);
            ri.setName(names[i]);
            ri.setColor(colors[i]);
            list.add(ri);
        }

        mMedcineData = (TextView) view.findViewById(R.id.medcine_data);
        mMachineData = (TextView) view.findViewById(R.id.machine_data);
        mSaleData = (TextView) view.findViewById(R.id.sale_data);
        mUnmedcineData = (TextView) view.findViewById(R.id.unmedcine_data);
		mHealthyData = (TextView) view.findViewById(R.id.healthy_data);

        // This order is the order of the group handed to AnimationUtil and to the show and hide
        // loops.
        views[0] = mSaleData;
		views[1] = mHealthyData;
        views[2] = mUnmedcineData;
        views[3] = mMachineData;
        views[4] = mMedcineData;

        // INVISIBLE keeps each view's space in the layout while it is hidden. The views stay
        // hidden until a non-null SaleDetail arrives.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added. Month and day are not zero-padded, so
        // the fifth day of March yields the parts 3 and 5 with no leading zeros.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String time = year + "-" + month + "-" + day;

        // The same string is passed as both start and end, so the first request covers only the
        // current day.
        getData(time, time);

    }

	private void initShops(){
		shoppingRecyclerView = (RecyclerView) view.findViewById(R.id.shoppping_recycler);
		shoppingRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		shoppingRecyclerView.setItemAnimator(new DefaultItemAnimator());
		shoplist = new ArrayList<>();

		for (int i = 0; i < 3; i++) {
			RecyclerItem ri = new RecyclerItem();
			ri.setIcon(shopicon[i]);
			ri.setName("");
			shoplist.add(ri);
		}

		RecyclerListAdapter shopadapter = new RecyclerListAdapter(getActivity(),shoplist);
		shoppingRecyclerView.setAdapter(shopadapter);

		// Positions match the shopicon order. Any other position does nothing.
		shopadapter.setOnItemClickLitener(new RecyclerListAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				switch (position){
					case 0:
						Intent intent = new Intent(getActivity(), PhoneShoppingActivity.class);
						getActivity().startActivity(intent);
						break;
					case 1:
						Intent intent1 = new Intent(getActivity(), BrandActivity.class);
						getActivity().startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(getActivity(), SalesAreaActivity.class);
						getActivity().startActivity(intent2);
						break;
				}
			}
		});
	}

    private void bind() {
        bt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelectorDialog.show();
                // The listener is set again on each tap, replacing the previous one. A selected
                // range goes straight to getData, which overwrites the figures shown.
                dateSelectorDialog.setOnDateSelectedListener(new DateSelectorDialog.OnDateSelectedListener() {
                    @Override
                    public void onSelected(String startDate, String endDate) {
                        getData(startDate, endDate);
                    }
                });
            }
        });

        GridItemAdapter adapter = new GridItemAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new GridItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
				// Positions follow the names array: sales ranking, inventory warning, certificate
				// warning and validity date.
				switch (position){
					case 0:
						Intent intent = new Intent(getActivity(), SaleSortActivity.class);
						getActivity().startActivity(intent);
						break;
					case 1:
						Intent intent1 = new Intent(getActivity(), InventoryWarningActivity.class);
						getActivity().startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(getActivity(), CertificateWarningActivity.class);
						getActivity().startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(getActivity(), MedicineValidDateActivity.class);
						getActivity().startActivity(intent3);
						break;
				}
            }

        });
    }

    private void getData(String starttime, String endtime) {
        // The progress dialog is handed to SaleData below; this method never hides it itself.
        progress.show();
        // The shared parameters from CommParams are extended with the range under the keys
        // startdate and enddate.
        HashMap<String, String> map = CommParams.getCommParams(getActivity());
        map.put("startdate", starttime);
        map.put("enddate", endtime);
        SaleData SD = new SaleData(getActivity(), map, progress);
        SD.getSaleData();

        // The callback is attached after the request has started, so it relies on the result
        // arriving after this method returns.
        SD.setSaleDataCallback(new SaleData.SaleDataCallback() {
            @Override
            public void onSuccess(SaleDetail saleDetail) {
                // A null detail changes nothing, so on the first load the views stay hidden.
                if (saleDetail != null) {
                    for (int i = 0; i < views.length; i++) {
                        views[i].setVisibility(View.VISIBLE);
                    }

                    // Each successful result runs a new animation over the whole views group.
                    AnimationUtil au = new AnimationUtil(views);
                    au.ScanAnimation();

                    String sale_total = MathUtil.DoubleFormat_2r(saleDetail.getTotalSum());
                    String sale_gross = MathUtil.DoubleFormat_2r(saleDetail.getTotalGross());
                    mSaleData.setText("营业额\n利润：" + sale_gross + "\n总额：" + sale_total);

                    // The medicine figure adds categories 1 to 3. For example, sums of 100, 50 and
                    // 25 show a total of 175. Non-medicine, devices and health use categories 4, 5
                    // and 6 on their own. The overall turnover comes from getTotalSum and
                    // getTotalGross rather than from adding the categories.
                    double medtotal = saleDetail.getSum1() + saleDetail.getSum2() + saleDetail.getSum3();
                    double medgross = saleDetail.getGross1() + saleDetail.getGross2() + saleDetail.getGross3();
                    String med_total = MathUtil.DoubleFormat_2r(medtotal);
                    String med_gross = MathUtil.DoubleFormat_2r(medgross);
                    mMedcineData.setText("药品\n利润：" + med_gross + "\n总额：" + med_total);

                    String unmed_total = MathUtil.DoubleFormat_2r(saleDetail.getSum4());
                    String unmed_gross = MathUtil.DoubleFormat_2r(saleDetail.getGross4());
                    mUnmedcineData.setText("非药\n利润：" + unmed_gross + "\n总额：" + unmed_total);

                    String machine_total = MathUtil.DoubleFormat_2r(saleDetail.getSum5());
                    String machine_gross = MathUtil.DoubleFormat_2r(saleDetail.getGross5());
                    mMachineData.setText("器械\n利润：" + machine_gross + "\n总额：" + machine_total);

					String health_total = MathUtil.DoubleFormat_2r(saleDetail.getSum6());
					String health_gross = MathUtil.DoubleFormat_2r(saleDetail.getGross6());
					mHealthyData.setText("保健\n利润："+health_gross+"\n总额："+health_total);
                }
            }
        });
    }
}
