/*
 * Returns the first ten characters; a string shorter than ten throws.
 */
package cn.valreno.ydh.util;

public class StringSub {
	public static String subzeroToten(String str){
		String time=str.substring(0, 10);
		return time;
	}
}
