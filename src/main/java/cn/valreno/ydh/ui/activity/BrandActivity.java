/*
 * Lists plans fetched from the server, lets the user set quantities and add them to the cart, and
 * shows a cart count that opens the cart screen when tapped. Subclasses change the layout, title,
 * adapter type, brand type and request through the protected hooks. plans holds the full fetched
 * list, while shownList is what the adapter shows, which subclasses narrow through showList.
 */
package cn.valreno.ydh.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.PhoneShopAdapter;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Cart;
import cn.valreno.ydh.bean.Plan;
import cn.valreno.ydh.in.NumberChangeListener;
import cn.valreno.ydh.module.ShoppingCartContract;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌中心：商品列表、加入购物车、购物车数量（手机购物、促销专区共用）
 */
public class BrandActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView cartCount;
    private PhoneShopAdapter adapter;
    //全部商品
    protected List<Plan> plans = new ArrayList<>();
    //当前显示的商品
    private List<Plan> shownList = new ArrayList<>();

    @Override
    public void setView() {
        super.setView();
        setContentView(getLayoutId());
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle(getTitleText());
        cartCount = (TextView) findViewById(R.id.cart_count);
        recyclerView = (RecyclerView) findViewById(R.id.shop_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty shownList; data arrives later through showList.
        adapter = new PhoneShopAdapter(this, shownList, getAdapterType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind() {
        super.bind();
        //数量变化写回商品，加入购物车时使用
        adapter.setOnNumberChangeListener(new NumberChangeListener() {
            @Override
            public void onChange(int position, int newCount, int oldCount) {
                // position indexes shownList, the list the adapter currently shows, not the full
                // plans list.
                shownList.get(position).setPlanNums(newCount);
            }
        });
        adapter.setAddToCartListener(new PhoneShopAdapter.AddToCartListener() {
            @Override
            public void add(View view, int position) {
                //记下已加入购物车，行重新绑定（滚动、搜索）时仍显示已添加
                Plan plan = shownList.get(position);
                // Copies the chosen quantity into the cart count; refreshCartCount then reloads
                // the cart and updates the label.
                plan.setCartNums(plan.getPlanNums());
                refreshCartCount();
            }
        });
        cartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrandActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        // The hook decides which request runs; this listener parses the envelope, then the inner
        // data as a list of Plan.
        Biz biz = requestPlans();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseResult br = gson.fromJson(response, BaseResult.class);
                List<Plan> list = gson.fromJson(br.getData(), new TypeToken<List<Plan>>() {
                }.getType());
                // Gson gives null for null data, and in that case the current list stays on
                // screen.
                if (list != null) {
                    plans = list;
                    showList(plans);
                }
            }

            // Errors are ignored and the list stays as it was.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so coming back from the cart screen shows a current count.
        refreshCartCount();
    }

    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    protected String getTitleText() {
        return "品牌中心";
    }

    protected int getAdapterType() {
        return PhoneShopAdapter.BRAND_HOUSE;
    }

    /**
     * 品牌类型：1品牌中心，2促销专区
     */
    protected String getBrandType() {
        return "1";
    }

    protected Biz requestPlans() {
        HashMap<String, String> params = CommParams.getCommParams(this);
        // getBrandType supplies type, so subclasses change the requested group by overriding it.
        params.put("type", getBrandType());
        Biz biz = new Biz(this, params);
        biz.getBrand();
        return biz;
    }

    protected void showList(List<Plan> list) {
        // Keeps the same list object handed to the adapter, so later positions from the adapter
        // index this list.
        shownList = list;
        adapter.setDataAndRefresh(shownList);
    }

    private void refreshCartCount() {
        // The listener is set before initCartList, so it is in place when the reload reports back.
        ShoppingCartContract.getSingleton().setCartListListener(new ShoppingCartContract.CartListListener() {
            @Override
            public void onResponse(List<Cart> list) {
                cartCount.setText("购物车(" + ShoppingCartContract.getSingleton().getCartListCount() + ")");
            }
        });
        ShoppingCartContract.getSingleton().initCartList(this);
    }
}
