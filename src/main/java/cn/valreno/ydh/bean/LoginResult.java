/*
 * Login reply holding the session id together with the user and organization objects that come
 * with it.
 */
package cn.valreno.ydh.bean;

/**
 * 登录返回信息
 */
public class LoginResult {
    private String sid;
    private User user;
    private Organization organization;

    public String getSid() {
        return sid;
    }

    public User getUser() {
        return user;
    }

    public Organization getOrganization() {
        return organization;
    }
}
