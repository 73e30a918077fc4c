/*
 * Stand-in for the app's host (a phone): starts the app server's replacement on loopback, points
 * the app at it (system property ydh.api_header), launches the manifest's launcher activity under
 * Robolectric, writes a PNG of the screen (property ydh.screen, default target/screen.png) and
 * prints the screen's texts. Run it with: mvn -q test -Dtest=Launcher
 */
package host;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("ydh.api_header", server.getApiHeader());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            Class<?> activityClass = Class.forName(launcher.activityInfo.name);
            View screen = Robolectric.buildActivity(activityClass.asSubclass(android.app.Activity.class), main)
                    .setup().get().getWindow().getDecorView();
            //give the image loader's threads time to deliver the background
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            String file = System.getProperty("ydh.screen", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(launcher.activityInfo.name + " (" + file + ")");
            printTexts(screen);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 || !(view instanceof EditText)
                    ? text.getText().toString() : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
