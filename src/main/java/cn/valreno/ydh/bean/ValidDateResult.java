/*
 * One page of medicines with their validity dates, plus the total number of pages.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 近效期商品的一页
 */
public class ValidDateResult {
    private int totalPage;
    private List<MedicineWithValidDate> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MedicineWithValidDate> getItem() {
        return item;
    }
}
