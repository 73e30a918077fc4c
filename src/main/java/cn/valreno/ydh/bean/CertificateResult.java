/*
 * One page of certificate records plus the total page count, used for paging through the list.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 证照预警的一页
 */
public class CertificateResult {
    private int totalPage;
    private List<Certificate> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Certificate> getItem() {
        return item;
    }
}
