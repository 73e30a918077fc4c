/*
 * Drives the login screen, the main tabs, the home figures and the four report screens opened from
 * home tiles against the test server, and also checks two utility classes. Most tests start from
 * login(), open a tab or tile, wait for asynchronous answers with waitUntil, and then read text
 * from RecyclerView rows. After answerAll, later requests get the given body: in the second test
 * the correct password then fails. The recorded requests list exposes the sent request text. The
 * private helpers at the end find fragments, read and close dialogs, set date pickers and build
 * yyyy-MM-dd strings relative to today.
 */
package cn.valreno.ydh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.valreno.ydh.bean.CheckInUser;
import cn.valreno.ydh.bean.Medicine;
import cn.valreno.ydh.module.CheckInRecord;
import cn.valreno.ydh.module.UserLogin;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.activity.CertificateWarningActivity;
import cn.valreno.ydh.ui.activity.InventoryWarningActivity;
import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.ui.activity.MainActivity;
import cn.valreno.ydh.ui.activity.MedicineValidDateActivity;
import cn.valreno.ydh.ui.activity.SaleSortActivity;
import cn.valreno.ydh.ui.fragment.HomeFragment;
import cn.valreno.ydh.ui.fragment.MyOrderFragment;
import cn.valreno.ydh.ui.fragment.PersonalFragment;
import cn.valreno.ydh.util.RankUtil;
import cn.valreno.ydh.util.ZzParttern;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginHomeReportsTest extends AppTestBase {

    @Test
    public void loginChecksFieldsShowsServerErrorStoresUserAndFillsFieldsNextTime() {
        // Each of the three cases leaves exactly one field empty, so each toast pins which field
        // the check names.
        fillLogin("", "admin", "123456");
        assertEquals("平台账号不能为空", ShadowToast.getTextOfLatestToast());
        fillLogin("1001", "", "123456");
        assertEquals("登录账号不能为空", ShadowToast.getTextOfLatestToast());
        fillLogin("1001", "admin", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // With a wrong password the server's error message is toasted and nothing is started, so
        // the login screen stays open.
        LoginActivity wrong = fillLogin("1001", "admin", "000000");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = fillLogin("1001", "admin", "123456");
        // Only the correct password starts MainActivity, and the login screen then finishes
        // itself.
        Intent main = nextStarted(right);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(right.isFinishing());
        // A successful login writes area code, user name, shop name and platform account into the
        // user preferences file.
        SharedPreferences sp = right.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("330106", sp.getString("areaCode", null));
        assertEquals("王晓梅", sp.getString("user_name", null));
        assertEquals("仁心大药房", sp.getString("org_name", null));
        assertEquals("1001", sp.getString("org_code", null));
        // No password is stored, which is why a fresh login screen below shows an empty password
        // field.
        assertNull(sp.getString("pwd", null));
        // The common request parameters come from what login stored. org_no and login_name are the
        // typed accounts, and sid must be non-empty.
        HashMap<String, String> common = CommParams.getCommParams(right);
        assertEquals("1001", common.get("org_no"));
        assertEquals("admin", common.get("login_name"));
        assertFalse(common.get("sid").isEmpty());

        // A new login screen fills both account fields from the stored values but leaves the
        // password blank.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("1001", text(again, R.id.platform_account));
        assertEquals("admin", text(again, R.id.login_account));
        assertEquals("", text(again, R.id.password));
    }

    @Test
    public void loginPostsThePasswordShowsTheKeyboardAndReportsAnUnreachableServer() {
        // From here every request is answered with this error body, so even the correct password
        // ends in the error toast. The test only inspects the request it sent.
        answerAll("{\"code\":\"0001\",\"msg\":\"用户名或密码错误\"}");
        LoginActivity login = fillLogin("1001", "admin", "123456");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded request must be a POST to the login path. Its text must carry the
        // password as this fixed value for the typed 123456, not as typed. The request text is the
        // assertion message, so a failure prints it.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /appserver/api/userlogin "));
        assertTrue(requests.get(0), requests.get(0).contains("password=e14fcd72fc01736928c70c08a0328de5"));

        // Focusing the password field must bring up the soft keyboard.
        login.findViewById(R.id.password).requestFocus();
        assertTrue(shadowOf((InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // With the server stopped, a UserLogin built directly with empty parameters must fail and
        // leave the network-error toast.
        stopServer();
        final String[] failed = new String[1];
        UserLogin userLogin = new UserLogin(login, new HashMap<String, String>(), null);
        // sign() starts before the callback is registered. The result arrives asynchronously, so
        // the callback set on the next line still receives it.
        userLogin.sign();
        userLogin.setLoginCallBack(new UserLogin.UserLoginInterface() {
            @Override
            public void onError(String code, String msg) {
                // Prefixing an empty string turns a null message into the text "null". That way
                // failed[0] becomes non-null whenever onError runs, and the wait below ends.
                failed[0] = "" + msg;
            }

            @Override
            public void onSuccess(String msg) {
            }
        });
        waitUntil(() -> failed[0] != null);
        assertEquals("网络异常...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenHasThreeTabsRegistersPushAndShowsUnreadBadge() {
        // Both push fields are cleared first, so the assertions below see values written by this
        // login and not by an earlier test.
        XGPushManager.account = null;
        XGPushManager.tag = null;
        MainActivity main = login();
        assertEquals("首页", text(main, R.id.tab_home));
        assertEquals("我的订单", text(main, R.id.tab_order));
        assertEquals("我的", text(main, R.id.tab_personal));
        // After login, home is the visible fragment. The order fragment already exists but is
        // hidden; if it were missing, fragment() would return null and this line would throw.
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        assertTrue(fragment(main, MyOrderFragment.class).isHidden());

        // The switch to the personal tab is waited for rather than assumed to be immediate. Once
        // it is visible, home must be hidden.
        main.findViewById(R.id.tab_personal).performClick();
        waitUntil(() -> !fragment(main, PersonalFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        // The push account is the platform account and the login account joined by a hyphen, here
        // 1001-admin. The tag is the stored area code.
        assertEquals("1001-admin", XGPushManager.account);
        assertEquals("330106", XGPushManager.tag);

        TextView badge = (TextView) main.findViewById(R.id.tab_badge);
        // The badge only turns visible once the unread count arrives, and the server reports 2.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void homeShowsTodaysFiguresAndThenAChosenRange() {
        MainActivity main = login();
        View home = fragment(main, HomeFragment.class).getView();
        TextView sale = (TextView) home.findViewById(R.id.sale_data);
        // Each box shows a label line, then profit, then total. The wait is needed because the
        // figures come from the server after the fragment is shown.
        waitUntil(() -> sale.getText().toString().equals("营业额\n利润：155.98\n总额：442.0"));
        assertEquals("药品\n利润：60.18\n总额：198.1", text(home, R.id.medcine_data));
        assertEquals("非药\n利润：6.0\n总额：19.9", text(home, R.id.unmedcine_data));
        assertEquals("器械\n利润：10.0\n总额：25.0", text(home, R.id.machine_data));
        assertEquals("保健\n利润：79.2\n总额：198.0", text(home, R.id.healthy_data));

        // The more button opens an alert dialog with start and end date pickers. The range is set
        // to three days ago through yesterday, and confirming reloads the boxes with that range's
        // figures.
        home.findViewById(R.id.bt_more).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        setDate((DatePicker) dialog.findViewById(R.id.start_date), -3);
        setDate((DatePicker) dialog.findViewById(R.id.end_date), -1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> sale.getText().toString().equals("营业额\n利润：210.99\n总额：624.2"));
        assertEquals("药品\n利润：119.47\n总额：395.4", text(home, R.id.medcine_data));
        assertEquals("器械\n利润：18.0\n总额：45.0", text(home, R.id.machine_data));
    }

    @Test
    public void salesRankShowsTodaysRowsAndSortsByTheThreeButtons() {
        // Tile 0 on the home grid opens the sales ranking.
        SaleSortActivity rank = openTile(login(), 0, SaleSortActivity.class);
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.sale_recycler);
        // Today's ranking has 8 rows. Its default order matches the order after pressing the money
        // button, as the end of this test checks.
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("蛋白粉", text(row(list, 0), R.id.med_name));
        assertEquals("￥198.0", text(row(list, 0), R.id.sale_amount));

        // Each sort button reorders the rows at once, because the rows are read right after the
        // click with no wait.
        rank.findViewById(R.id.sort_count).performClick();
        assertEquals("医用外科口罩", text(row(list, 0), R.id.med_name));
        assertEquals("5", text(row(list, 0), R.id.sale_singular));

        rank.findViewById(R.id.sort_profit).performClick();
        assertEquals("￥79.2", text(row(list, 0), R.id.profit_amount));
        // Row 7 is the last of the 8 rows, so by profit descending it holds the lowest profit,
        // 0.6.
        assertEquals("￥0.6", text(row(list, 7), R.id.profit_amount));

        rank.findViewById(R.id.sort_money).performClick();
        assertEquals("蛋白粉", text(row(list, 0), R.id.med_name));
        assertEquals("￥1.0", text(row(list, 7), R.id.sale_amount));
    }

    @Test
    public void inventoryWarningSearchesPagesAndKeepsOneLimitTicked() {
        InventoryWarningActivity warn = openTile(login(), 1, InventoryWarningActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) warn.findViewById(R.id.ptr_recyclerview)).getRecyclerView();
        // A search with no keyword loads a first page of 20 rows.
        warn.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals("阿莫西林胶囊", text(row(list, 0), R.id.med_name));
        assertEquals("520", text(row(list, 0), R.id.inventory));

        list.smoothScrollToPosition(19);
        waitUntil(() -> {
            // Each check advances the main looper by 50 ms so the smooth scroll can run. Reaching
            // the last row loads the next page, which brings the count to 22.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == 22;
        });

        CheckBox upper = (CheckBox) warn.findViewById(R.id.inventory_uplimit);
        CheckBox lower = (CheckBox) warn.findViewById(R.id.inventory_downlimit);
        // The upper limit box starts ticked and this click unticks it. After lower is ticked, the
        // latest dialog must be showing the warning that one of the two limits must be chosen, and
        // dialogMessage closes it.
        upper.performClick();
        assertFalse(upper.isChecked());
        lower.performClick();
        assertTrue(lower.isChecked());
        assertEquals("库存上限、库存下限必须选中一项", dialogMessage());

        // A keyword search replaces the whole list with the one matching row.
        type(warn, R.id.medcine_search_edit, "颗粒");
        warn.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("板蓝根颗粒", text(row(list, 0), R.id.med_name));
        assertEquals("18", text(row(list, 0), R.id.inventory));
    }

    @Test
    public void certificateWarningSearchesDaysAndRejectsLeadingZeroOrEmpty() {
        CertificateWarningActivity warn = openTile(login(), 2, CertificateWarningActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) warn.findViewById(R.id.ptr_recyclerview)).getRecyclerView();
        // A count of 30 days returns three certificates. The third expires 20 days from today,
        // shown as yyyy-MM-dd.
        type(warn, R.id.date_search_edit, "30");
        warn.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("医疗器械经营许可证", text(row(list, 0), R.id.certificate_name));
        assertEquals(day(20), text(row(list, 2), R.id.certificate_validdate));

        // Both a leading zero and an empty field must open a new dialog on every click, checked by
        // comparing with the dialog that was latest before. Both show the leading-zero message,
        // even for empty input.
        for (String days : new String[]{"030", ""}) {
            Dialog before = ShadowDialog.getLatestDialog();
            type(warn, R.id.date_search_edit, days);
            warn.findViewById(R.id.search_button).performClick();
            assertTrue(ShadowDialog.getLatestDialog() != before);
            assertEquals("日期不能以0开头", dialogMessage());
        }
    }

    @Test
    public void nearExpirySearchesDays() {
        MedicineValidDateActivity near = openTile(login(), 3, MedicineValidDateActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) near.findViewById(R.id.ptr_recyclerview)).getRecyclerView();
        // A count of 5 days returns five rows. The first expired ten days ago, so past expiry
        // dates are included.
        type(near, R.id.date_search_edit, "5");
        near.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("阿莫西林胶囊", text(row(list, 0), R.id.med_name));
        assertEquals(day(-10), text(row(list, 0), R.id.med_validdate));

        // 结果还在时再搜索：列表先清空，滚动不会越界
        type(near, R.id.date_search_edit, "3650");
        near.findViewById(R.id.search_button).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Building row 0 makes the list lay out bound rows before the next search starts.
        row(list, 0);
        near.findViewById(R.id.search_button).performClick();
        // The scroll runs right after the second click, before its answer arrives. The wait then
        // expects the full 20 rows again.
        list.scrollBy(0, 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void reportsWithoutDataShowNoRows() {
        MainActivity main = login();
        // Every later answer carries null data. Each report must end with zero rows instead of
        // failing.
        answerAll(answer(null));
        SaleSortActivity rank = openTile(main, 0, SaleSortActivity.class);
        // The wait needs exactly one recorded request and a latest dialog that is no longer
        // showing, so the zero count is read only after the answer was handled.
        waitUntil(() -> requests.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) rank.findViewById(R.id.sale_recycler)).getAdapter().getItemCount());

        InventoryWarningActivity warn = openTile(main, 1, InventoryWarningActivity.class);
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) warn.findViewById(R.id.ptr_recyclerview);
        warn.findViewById(R.id.search_button).performClick();
        waitUntil(() -> ptr.getRecyclerView().getAdapter() != null);
        assertEquals(0, ptr.getRecyclerView().getAdapter().getItemCount());
        // An empty answer must not leave the pull-to-refresh view spinning.
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void checkInRecordHandsOverTheServersRecordsAndPageCount() {
        MainActivity main = login();
        HashMap<String, String> params = CommParams.getCommParams(main);
        // Asking for page 1 with 5 per page, the server answers 5 records and a page count of 2.
        params.put("page", "1");
        params.put("limit", "5");
        final List<CheckInUser> records = new ArrayList<>();
        final int[] pages = new int[1];
        CheckInRecord record = new CheckInRecord(main, params, null);
        // getRecord() starts before the callback is set; delivery is asynchronous, so the callback
        // still receives the result.
        record.getRecord();
        record.setCheckInRecordCallBack(new CheckInRecord.CheckInRecordCallBack() {
            @Override
            public void onSuccess(List<CheckInUser> list, int maxPage) {
                records.addAll(list);
                pages[0] = maxPage;
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // A page count of 0 marks that no callback has run yet, because the server's answer sets
        // it to 2.
        waitUntil(() -> pages[0] != 0);
        assertEquals(2, pages[0]);
        assertEquals(5, records.size());
        assertEquals("张丽", records.get(0).getUser_name());
        // The in-time is today's date plus a fixed clock time, and no out-time is given.
        assertEquals(day(0).substring(0, 10) + " 08:52:40", records.get(0).getIn_time());
        assertNull(records.get(0).getOut_time());
    }

    @Test
    public void rankUtilSortsEachKeyDescending() {
        List<Medicine> meds = new ArrayList<>(Arrays.asList(med("a", 1, 9, 5), med("b", 3, 1, 9), med("c", 2, 5, 1)));
        // Key 1 sorts by money (b 3, c 2, a 1 gives bca). Key 2 sorts by profit (a 9, c 5, b 1
        // gives acb). Key 3 sorts by sale count (b 9, a 5, c 1 gives bac). All values are
        // distinct, so the list order left by the previous call does not change the result.
        assertEquals("bca", names(RankUtil.BubbleRank(meds, 1)));
        assertEquals("acb", names(RankUtil.BubbleRank(meds, 2)));
        assertEquals("bac", names(RankUtil.BubbleRank(meds, 3)));
    }

    @Test
    public void dayCountMustBeDigitsNotStartingWithZero() {
        assertTrue(ZzParttern.isValidDate("7") && ZzParttern.isValidDate("365"));
        // Rejected inputs are a lone zero, a sign, a trailing letter, a leading space and null.
        // The accepted ones are plain digits that start with 1 to 9.
        for (String bad : new String[]{"0", "-5", "3a", " 30", null}) {
            assertFalse(bad, ZzParttern.isValidDate(bad));
        }
    }

    /**
     * Clicks the home grid tile at the given position and checks that the started intent targets
     * the expected class. It then opens that activity from the same intent, so any extras reach
     * it.
     */
    private static <T extends Activity> T openTile(MainActivity main, int position, Class<T> type) {
        RecyclerView tiles = (RecyclerView) fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        row(tiles, position).performClick();
        Intent intent = nextStarted(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Returns the first fragment of the given class from the activity's support fragment manager,
     * or null if none is attached. Callers dereference the result right away, so a missing
     * fragment fails with a null pointer.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Asserts that the latest alert dialog is showing and reads its message before pressing the
     * positive button. The click closes the dialog, so the next step starts with no dialog open.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = text(dialog.findViewById(android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /**
     * Moves the picker to today plus offset days. Calendar.add carries over into month and year,
     * so an offset of -3 on day 2 lands in the previous month.
     */
    private static void setDate(DatePicker picker, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Formats today plus offset days as zero-padded yyyy-MM-dd, the form the certificate and
     * expiry rows show.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Builds a Medicine with only the four fields the ranking keys and the name check read.
     */
    private static Medicine med(String name, double money, double profit, int count) {
        Medicine m = new Medicine();
        m.setMedic_name(name);
        m.setMoney(money);
        m.setTax_gross_profit(profit);
        m.setSaleCount(count);
        return m;
    }

    /**
     * Joins the names in list order, so one-letter names give a compact order string such as bca.
     */
    private static String names(List<Medicine> meds) {
        StringBuilder sb = new StringBuilder();
        for (Medicine m : meds) {
            sb.append(m.getMedic_name());
        }
        return sb.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
