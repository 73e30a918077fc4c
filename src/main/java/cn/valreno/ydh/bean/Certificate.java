/*
 * Read-only holder for a certificate's name, code and end date text. It has no setters, so it is
 * filled only by deserialization.
 */
package cn.valreno.ydh.bean;

/**
 * 证照信息，end_date形如"2026-12-17 00:00:00"
 */
public class Certificate {
    private String name;
    private String code;
    private String end_date;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getEnd_date() {
        return end_date;
    }
}
