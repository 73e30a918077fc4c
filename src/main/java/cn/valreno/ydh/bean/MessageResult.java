/*
 * One page of notices, with the total page count used for paging.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 通知公告的一页
 */
public class MessageResult {
    private int totalPage;
    private List<Message> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Message> getItem() {
        return item;
    }
}
