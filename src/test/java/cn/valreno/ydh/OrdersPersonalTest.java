/*
 * Covers the order tab, order detail, the personal tab and its menu, notices, feedback, about,
 * version update and logout, each driven from a logged-in MainActivity against the test server.
 * Tabs are opened by a click and then read as the fragment at a fixed index: 1 for orders, 2 for
 * personal. Searches wait for a new adapter object, so a stale list is never read. Date pickers
 * are set relative to today. answerAll and stopServer change what later requests get, and the
 * ydh.beta.upgrade system property decides whether the version row reports a newer version.
 */
package cn.valreno.ydh;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.valreno.ydh.bean.Version;
import cn.valreno.ydh.module.VersionUpdate;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.activity.AboutActivity;
import cn.valreno.ydh.ui.activity.FeedBackActivity;
import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.ui.activity.MainActivity;
import cn.valreno.ydh.ui.activity.MessageBrowseActivity;
import cn.valreno.ydh.ui.activity.MesssageActivtiy;
import cn.valreno.ydh.ui.activity.OrderDetailActivity;
import cn.valreno.ydh.view.LoadingProgress;

import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersPersonalTest extends AppTestBase {

    @After
    public void clearUpgrade() {
        System.clearProperty("ydh.beta.upgrade");
    }

    @Test
    public void myOrdersShowTodayThenSearchFromPickedDate() {
        MainActivity main = login();
        // Both date fields start at today in unpadded form. Today has no orders, so the empty hint
        // shows.
        View orders = tab(main, R.id.tab_order, 1);
        String today = day(0);
        assertEquals(today, text(orders, R.id.order_starttime));
        assertEquals(today, text(orders, R.id.order_endtime));
        waitUntil(() -> shows(orders.findViewById(R.id.flow_layout), "暂无数据"));

        // Moving the start date 15 days back makes a blank search return two orders.
        pick(orders, R.id.order_starttime, -15);
        assertEquals(day(-15), text(orders, R.id.order_starttime));
        RecyclerView list = search(orders, "", 2);
        assertEquals("供应商：华东医药股份有限公司", text(row(list, 0), R.id.supplier));
        assertEquals("供应商：九州通医药集团股份有限公司", text(row(list, 1), R.id.supplier));

        // A supplier keyword narrows the list to one order. Clicking it starts the detail screen
        // with the order code as an extra, and the row shows that code after its label.
        list = search(orders, "九州通", 1);
        String number = text(row(list, 0), R.id.order_number);
        row(list, 0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(number, "订单号：" + detail.getStringExtra("order_code"));
    }

    @Test
    public void orderDetailShowsItsLinesAndCode() {
        MainActivity main = login();
        View orders = tab(main, R.id.tab_order, 1);
        pick(orders, R.id.order_starttime, -15);
        row(search(orders, "九州通", 1), 0).performClick();
        Intent intent = nextStarted(main);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        RecyclerView lines = (RecyclerView) detail.findViewById(R.id.order_detail_recyclerview);
        // The detail screen loads the two lines of this order.
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);

        View first = row(lines, 0);
        assertEquals("药品名称：板蓝根颗粒", text(first, R.id.medicine_name));
        assertEquals("规格：10g*20袋", text(first, R.id.medcine_standard));
        assertEquals("生产厂家：广州白云山和记黄埔中药有限公司", text(first, R.id.product_name));
        // Count is prefixed with a times sign and price with a currency sign.
        assertEquals("×20", text(first, R.id.medicine_count));
        assertEquals("￥9.6", text(first, R.id.sale_price));
        assertEquals("药品名称：六味地黄丸", text(row(lines, 1), R.id.medicine_name));
        // The toolbar title is the order-number label followed directly by the code, with no
        // colon.
        assertEquals("订单号" + intent.getStringExtra("order_code"), detail.getToolbar().getTitle().toString());
    }

    @Test
    public void personalShowsUserShopUnreadCountAndMenu() {
        MainActivity main = login();
        View personal = tab(main, R.id.tab_personal, 2);
        // Name and shop come from what login stored.
        assertEquals("王晓梅", text(personal, R.id.name));
        assertEquals("仁心大药房", text(personal, R.id.shop_name));
        TextView count = (TextView) personal.findViewById(R.id.notifycation_circle);
        // The unread count shows in the personal header, and the same 2 shows in the main tab
        // badge.
        waitUntil(() -> count.getVisibility() == View.VISIBLE && "2".equals(count.getText().toString()));
        assertEquals("2", text(main.findViewById(android.R.id.content), R.id.tab_badge));

        RecyclerView menu = (RecyclerView) personal.findViewById(R.id.recyclerView);
        assertEquals(3, menu.getAdapter().getItemCount());
        assertEquals("意见反馈", text(row(menu, 0), R.id.item_name));
        assertEquals("关于", text(row(menu, 1), R.id.item_name));
        assertEquals("版本更新", text(row(menu, 2), R.id.item_name));
        // With no upgrade property set, the version row carries no NEW mark.
        assertEquals(View.GONE, row(menu, 2).findViewById(R.id.item_new).getVisibility());
    }

    @Test
    public void noticeRowIsMarkedReadAndOpensItsContent() {
        MainActivity main = login();
        tab(main, R.id.tab_personal, 2).findViewById(R.id.notify_button).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MesssageActivtiy.class.getName(), intent.getComponent().getClassName());
        MesssageActivtiy messages = open(MesssageActivtiy.class, intent);
        RecyclerView list = notices(messages);
        assertEquals("品牌中心上新：复方丹参滴丸", text(row(list, 0), R.id.message_title));
        // Row 0 starts unread with its mark visible, and row 2 is already read.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_notifycation).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.message_notifycation).getVisibility());

        row(list, 0).performClick();
        // Clicking marks the notice read, which hides the mark, and opens the browse screen.
        waitUntil(() -> row(list, 0).findViewById(R.id.message_notifycation).getVisibility() == View.GONE);
        Intent browse = nextStarted(messages);
        assertEquals(MessageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        MessageBrowseActivity notice = open(MessageBrowseActivity.class, browse);
        // The title is filled after the content arrives, hence the wait. String.valueOf keeps a
        // null title from breaking the comparison.
        waitUntil(() -> "品牌中心上新：复方丹参滴丸".equals(String.valueOf(notice.getToolbar().getTitle())));
        WebView content = (WebView) notice.findViewById(R.id.message_browse_content);
        // The content is loaded into the WebView as data with a base URL, and is read back through
        // its shadow.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("复方丹参滴丸"));

        // 服务器记下已读：再打开列表时该条已无未读标记
        RecyclerView again = notices(open(MesssageActivtiy.class, intent));
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.message_notifycation).getVisibility());
        // Row 1 is still unread, so only the clicked notice changed.
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.message_notifycation).getVisibility());
    }

    @Test
    public void feedbackOverLimitToastsElseMails() {
        MainActivity main = login();
        FeedBackActivity feedback = open(FeedBackActivity.class, menu(main, 0, FeedBackActivity.class));
        // At 501 characters the counter starts with 501, submitting toasts that the text is too
        // long, and nothing starts. 500 characters are accepted, so the limit includes 500.
        type(feedback, R.id.feedback_input, "药".repeat(501));
        assertTrue(text(feedback.findViewById(android.R.id.content), R.id.max_counter).startsWith("501/"));
        feedback.findViewById(R.id.commit_feedback).performClick();
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        String words = "药".repeat(500);
        type(feedback, R.id.feedback_input, words);
        feedback.findViewById(R.id.commit_feedback).performClick();
        // Accepted feedback becomes a SENDTO mailto intent. Its subject ends with the login
        // account, and its body is the typed text unchanged.
        Intent mail = nextStarted(feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("意见反馈-admin", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(words, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = login();
        AboutActivity about = open(AboutActivity.class, menu(main, 1, AboutActivity.class));
        View screen = about.findViewById(android.R.id.content);
        // The about screen shows the app name and version 1.0.
        assertTrue(shows(screen, "药店宝"));
        assertTrue(shows(screen, "版本号：1.0"));
    }

    @Test
    public void versionRowShowsNewOrToastsLatest() {
        // With the property at 1.1, newer than the 1.0 shown on the about screen, the version row
        // shows NEW.
        System.setProperty("ydh.beta.upgrade", "1.1");
        MainActivity main = login();
        RecyclerView menu = (RecyclerView) tab(main, R.id.tab_personal, 2).findViewById(R.id.recyclerView);
        TextView mark = (TextView) row(menu, 2).findViewById(R.id.item_new);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("NEW", mark.getText().toString());

        // With the property at 1.0 before the click, the check finds nothing newer and only
        // toasts.
        System.setProperty("ydh.beta.upgrade", "1.0");
        row(menu, 2).performClick();
        assertEquals("当前已经是最新版本了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutOpensLoginAndFinishesMain() {
        MainActivity main = login();
        tab(main, R.id.tab_personal, 2).findViewById(R.id.logout).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout sets the push account to an empty string, not null.
        assertEquals("", XGPushManager.account);
    }

    @Test
    public void versionCheckReportsServerVersionAndInstallStartsAndExits() throws Exception {
        MainActivity main = login();
        final Version[] found = new Version[1];
        VersionUpdate update = new VersionUpdate(main, CommParams.getCommParams(main), null, true);
        update.setVersionCallback(new VersionUpdate.VersionCallback() {
            @Override
            public void onVersion(Version version) {
                found[0] = version;
            }
        });
        // The callback is registered first here, and it receives the server's version 1.1.
        update.checkVersion();
        waitUntil(() -> found[0] != null);
        assertEquals("1.1", found[0].getVersion());

        // 已装版本与服务器相同：只提示，不回调
        found[0] = null;
        // The installed versionName is changed through the shadow package manager's mutable
        // PackageInfo, so the next check reads 1.1.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1";
        update.checkVersion();
        waitUntil(() -> "当前已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(found[0]);

        File apk = new File(main.getCacheDir(), "ydh.apk");
        // While the file is absent, installApk starts nothing and main stays open.
        VersionUpdate.installApk(main, apk.getPath());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        assertTrue(apk.createNewFile());
        // Once the file exists, installApk starts ACTION_VIEW with the package-archive type and a
        // file URI of that path, then finishes main.
        VersionUpdate.installApk(main, apk.getPath());
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file://" + apk.getPath(), install.getData().toString());
        assertTrue(main.isFinishing());

        // 服务器回的data不是JSON对象：不回调，也不崩溃
        answerAll(answer(new int[0]));
        found[0] = null;
        LoadingProgress progress = new LoadingProgress(main, "正在检查...");
        progress.show();
        new VersionUpdate(main, CommParams.getCommParams(main), progress, true).checkVersion();
        // The wait ends when the progress dialog passed in is dismissed. That shows the bad answer
        // was handled without a callback.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(found[0]);
    }

    @Test
    public void orderSearchHonoursEndDateAndShowsEmptyAgain() {
        MainActivity main = login();
        View orders = tab(main, R.id.tab_order, 1);
        pick(orders, R.id.order_starttime, -15);
        // Setting the end date 5 days back drops the order that came first in the two-row search,
        // leaving the second supplier's.
        pick(orders, R.id.order_endtime, -5);
        assertEquals(day(-5), text(orders, R.id.order_endtime));
        RecyclerView list = search(orders, "", 1);
        assertEquals("供应商：九州通医药集团股份有限公司", text(row(list, 0), R.id.supplier));

        // A keyword with no match gives zero rows and brings the empty hint back.
        search(orders, "没有这个药", 0);
        waitUntil(() -> shows(orders.findViewById(R.id.flow_layout), "暂无数据"));
    }

    @Test
    public void orderListsKeepTheirPlaceOnTheNextPageAndLeaveTheSpinnerOnFailure() {
        MainActivity main = login();
        View orders = tab(main, R.id.tab_order, 1);
        // Every answer now holds 20 rows and 3 pages, so the first search shows 20 rows.
        answerAll(rows(3));
        RecyclerView list = search(orders, "", 20);

        // 第2页失败：列表留在原处，再滑到底部时重新请求第2页
        stopServer();
        // Reaching the last row asks for page 2, which fails. The failure toasts and the list
        // stays visible.
        list.smoothScrollToPosition(19);
        waitUntil(() -> settled() && "网络异常...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.getVisibility());
        answerAll(rows(3));
        // Scrolling back to the top and down again requests page 2 again. The list grows to 40
        // while the first visible row stays past 0, so the list was not reset to the top.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(19);
        waitUntil(() -> settled() && list.getAdapter().getItemCount() == 40);
        String retry = requests.get(requests.size() - 1);
        assertTrue(retry, retry.contains("page=2&"));
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        stopServer();
        Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("order_code", "D1");
        ViewGroup flow = (ViewGroup) open(OrderDetailActivity.class, intent).findViewById(R.id.flow_layout);
        // With the server stopped, the wait ends once the flow layout's first child is hidden
        // after the failed load.
        waitUntil(() -> flow.getChildAt(0).getVisibility() == View.GONE);
        answerAll(rows(2));
        RecyclerView lines = (RecyclerView) open(OrderDetailActivity.class, intent).findViewById(R.id.order_detail_recyclerview);
        // Detail lines page the same way: 20 rows, then 40 after scrolling to the end, keeping the
        // scroll position.
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 20);
        lines.smoothScrollToPosition(19);
        waitUntil(() -> settled() && lines.getAdapter().getItemCount() == 40);
        assertTrue(((LinearLayoutManager) lines.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        stopServer();
        MesssageActivtiy messages = open(MesssageActivtiy.class, new Intent(main, MesssageActivtiy.class));
        // The message list with the server stopped ends in the empty hint.
        waitUntil(() -> shows(messages.findViewById(R.id.flow_layout), "暂无数据"));
    }

    /** 一页20行订单(或订单明细)，共totalPage页 */
    private static String rows(int totalPage) {
        List<Map<String, Object>> item = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each row fills both order fields and a medic_name, so the same body serves the order
            // list and the detail list.
            Map<String, Object> row = new HashMap<>();
            row.put("orderCode", "D" + i);
            row.put("providerName", "供应商" + i);
            row.put("createTime", "2026-12-17 10:00:00");
            row.put("sts", "1");
            row.put("medic_name", "药品" + i);
            item.add(row);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("item", item);
        page.put("totalPage", totalPage);
        // Passed to answer() as the reply data. totalPage sets how many pages the list may
        // request.
        return answer(page);
    }

    /** 让主线程走一小段时间，滚动得以进行；总是true */
    private static boolean settled() {
        // Advancing 50 ms lets queued scroll frames run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** 点标签并返回该标签的界面 */
    private static View tab(MainActivity main, int tabId, int index) {
        main.findViewById(tabId).performClick();
        // The looper is idled so the fragment switch finishes before the fragment at that index is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** 从"我的"点菜单的一行，返回打开的界面 */
    private static Intent menu(MainActivity main, int position, Class<?> screen) {
        RecyclerView menu = (RecyclerView) tab(main, R.id.tab_personal, 2).findViewById(R.id.recyclerView);
        row(menu, position).performClick();
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static RecyclerView notices(MesssageActivtiy messages) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_recyclerview);
        // Each notices call waits for the three notices before the caller reads rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    /** 日期框选offset天前后的日期 */
    private static void pick(View screen, int field, int offset) {
        // Clicking the date field opens a DatePickerDialog, which is set to today plus offset and
        // confirmed. The looper is idled so the field text updates before the caller reads it.
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView search(View orders, String keyword, int rows) {
        ((TextView) orders.findViewById(R.id.query_keyword_edittext)).setText(keyword);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_recyclerview);
        // The adapter is captured before the click, so the wait only passes once a new adapter
        // with the expected count is set. An old adapter that happens to have that count cannot
        // satisfy it.
        RecyclerView.Adapter before = list.getAdapter();
        orders.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Builds year-month-day without zero padding, so month 3, day 5 gives a date ending in
        // -3-5, matching the order date fields. The other test class uses a padded format instead.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** 界面上有可见的这段文字 */
    private static boolean shows(View view, String text) {
        // A hidden view ends its branch, so text under a hidden parent does not count even if the
        // child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search goes depth-first through the children and stops at the first visible
            // match.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
