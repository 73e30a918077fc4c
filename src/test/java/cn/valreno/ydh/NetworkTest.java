/*
 * Checks how Biz requests deliver their results. The listener gets the answer on the main looper
 * only after the call returns, and a body that is not the expected JSON envelope goes to onError.
 * A stopped server reports an error and closes the progress dialog that was passed in. A second
 * login of the same account makes the next request show a dialog that leads back to login. Each
 * test sets the listener after starting the request, which works because delivery is asynchronous.
 */
package cn.valreno.ydh;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.okhttp.OkHttpListener;
import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.ui.activity.MainActivity;
import cn.valreno.ydh.view.LoadingProgress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends AppTestBase {
    /**
     * Holds the last response string or exception. Null means no callback has run yet, and the
     * tests wait for it to become non-null.
     */
    private final Object[] answer = new Object[1];
    private boolean onMainThread;

    private OkHttpListener listener() {
        return new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                // Records whether the callback ran on the main looper, for checking after the
                // wait.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                answer[0] = response;
            }

            @Override
            public void onError(Exception e) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                answer[0] = e;
            }
        };
    }

    @Test
    public void answerReachesListenerOnMainThreadAfterTheCall() {
        MainActivity main = login();
        Biz biz = new Biz(main, CommParams.getCommParams(main));
        biz.getUnreadCount();
        biz.setOkHttpListener(listener());
        // Nothing has been delivered when the call returns, so the answer can only arrive later.
        assertNull(answer[0]);

        waitUntil(() -> answer[0] != null);
        assertTrue(onMainThread);
        assertTrue(answer[0].toString(), answer[0].toString().contains("\"data\":\"2\""));
    }

    @Test
    public void secondLoginOfTheAccountEndsTheFirstSession() throws Exception {
        MainActivity main = login();
        //the same account logs in on another device
        new URL(server.getApiHeader() + "/api/userlogin?org_no=1001&login_name=admin"
                + "&password=e14fcd72fc01736928c70c08a0328de5").openStream().close();

        Biz biz = new Biz(main, CommParams.getCommParams(main));
        biz.getUnreadCount();
        biz.setOkHttpListener(listener());
        // Once the session has ended, the request raises an alert dialog instead of reaching the
        // listener, so answer stays null.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(answer[0]);

        // Confirming the dialog starts the login screen and finishes main.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void answerThatIsNotTheEnvelopeReachesOnError() {
        MainActivity main = login();
        //不是JSON的正文、没有code的JSON
        for (String body : new String[]{"服务器维护中", "{}"}) {
            answerAll(body);
            // The answer is reset on each round, so the wait only sees this body's callback.
            answer[0] = null;
            Biz biz = new Biz(main, CommParams.getCommParams(main));
            biz.getUnreadCount();
            biz.setOkHttpListener(listener());
            waitUntil(() -> answer[0] != null);
            assertTrue(body, answer[0] instanceof Exception);
        }
    }

    @Test
    public void unreachableServerReportsErrorAndDismissesProgress() {
        MainActivity main = login();
        stopServer();
        LoadingProgress progress = new LoadingProgress(main, "正在加载...");
        progress.show();
        // The progress dialog is passed to Biz, and after the failure the latest dialog must no
        // longer be showing.
        Biz biz = new Biz(main, CommParams.getCommParams(main), progress);
        biz.getUnreadCount();
        biz.setOkHttpListener(listener());

        waitUntil(() -> answer[0] != null);
        assertTrue(answer[0] instanceof Exception);
        assertTrue(onMainThread);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
