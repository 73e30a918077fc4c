/*
 * Shows the login form prefilled from the "user" preferences, checks the three fields and sends a
 * signed login request through UserLogin. The request carries an MD5 of the password, a device id,
 * a timestamp and a sign made from the MD5 of the device id plus the timestamp. On success the
 * response JSON is unpacked into organization and user details, which go into the "user"
 * preferences. The same parameter map, now with the sid, is saved as the common parameters, and
 * MainActivity replaces this screen. The LoadingProgress is shown before the request and handed to
 * UserLogin.
 */
package cn.valreno.ydh.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.valreno.ydh.R;
import cn.valreno.ydh.bean.BaseResult;
import cn.valreno.ydh.bean.LoginResult;
import cn.valreno.ydh.bean.Organization;
import cn.valreno.ydh.constants.C;
import cn.valreno.ydh.module.UserLogin;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.EditorHelper;
import cn.valreno.ydh.util.FocusChanger;
import cn.valreno.ydh.util.SystemUtils;
import cn.valreno.ydh.view.BgViewAware;
import cn.valreno.ydh.view.LoadingProgress;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    private EditText mPlatform;
    private EditText mLogin;
    private EditText mPassword;
    private Button doLogin;
    private ImageLoader imageLoader;
    private LinearLayout root;
    /**
     * Built by the field initializer, once per activity instance, and shared with UserLogin.
     */
    private LoadingProgress progress = new LoadingProgress(this, "正在登录...");

    @Override
    public void setView() {
        super.setView();
        transparentStatusBar();
        setContentView(R.layout.activity_login);
    }

    @Override
    public void init() {
        super.init();
        imageLoader = ImageLoader.getInstance();
        mPlatform = (EditText) findViewById(R.id.platform_account);
        mLogin = (EditText) findViewById(R.id.login_account);
        mPassword = (EditText) findViewById(R.id.password);
        root = (LinearLayout) findViewById(R.id.root);
        imageLoader.displayImage("drawable://" + R.mipmap.login_background, new BgViewAware(root));
        doLogin = (Button) findViewById(R.id.do_login);
        initUserInfo();
    }

    /**
     * Fills the form from saved values, and each missing key gives an empty field. pwd is removed
     * on a successful login, so after that the password field starts empty.
     */
    private void initUserInfo() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String orgno = sp.getString("org_no", "");
        String loginname = sp.getString("login_name", "");
        String pwd = sp.getString("pwd", "");
        mPlatform.setText(orgno);
        mLogin.setText(loginname);
        mPassword.setText(pwd);
    }

    @Override
    public void bind() {
        super.bind();
        // Touching the background moves focus to the root layout and off the edit fields;
        // returning false lets the touch carry on to other handlers.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                root.setFocusable(true);
                root.setFocusableInTouchMode(true);
                root.requestFocus();
                return false;
            }
        });

        /**
         * 点击登录按钮
         */
        doLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fields are checked in order (platform, login name, password), and only the first
                // empty one is reported.
                if (EditorHelper.isNull(mPlatform)) {
                    Toast.makeText(LoginActivity.this, "平台账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (EditorHelper.isNull(mLogin)) {
                    Toast.makeText(LoginActivity.this, "登录账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (EditorHelper.isNull(mPassword)) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    progress.show();
                    // Final so the success callback can add sid to this same map before saving it.
                    final HashMap<String, String> map = new HashMap<>();
                    //根据当前时间和机器ID生成签名
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sDateFormat.format(new Date());
                    String deviceid = SystemUtils.getAndroidId(LoginActivity.this);
                    // The sign hashes the device id followed by the local-time timestamp in
                    // yyyy-MM-dd HH:mm:ss form; both inputs are also sent as their own fields.
                    String sign = SystemUtils.MD5(deviceid + date);
                    map.put("org_no", mPlatform.getText().toString());
                    map.put("login_name", mLogin.getText().toString());
                    // Only the MD5 hash of the typed password goes into the map, not the plain
                    // text.
                    map.put("password", SystemUtils.MD5(mPassword.getText().toString()));
                    map.put("deviceid", deviceid);
                    map.put("timestamp", date);
                    map.put("sign", sign);
                    map.put("device_type", C.ANDROID);
                    map.put("apptype", "1");
                    UserLogin userLogin = new UserLogin(LoginActivity.this, map, progress);
                    userLogin.sign();
                    userLogin.setLoginCallBack(new UserLogin.UserLoginInterface() {

                        @Override
                        public void onSuccess(String res) {
                            Gson gson = new Gson();
                            // The response is parsed twice: the outer BaseResult holds data as a
                            // JSON string, which is parsed again into LoginResult.
                            BaseResult result = gson.fromJson(res, BaseResult.class);
                            String data = result.getData();
                            LoginResult loginResult = gson.fromJson(data, LoginResult.class);
                            Organization org = loginResult.getOrganization();
                            String areaCode = org.getAreaCode();
                            String sid = loginResult.getSid();
                            map.put("sid", sid);
                            //保存areaCode、sid等登录信息
                            SharedPreferences.Editor spe = getSharedPreferences("user", MODE_PRIVATE).edit();
                            spe.putString("areaCode", areaCode);
                            spe.remove("pwd");
                            spe.putString("user_name", loginResult.getUser().getName());
                            spe.putString("org_name", loginResult.getOrganization().getOrgname());
                            spe.putString("org_code", loginResult.getOrganization().getOrgNo());
                            // commit writes synchronously, so the saved values are in place before
                            // MainActivity starts.
                            spe.commit();
                            CrashReport.setUserId(loginResult.getOrganization().getOrgname() + "-" + loginResult.getUser().getName());
                            // The map now holds the login fields plus sid and is stored as the
                            // common parameters that the other screens fetch through
                            // CommParams.getCommParams.
                            CommParams.saveData(LoginActivity.this, map);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // finish removes the login screen, so Back from the main screen does
                            // not return here.
                            finish();
                        }

                        @Override
                        public void onError(String code, String msg) {

                        }

                    });
                }
            }
        });
        FocusChanger.setFocusChange(this, mPlatform);
        FocusChanger.setFocusChange(this, mLogin);
        FocusChanger.setFocusChange(this, mPassword);
    }
}
