/*
 * Checks that a string is a positive whole number without leading zeros; e.g. "30" passes while
 * "030", "0" and null fail.
 */
package cn.valreno.ydh.util;

import java.util.regex.Pattern;

/**
 * 说明：正则校验
 */
public class ZzParttern {
    //天数：全是数字且不以0开头，如"30"
    private static final Pattern DATE = Pattern.compile("^[1-9][0-9]*$");

    public static boolean isValidDate(String str) {
        if (str == null) {
            return false;
        }
        return DATE.matcher(str).matches();
    }
}
