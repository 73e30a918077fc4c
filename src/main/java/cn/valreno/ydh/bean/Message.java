/*
 * Notice record whose fields are read-only except newFlag. newFlag has a setter, so the read state
 * can be changed on the object in memory.
 */
package cn.valreno.ydh.bean;

/**
 * 通知公告，newFlag为0未读、1已读
 */
public class Message {
    private String id;
    private String receive_id;
    private String title;
    private String content;
    private String public_date;
    private int newFlag;

    public String getId() {
        return id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublic_date() {
        return public_date;
    }

    public int getNewFlag() {
        return newFlag;
    }

    /**
     * Changes only this object; nothing here sends the new state to the server.
     */
    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }
}
