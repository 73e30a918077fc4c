/*
 * Exercises the purchasing screens: each test logs in, opens one of the home screen's shop tiles,
 * works the goods list row by row, then checks the cart, the order list or the toasts that result.
 * Adding, updating, removing and submitting finish after the click returns, so each of their
 * effects is awaited with waitUntil or waitText rather than read at once. shop() stores the
 * logged-in home activity in main, so any step that goes back to the home screen must come after
 * shop() in the same test. Rows are addressed by adapter position through view, click and text, so
 * a position always means the row as the list is currently filtered.
 */
package cn.valreno.ydh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valreno.ydh.bean.Cart;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.activity.BrandActivity;
import cn.valreno.ydh.ui.activity.MainActivity;
import cn.valreno.ydh.ui.activity.PhoneShoppingActivity;
import cn.valreno.ydh.ui.activity.SalesAreaActivity;
import cn.valreno.ydh.ui.activity.ShoppingCartActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShoppingTest extends AppTestBase {
    /**
     * Home activity of the latest login, set only by shop(); read later to reach the order tab, so
     * it is null until shop() has run.
     */
    private MainActivity main;

    @Test
    public void phoneShoppingSearchesAndAddsTheChosenCount() {
        // Tile 0 leads to the phone shopping list, which must settle at exactly 12 rows before any
        // row is touched.
        PhoneShoppingActivity shop = shop(0, PhoneShoppingActivity.class);
        RecyclerView goods = list(shop, R.id.shop_recyclerview, 12);
        assertEquals("药品名称：布洛芬缓释胶囊", text(goods, 0, R.id.medicine_name));
        assertEquals("30", text(goods, 0, R.id.number));

        // 头孢克肟分散片 20：减一、加二 → 21；板蓝根颗粒：输入 7
        click(goods, 1, R.id.minus);
        click(goods, 1, R.id.plus);
        click(goods, 1, R.id.plus);
        assertEquals("21", text(goods, 1, R.id.number));
        EditText number = (EditText) view(goods, 2, R.id.number);
        number.setText("7");
        // Sends the keyboard's done action, as a user would after typing the count.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);

        click(goods, 1, R.id.add_to_cart);
        // The add finishes asynchronously, so the label is polled before the button's disabled
        // state is checked.
        waitUntil(() -> "已添加".equals(text(goods, 1, R.id.add_to_cart)));
        assertFalse(view(goods, 1, R.id.add_to_cart).isEnabled());
        // The badge counts cart lines, not units: 21 units of one good still read 购物车(1).
        waitText(shop, R.id.cart_count, "购物车(1)");
        click(goods, 2, R.id.add_to_cart);
        waitText(shop, R.id.cart_count, "购物车(2)");

        // 搜索只留名称含该词的商品，已加入的仍是"已添加"；清空搜索显示全部
        type(shop, R.id.search_edit, "颗粒");
        // Positions now refer to the filtered list, so row 0 is the good that was row 2 before the
        // search.
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("药品名称：板蓝根颗粒", text(goods, 0, R.id.medicine_name));
        assertEquals("已添加", text(goods, 0, R.id.add_to_cart));
        type(shop, R.id.search_edit, "");
        assertEquals(12, goods.getAdapter().getItemCount());

        // Cart lines come back in the order they were added, each keeping the count chosen in the
        // list, so 21 and 7 reappear here.
        ShoppingCartActivity cart = cart(shop);
        RecyclerView lines = list(cart, R.id.cart_recyclerview, 2);
        assertEquals("药品名称：头孢克肟分散片", text(lines, 0, R.id.medicine_name));
        assertEquals("21", text(lines, 0, R.id.number));
        assertEquals("药品名称：板蓝根颗粒", text(lines, 1, R.id.medicine_name));
        assertEquals("7", text(lines, 1, R.id.number));
    }

    @Test
    public void brandCenterAddsOwnedGoodsAndImportsTheOthers() {
        BrandActivity shop = shop(1, BrandActivity.class);
        assertEquals("品牌中心", shop.getTitle().toString());
        RecyclerView goods = list(shop, R.id.shop_recyclerview, 4);

        assertEquals("药品名称：布洛芬缓释胶囊", text(goods, 0, R.id.medicine_name));
        click(goods, 0, R.id.add_to_cart);
        waitUntil(() -> "已添加".equals(text(goods, 0, R.id.add_to_cart)));
        waitText(shop, R.id.cart_count, "购物车(1)");

        // 门店没有的药品：先提示引入
        assertEquals("药品名称：小儿氨酚黄那敏颗粒", text(goods, 1, R.id.medicine_name));
        // For a good the store does not stock, the add button opens a confirmation dialog instead
        // of adding.
        click(goods, 1, R.id.add_to_cart);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您暂无此药品，是否引入", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        Button doImport = prompt.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("引入", doImport.getText().toString());
        // One press of the positive button both imports the good and adds it, which is why the
        // same row turns to 已添加 and the badge reaches 2.
        doImport.performClick();
        waitUntil(() -> "已添加".equals(text(goods, 1, R.id.add_to_cart)));
        waitText(shop, R.id.cart_count, "购物车(2)");
    }

    @Test
    public void promotionAreaShowsOnlyPromotionGoods() {
        SalesAreaActivity shop = shop(2, SalesAreaActivity.class);
        assertEquals("促销专区", shop.getTitle().toString());
        RecyclerView goods = list(shop, R.id.shop_recyclerview, 4);
        // Checked by position, so the order of the four promotion goods is part of what is
        // asserted.
        String[] names = {"蛋白粉", "金银花露", "维生素C片", "医用外科口罩"};
        for (int i = 0; i < names.length; i++) {
            assertEquals("药品名称：" + names[i], text(goods, i, R.id.medicine_name));
        }
        click(goods, 0, R.id.add_to_cart);
        waitUntil(() -> "已添加".equals(text(goods, 0, R.id.add_to_cart)));
        waitText(shop, R.id.cart_count, "购物车(1)");
    }

    @Test
    public void cartChangesRemovesClearsAndSubmits() {
        PhoneShoppingActivity shop = shop(0, PhoneShoppingActivity.class);
        RecyclerView goods = list(shop, R.id.shop_recyclerview, 12);
        // 布洛芬缓释胶囊 30×24.5，板蓝根颗粒 30×9.6
        click(goods, 0, R.id.add_to_cart);
        waitUntil(() -> "已添加".equals(text(goods, 0, R.id.add_to_cart)));
        click(goods, 2, R.id.add_to_cart);
        waitText(shop, R.id.cart_count, "购物车(2)");

        ShoppingCartActivity cart = cart(shop);
        RecyclerView lines = list(cart, R.id.cart_recyclerview, 2);
        // 30 × 24.5 = 735.0 plus 30 × 9.6 = 288.0 gives 1023.0.
        assertEquals("合计：￥1023.0", text(cart, R.id.cart_total));

        click(lines, 0, R.id.plus);
        // Plus raises the first line to 31: 31 × 24.5 = 759.5, plus 288.0, gives 1047.5; the total
        // is polled because the update is asynchronous.
        waitUntil(() -> "合计：￥1047.5".equals(text(cart, R.id.cart_total)));
        assertEquals("31", text(lines, 0, R.id.number));

        ((EditText) view(lines, 1, R.id.number)).setText("");
        click(lines, 1, R.id.plus);
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        // Clears the toast so the next assertion proves minus raised its own message instead of
        // reading the one left by plus.
        ShadowToast.reset();
        click(lines, 1, R.id.minus);
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());

        ((EditText) view(lines, 1, R.id.number)).setText("1");
        // At a count of 1, minus removes the line instead of going to 0; the total left is 31 ×
        // 24.5 = 759.5.
        click(lines, 1, R.id.minus);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("合计：￥759.5", text(cart, R.id.cart_total));

        // Submitting empties the cart and shows the empty-cart view.
        cart.findViewById(R.id.cart_submit).performClick();
        waitUntil(() -> lines.getAdapter().getItemCount() == 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty).getVisibility());

        main.findViewById(R.id.tab_order).performClick();
        // The new order appears in the order list, and its amount equals the total that was
        // submitted.
        main.findViewById(R.id.search_button).performClick();
        RecyclerView orders = list(main, R.id.order_recyclerview, 1);
        assertEquals("供应商：华东医药股份有限公司", text(orders, 0, R.id.supplier));
        assertEquals("订单金额：￥759.5", text(orders, 0, R.id.order_amount));

        // 清空：再加一件后清空购物车
        click(goods, 3, R.id.add_to_cart);
        waitText(shop, R.id.cart_count, "购物车(1)");
        ShoppingCartActivity again = cart(shop);
        RecyclerView rest = list(again, R.id.cart_recyclerview, 1);
        // Clear removes every line at once, leaving the empty-cart view.
        again.findViewById(R.id.cart_clear).performClick();
        waitUntil(() -> rest.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cart_empty).getVisibility());
    }

    @Test
    public void batchCartPutsTheGoodsInTheCart() {
        PhoneShoppingActivity shop = shop(0, PhoneShoppingActivity.class);
        // Pairs of plan id and count: plan 5 with 3 units and plan 11 with 12 units.
        batch(shop, 5, 3, 11, 12);
        ShoppingCartActivity cart = cart(shop);
        RecyclerView lines = list(cart, R.id.cart_recyclerview, 2);
        assertEquals("药品名称：蒙脱石散", text(lines, 0, R.id.medicine_name));
        assertEquals("3", text(lines, 0, R.id.number));
        assertEquals("药品名称：医用棉签", text(lines, 1, R.id.medicine_name));
        assertEquals("12", text(lines, 1, R.id.number));
    }

    @Test
    public void badCountsAndRefusedAddsAreToasted() {
        PhoneShoppingActivity shop = shop(0, PhoneShoppingActivity.class);
        RecyclerView goods = list(shop, R.id.shop_recyclerview, 12);

        // 数量为空时加减提示；数量为0不能加入
        EditText number = (EditText) view(goods, 0, R.id.number);
        number.setText("");
        click(goods, 0, R.id.plus);
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        // Zero passes the editor but is refused by the add: the toast appears, and the button
        // keeps its label and stays enabled.
        number.setText("0");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(goods, 0, R.id.add_to_cart);
        waitUntil(() -> "数量必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入购物车", text(goods, 0, R.id.add_to_cart));
        assertTrue(view(goods, 0, R.id.add_to_cart).isEnabled());

        // 列表打开后该商品已从别处加入购物车
        batch(shop, 2, 5);
        click(goods, 1, R.id.add_to_cart);
        waitUntil(() -> "购物车中已有该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入购物车", text(goods, 1, R.id.add_to_cart));
    }

    /** Logs in and opens the home screen's shop tile at position. */
    private <T extends Activity> T shop(int position, Class<T> type) {
        // Side effect: replaces main, which later steps use to return to the home screen.
        main = login();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.shoppping_recycler);
        row(tiles, position).performClick();
        // The started intent is checked for its target class before the activity is built, so a
        // wrong navigation fails naming the class.
        Intent next = nextStarted(main);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Opens the cart through the shop's cart count. */
    private static ShoppingCartActivity cart(Activity shop) {
        // The cart badge doubles as the button that opens the cart.
        shop.findViewById(R.id.cart_count).performClick();
        Intent next = nextStarted(shop);
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        return open(ShoppingCartActivity.class, next);
    }

    /** Posts planId/nums pairs through Biz.batchCart and waits for the answer. */
    private static void batch(Activity activity, int... planNums) {
        // planNums is read two at a time, so it must have an even length; with an odd length,
        // reading the last plan id's count throws ArrayIndexOutOfBoundsException.
        List<Cart> goods = new ArrayList<>();
        for (int i = 0; i < planNums.length; i += 2) {
            Cart good = new Cart();
            good.setPlanId(planNums[i]);
            good.setNums(planNums[i + 1]);
            goods.add(good);
        }
        // A one-element array lets the anonymous listener store the reply in a variable the
        // enclosing method can still read.
        final String[] answer = new String[1];
        Biz biz = new Biz(activity, new Gson().toJson(goods));
        biz.batchCart();
        biz.setOkHttpListener(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onError(Exception e) {
                // An error is stored as its string, so it also ends the wait, and the assertion
                // below prints it when it fails.
                answer[0] = "" + e;
            }
        });
        waitUntil(() -> answer[0] != null);
        // Success is recognised by the quoted code "0000" appearing anywhere in the raw reply
        // text.
        assertTrue(answer[0], answer[0].contains("\"0000\""));
    }

    /** Waits for the text and shows what is there if it does not come. */
    private static void waitText(Activity activity, int id, String expected) {
        try {
            // A timeout here is caught so the text is compared once more with assertEquals, whose
            // failure message shows both the expected and the shown text.
            waitUntil(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // The adapter is checked for null first, because it may not be set yet when the activity
        // opens.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View view(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    private static void click(RecyclerView list, int position, int id) {
        view(list, position, id).performClick();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The view is cast to TextView, which also covers the EditText counts and Button labels
        // read through this method.
        return ((TextView) view(list, position, id)).getText().toString();
    }
}
