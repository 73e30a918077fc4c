package cn.valreno.ydh.ui.base;

import android.support.v4.app.Fragment;

/**
 * 说明：Fragment基类
 */
public class BaseFragment extends Fragment {
}
