/*
 * Reports a count change at a position, giving the new value before the old one.
 */
package cn.valreno.ydh.in;

public interface NumberChangeListener {
    void onChange(int position, int newCount, int oldCount);
}
