/*
 * Read-only record of a user's check-in day, with the in and out times, all kept as strings
 * exactly as received.
 */
package cn.valreno.ydh.bean;

/**
 * 签到/签退记录
 */
public class CheckInUser {
    private String user_name;
    private String checkin_date;
    private String in_time;
    private String out_time;

    public String getUser_name() {
        return user_name;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getOut_time() {
        return out_time;
    }
}
