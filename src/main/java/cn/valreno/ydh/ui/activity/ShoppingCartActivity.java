/*
 * Shows the shopping cart and lets the user change quantities, remove items, clear the cart and
 * submit it as an order. Each change is sent to the server through Biz, and on success
 * reloadListener calls loadCart, which asks the ShoppingCartContract singleton to fetch the cart.
 * That singleton's CartListListener, registered in bind before the first loadCart, replaces the
 * list, refreshes the adapter and recomputes the total and the empty hint. The shown cart is
 * therefore only updated from the server's answer, not edited locally.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.CartAdapter;
import cn.valreno.ydh.bean.Cart;
import cn.valreno.ydh.in.NumberChangeListener;
import cn.valreno.ydh.module.ShoppingCartContract;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车：修改数量、删除、清空、提交订单
 */
public class ShoppingCartActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CartAdapter adapter;
    private TextView mEmpty;
    private TextView mTotal;
    private Button mClear;
    private Button mSubmit;
    /**
     * Replaced as a whole by each cart response; the new list is handed to the adapter through
     * setDataAndRefresh.
     */
    private List<Cart> list = new ArrayList<>();

    //操作成功后重新获取购物车
    private OkHttpListener reloadListener = new OkHttpListener() {
        @Override
        public void onResponse(String response) {
            loadCart();
        }

        @Override
        public void onError(Exception e) {

        }
    };

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle("购物车");
        mEmpty = (TextView) findViewById(R.id.cart_empty);
        mTotal = (TextView) findViewById(R.id.cart_total);
        mClear = (Button) findViewById(R.id.cart_clear);
        mSubmit = (Button) findViewById(R.id.cart_submit);
        recyclerView = (RecyclerView) findViewById(R.id.cart_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind() {
        super.bind();
        adapter.setOnNumberChangeListener(new NumberChangeListener() {
            @Override
            public void onChange(int position, int newCount, int oldCount) {
                HashMap<String, String> params = CommParams.getCommParams(ShoppingCartActivity.this);
                // The row position indexes list, the same list the adapter last received, so the
                // id belongs to the row that was changed.
                params.put("id", list.get(position).getId() + "");
                Biz biz = new Biz(ShoppingCartActivity.this, params);
                //数量为0时删除该商品
                if (newCount == 0) {
                    biz.deleteCartSingle();
                } else {
                    // nums carries the new quantity; the delete branch needs only the id.
                    params.put("nums", newCount + "");
                    biz.updateCart();
                }
                biz.setOkHttpListener(reloadListener);
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the common parameters are sent, with no item id, so the request applies to
                // the whole cart.
                Biz biz = new Biz(ShoppingCartActivity.this, CommParams.getCommParams(ShoppingCartActivity.this));
                biz.deleteCart();
                biz.setOkHttpListener(reloadListener);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Biz biz = new Biz(ShoppingCartActivity.this, CommParams.getCommParams(ShoppingCartActivity.this));
                // On success shows a toast and reloads the cart from the server; on error nothing
                // happens.
                biz.submitCart();
                biz.setOkHttpListener(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(ShoppingCartActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        loadCart();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
        // Registered before the loadCart call below so the first response already has a receiver.
        ShoppingCartContract.getSingleton().setCartListListener(new ShoppingCartContract.CartListListener() {
            @Override
            public void onResponse(List<Cart> cartList) {
                list = cartList;
                adapter.setDataAndRefresh(list);
                // Total is the sum of every item's amount; e.g. amounts 12.5 and 3 give 15.5
                // before MathUtil formats it for display.
                double total = 0;
                for (Cart cart : list) {
                    total += cart.getAmount();
                }
                mTotal.setText("合计：￥" + MathUtil.DoubleFormat_2r(total));
                // The empty hint appears only when the server returns no items.
                mEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        loadCart();
    }

    private void loadCart() {
        ShoppingCartContract.getSingleton().initCartList(this);
    }
}
