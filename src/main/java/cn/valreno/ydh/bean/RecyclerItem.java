/*
 * Mutable menu entry read by BaseRecyclerAdapter. icon holds a drawable resource id, color holds a
 * color resource id or 0 for none, and show_new decides whether the unread text is visible.
 */
package cn.valreno.ydh.bean;

/**
 * 列表与宫格的菜单项
 */
public class RecyclerItem {
    private int icon;
    private String name;
    private int color;
    private boolean show_new;
    /**
     * This is display text, not a count. It is set on the hint view even when show_new hides that
     * view.
     */
    private String unread;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShow_new() {
        return show_new;
    }

    public void setShow_new(boolean show_new) {
        this.show_new = show_new;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
