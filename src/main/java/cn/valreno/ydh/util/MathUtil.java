/*
 * Rounds doubles to two decimals or to whole numbers by formatting with DecimalFormat and parsing
 * the text back.
 */
package cn.valreno.ydh.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MathUtil {

    /**
     * double保留两位小数
     */
    public static double DoubleFormat_2R(double d){
        // DecimalFormat rounds HALF_EVEN by default, so 1.125 becomes "1.12", then 1.12.
        DecimalFormat df=new DecimalFormat("#.00");
        double a=Double.valueOf(df.format(d)).doubleValue();
        return a;
    }
    /**
     * double最多保留两位小数，向下取整
     */

    public static double DoubleFormat_4R(double d) {
        // FLOOR rounds toward negative infinity: 2.579 gives 2.57, but -2.571 gives -2.58.
        DecimalFormat df = new DecimalFormat("#0.##");
        //使用FLOOR的舍入模式
        df.setRoundingMode(RoundingMode.FLOOR);
        double a = Double.valueOf(df.format(d)).doubleValue();
        return a;
    }

    /**
     * 保留两位小数，返回字符串
     */
    public static String DoubleFormat_2r(double d){
        DecimalFormat df=new DecimalFormat("#.00");
        double a=Double.valueOf(df.format(d)).doubleValue();
        // String.valueOf drops trailing zeros, so 3.10 comes back as "3.1" and 3 as "3.0".
        String s=String.valueOf(a);
        return s;
    }
    /**
     * double取整
     */
    public static int DoubleFormat_Int(double d){
        // HALF_EVEN gives 2.5 → 2 and 3.5 → 4. Results beyond the int range make Integer.valueOf
        // throw.
        DecimalFormat df=new DecimalFormat("#0");
        int a=Integer.valueOf(df.format(d)).intValue();
        return a;
    }
    /**
     * 数字字符串取整
     */
    public static String DoubleFormat_Int(String d){
        DecimalFormat df=new DecimalFormat("#0");
        // Non-numeric text throws NumberFormatException, and null throws NullPointerException.
        double b=Double.valueOf(d);
        int a=Integer.valueOf(df.format(b)).intValue();
        return ""+a;
    }
}
