/*
 * One page of stock alarm entries, each a StorageMedcine, with the total page count.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 库存预警的一页
 */
public class StorageAlarmResult {
    private int totalPage;
    private List<StorageMedcine> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<StorageMedcine> getItem() {
        return item;
    }
}
