/*
 * Holds one shared code value, ANDROID, set to the string "1".
 */
package cn.valreno.ydh.constants;

public class C {
    /**
     * Not final, so any code can reassign it process-wide.
     */
    public static String ANDROID = "1";
}
