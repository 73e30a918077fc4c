/*
 * Checks that the package's launcher entry resolves to the login screen, and that the opened
 * screen shows hinted fields for the platform account, the login account and the password, plus a
 * login button.
 */
package cn.valreno.ydh;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import cn.valreno.ydh.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FrameTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithItsFieldsAndButton() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("cn.valreno.ydh");
        // Takes the first activity that the package manager resolves for a main launcher intent
        // limited to this package. If nothing resolves, get(0) throws before the name assertion
        // runs.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);

        LoginActivity login = open(LoginActivity.class, main);
        assertEquals("平台账号", ((EditText) login.findViewById(R.id.platform_account)).getHint().toString());
        assertEquals("登录账号", ((EditText) login.findViewById(R.id.login_account)).getHint().toString());
        assertEquals("密码", ((EditText) login.findViewById(R.id.password)).getHint().toString());
        assertTrue(login.findViewById(R.id.do_login) instanceof Button);
    }
}
