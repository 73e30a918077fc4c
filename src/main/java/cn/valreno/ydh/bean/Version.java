/*
 * Holds a single version string read from a server reply.
 */
package cn.valreno.ydh.bean;

/**
 * 服务器发布的版本
 */
public class Version {
    private String version;

    public String getVersion() {
        return version;
    }
}
