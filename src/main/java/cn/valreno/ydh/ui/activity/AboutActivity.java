/*
 * Fills the about screen's version label from SystemUtils under the toolbar title "关于".
 */
package cn.valreno.ydh.ui.activity;

import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.util.SystemUtils;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends BaseActivity {
    private TextView mVersion;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_about);
    }

    @Override
    public void init() {
        super.init();
        setToolbarTitle("关于");
        mVersion = (TextView) findViewById(R.id.about_version);
        // Starts empty, so a failed lookup still shows the label, just without a number.
        String version = "";
        try {
            version = SystemUtils.getVersion(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVersion.setText("版本号：" + version);
    }

    @Override
    public void bind() {
        super.bind();
    }
}
