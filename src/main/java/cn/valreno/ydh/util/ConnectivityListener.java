/*
 * Callback that receives the new connection state, true when connected.
 */
package cn.valreno.ydh.util;

public interface ConnectivityListener {
    void onChanged(boolean isConnected);
}
