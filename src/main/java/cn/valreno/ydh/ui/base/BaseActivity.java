/*
 * Base for the app's screens: onCreate registers the activity with App and then calls setView,
 * init and bind in that order, so subclasses set the layout first, then find views, then attach
 * listeners. setContentView also picks up a view with id toolbar, when the layout has one, as the
 * action bar. onDestroy unregisters the activity from App.
 */
package cn.valreno.ydh.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.valreno.ydh.App;
import cn.valreno.ydh.R;
import cn.valreno.ydh.okhttp.OkHttpUtils;

/**
 * 说明：界面基类，依次调用setView()、init()、bind()
 */
public class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        setView();
        init();
        bind();
    }

    public void setView() {
    }

    public void init() {
    }

    public void bind() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up on every layout set; getToolbar returns null when the layout has no toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    //状态栏透明，内容延伸到状态栏下
    public void transparentStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    //取消本界面发出的请求
    public void cancelHttp() {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
