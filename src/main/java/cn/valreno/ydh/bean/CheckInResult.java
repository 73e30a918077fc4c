/*
 * One page of check-in records, along with the total number of pages available.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 签到记录的一页
 */
public class CheckInResult {
    private int totalPage;
    private List<CheckInUser> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<CheckInUser> getItem() {
        return item;
    }
}
