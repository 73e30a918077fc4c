/*
 * Hosts three fragments in one container: all are added once, and switching tabs shows one
 * fragment and hides the others while coloring the selected label. The personal fragment reports
 * its unread notice count to a badge, and push registration starts during init.
 */
package cn.valreno.ydh.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.valreno.ydh.R;
import cn.valreno.ydh.ui.base.BaseActivity;
import cn.valreno.ydh.ui.fragment.HomeFragment;
import cn.valreno.ydh.ui.fragment.MyOrderFragment;
import cn.valreno.ydh.ui.fragment.PersonalFragment;
import cn.valreno.ydh.util.XGPushRegister;

/**
 * 说明：主界面，首页、我的订单、我的三个标签
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i of tabs matches index i of fragments; select relies on both having three entries.
     */
    private TextView[] tabs = new TextView[3];
    private TextView badge;
    private Fragment[] fragments;

    @Override
    public void setView() {
        super.setView();
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        super.init();
        tabs[0] = (TextView) findViewById(R.id.tab_home);
        tabs[1] = (TextView) findViewById(R.id.tab_order);
        tabs[2] = (TextView) findViewById(R.id.tab_personal);
        badge = (TextView) findViewById(R.id.tab_badge);

        PersonalFragment personalFragment = new PersonalFragment();
        //未读通知数显示在"我的"标签上
        personalFragment.setMessageBageCallBack(new PersonalFragment.MessageBageCallBack() {
            @Override
            public void onShow(int unreadCount) {
                badge.setText("" + unreadCount);
                // The badge hides at zero; for example, 0 hides it and 3 shows "3".
                badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // This order defines the tab mapping: 0 home, 1 orders, 2 personal.
        fragments = new Fragment[]{new HomeFragment(), new MyOrderFragment(), personalFragment};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(R.id.main_container, fragment);
        }
        ft.commit();
        // Runs as a second transaction after the add commit, hiding fragments 1 and 2 and
        // highlighting the first tab.
        select(0);

        //注册推送
        new XGPushRegister(this).init();
    }

    @Override
    public void bind() {
        super.bind();
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
    }

    private void select(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.text_gray));
        }
        ft.commit();
    }
}
