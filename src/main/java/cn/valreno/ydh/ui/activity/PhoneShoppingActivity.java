/*
 * Reuses the BrandActivity screen with its own layout, title and adapter type. It loads plans
 * through GetPlan instead of the brand request and filters the shown list as the search text
 * changes.
 */
package cn.valreno.ydh.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.valreno.ydh.R;
import cn.valreno.ydh.adapter.PhoneShopAdapter;
import cn.valreno.ydh.module.GetPlan;
import cn.valreno.ydh.okhttp.Biz;
import cn.valreno.ydh.okhttp.CommParams;
import cn.valreno.ydh.util.SearchUtil;

/**
 * 手机购物：进货计划列表，可按药品名称搜索
 */
public class PhoneShoppingActivity extends BrandActivity {
    private EditText searchEdit;

    @Override
    public void init() {
        super.init();
        // Runs after super.init, so the layout from getLayoutId must contain search_edit.
        searchEdit = (EditText) findViewById(R.id.search_edit);
    }

    @Override
    public void bind() {
        super.bind();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text restores the full plans list. Otherwise the SearchUtil matches become
                // shownList, so quantity and cart positions refer to the filtered rows.
                if (text.equals("")) {
                    showList(plans);
                } else {
                    showList(SearchUtil.search(text, plans));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_shopping;
    }

    @Override
    protected String getTitleText() {
        return "手机购物";
    }

    @Override
    protected int getAdapterType() {
        return PhoneShopAdapter.PHOHE_SHOPPING;
    }

    @Override
    protected Biz requestPlans() {
        GetPlan getPlan = new GetPlan(this, CommParams.getCommParams(this));
        Biz biz = getPlan.getPlan();
        biz.getPlan();
        return biz;
    }
}
