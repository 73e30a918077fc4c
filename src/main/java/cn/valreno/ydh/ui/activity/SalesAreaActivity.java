/*
 * Reuses BrandActivity's brand product screen for the promotions area, supplying its title, the
 * SALES_AREA adapter type and brand type 2.
 */
package cn.valreno.ydh.ui.activity;

import cn.valreno.ydh.adapter.PhoneShopAdapter;

/**
 * 促销专区：品牌商品中类型为2的
 */
public class SalesAreaActivity extends BrandActivity {

    @Override
    protected String getTitleText() {
        return "促销专区";
    }

    @Override
    protected int getAdapterType() {
        return PhoneShopAdapter.SALES_AREA;
    }

    @Override
    protected String getBrandType() {
        return "2";
    }
}
