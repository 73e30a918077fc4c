package cn.valreno.ydh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valreno.ydh.ui.activity.LoginActivity;
import cn.valreno.ydh.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server's replacement on loopback, started once and reset per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;
    private static int port;
    private static HttpServer fake;
    private static boolean stopped;
    /** The requests that answerAll's answers met in this test, "METHOD uri body" each. */
    protected static final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = AppServer.start(0);
            port = server.getPort();
            System.setProperty("ydh.api_header", server.getApiHeader());
        }
        server.reset();
        requests.clear();
    }

    @After
    public void restartServer() {
        if (stopped) {
            stopServer();
            server = AppServer.start(port);
            stopped = false;
        }
    }

    /** Nothing answers on the server's port until the test ends (or answerAll). */
    protected static void stopServer() {
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        if (!stopped) {
            server.stop();
            stopped = true;
        }
    }

    /** Answers every request on the server's port with this body until the test ends. */
    protected static void answerAll(String body) {
        stopServer();
        try {
            fake = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        fake.createContext("/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        fake.start();
    }

    /** The server's envelope with code 0000 and the data as JSON text. */
    protected static String answer(Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", "0000");
        m.put("msg", "");
        m.put("data", data == null ? null : new Gson().toJson(data));
        return new Gson().toJson(m);
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to the row, lays it out and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static LoginActivity fillLogin(String org, String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.platform_account, org);
        type(activity, R.id.login_account, login);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.do_login).performClick();
        return activity;
    }

    /** Logs in through the login screen as the seed's first user and opens the main screen. */
    protected static MainActivity login() {
        Intent main = nextStarted(fillLogin("1001", "admin", "123456"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return open(MainActivity.class, main);
    }
}
