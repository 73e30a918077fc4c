/*
 * One page of sales ranking entries, with the total page count.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 销售排行的一页
 */
public class SaleRankResult {
    private int totalPage;
    private List<Medicine> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Medicine> getItem() {
        return item;
    }
}
