package cn.valreno.ydh.in;

public interface NumberChangeListener {
    void onChange(int count, int price, int groupPosition);
}
