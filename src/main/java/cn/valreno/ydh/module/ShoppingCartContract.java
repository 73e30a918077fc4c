/*
 * Keeps one process-wide shopping cart holder, reached through getSingleton. initCartList requests
 * the cart with the common parameters, decodes the data string into a List of Cart, stores it as
 * the shared cartList, and notifies the single CartListListener. getCartList and getCartListCount
 * read whatever list the last handled reply left there.
 */
package cn.valreno.ydh.module;

import android.content.Context;
import android.util.Log;

import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.Cart;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车单例，获取购物车里面的东西也在这里
 */
public class ShoppingCartContract {
  /**
   * volatile makes the object written inside the synchronized block visible to threads that read
   * it in the unsynchronized first check.
   */
  private static volatile ShoppingCartContract shoppingCart;
  /**
   * Starts as an empty list, so the count is 0 before any reply; each handled reply replaces the
   * whole list instead of merging into it.
   */
  private List<Cart> cartList = new ArrayList<>();
  /**
   * Only one listener is held; a later setCartListListener call replaces the earlier one.
   */
  private CartListListener cartListListener;

  public interface CartListListener {
    void onResponse(List<Cart> list);
  }

  private ShoppingCartContract() {
  }

  public void setCartListListener(CartListListener cartListListener) {
    this.cartListListener = cartListListener;
  }

  /**
   * Double check 保证单例模式的线程同步问题
   *
   * @return ShoppingCartContract
   */
  public static ShoppingCartContract getSingleton() {
    if (shoppingCart == null) {
      synchronized (ShoppingCartContract.class) {
        // The second check inside the lock stops two threads that both passed the first check from
        // each creating an instance.
        if (shoppingCart == null) {
          shoppingCart = new ShoppingCartContract();
        }
      }
    }
    return shoppingCart;
  }

  public void initCartList(Context context) {
    // Uses the shared common parameters from CommParams, so the cart request carries the same base
    // values as other calls built the same way.
    HashMap params = CommParams.getCommParams(context);
    Biz biz = new Biz(context, params);
    biz.getCart();
    biz.setOkHttpListener(new OkHttpListener() {
      @Override
      public void onResponse(String response) {
        Log.d("cart", response);
        Gson gson = new Gson();
        BaseResult br = gson.fromJson(response, BaseResult.class);
        String data = br.getData();
        // Gson needs the TypeToken to keep the List<Cart> element type; null or empty data sets
        // cartList to null.
        cartList = gson.fromJson(data, new TypeToken<List<Cart>>() {
        }.getType());

        // The listener fires only with a non-null list, so an empty reply updates the stored state
        // without notifying anyone.
        if (cartList != null && cartListListener != null) {
          cartListListener.onResponse(cartList);
        }
      }

      @Override
      public void onError(Exception e) {

      }

    });
  }

  /**
   * Returns the stored list itself, not a copy, and it can be null after an empty reply.
   */
  public List<Cart> getCartList() {
    return cartList;
  }

  /**
   * Counts the list left by the most recent handled reply.
   */
  public int getCartListCount() {
    // 服务端返回空数据时 cartList 可能为 null
    return cartList == null ? 0 : cartList.size();
  }

}
