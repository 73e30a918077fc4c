/*
 * Callbacks a list screen implements to show loading, empty and error states.
 */
package cn.valreno.ydh.view;

/**
 * 列表界面的加载状态
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    void showEmpty();

    void showError(Exception e);
}
