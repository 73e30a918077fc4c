/*
 * Read-only organization record holding its number, name and area code as received.
 */
package cn.valreno.ydh.bean;

/**
 * 机构（门店）信息
 */
public class Organization {
    private String orgNo;
    private String orgname;
    private String areaCode;

    public String getOrgNo() {
        return orgNo;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
