package com.obronor.calculator.loan;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money arithmetic on decimal strings via BigDecimal. Most methods treat null or empty as "0";
 * other non-numeric text throws NumberFormatException.
 */
public class DecimalUtils {

    /**
     * String 乘以保留scale位小数
     * @param money1
     * @param money2
     * @param scale
     * @return
     */
    public static String multiplyScaled(String money1,String money2,int scale){
        money1 = TextUtils.isEmpty(money1)?"0":money1;
        money2 = TextUtils.isEmpty(money2)?"0":money2;
        BigDecimal n1 = new BigDecimal(money1);
        BigDecimal n2 = new BigDecimal(money2);
        n1 = n1.multiply(n2);
        // Half-up rounding, e.g. 1.005 * 1 at scale 2 gives "1.01".
        return scale(n1,scale,BigDecimal.ROUND_HALF_UP);
    }
    /**
     * String 乘以保留2位小数
     * @param money1
     * @param money2
     * @return
     */
    public static String multiplyFixed(String money1,String money2){
        return multiplyScaled(money1,money2,2);
    }

    /**
     * String 加上scale位小数
     * @param money1
     * @param money2
     * @param scale
     * @return
     */
    public static String addScaled(String money1,String money2,int scale){
        money1 = TextUtils.isEmpty(money1)?"0":money1;
        money2 = TextUtils.isEmpty(money2)?"0":money2;
        BigDecimal n1 = new BigDecimal(money1);
        BigDecimal n2 = new BigDecimal(money2);
        n1 = n1.add(n2);
        return scale(n1,scale,BigDecimal.ROUND_HALF_UP);
    }
    /**
     * String 加而保留2位小数
     * @param money1
     * @param money2
     * @return
     */
    public static String addFixed(String money1,String money2){
        return addScaled(money1,money2,2);
    }
    /**
     * Double 加
     * @param money1
     * @param money2
     * @return
     */
    public static double addDouble(double money1,double money2){
        // valueOf uses the double's shortest string form, so 0.1 + 0.2 gives 0.3 rather than
        // 0.30000000000000004.
        BigDecimal n1 = BigDecimal.valueOf(money1);
        BigDecimal n2 = BigDecimal.valueOf(money2);
        n1 = n1.add(n2);
        return n1.doubleValue();
    }

    /**
     * float  x.xx     float x.xx
     * @param dividend
     * @param divisor
     * @param scale  最多保留scale位小数
     * @return
     */
    public static String divideLong(long dividend,int divisor,int scale){
        BigDecimal n1 = new BigDecimal(dividend);
        BigDecimal n2 = new BigDecimal(divisor);
        // A zero divisor throws ArithmeticException.
        n1 = n1.divide(n2,scale,BigDecimal.ROUND_HALF_UP);
        return n1.toString();
    }
    /**
     * float  x.xx     float x.xx  去两位
     * @param money1
     * @param money2
     * @return
     */
    public static String divideFixed(String money1,String money2){
        // No empty check here: empty or null input throws, and "0" as money2 throws
        // ArithmeticException.
        BigDecimal n1 = new BigDecimal(money1);
        BigDecimal n2 = new BigDecimal(money2);
        n1 = n1.divide(n2,2,BigDecimal.ROUND_HALF_UP);
        return n1.toString();
    }


    /**
     * float
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale  最多保留x位小数
     * @return
     */
    public static String divideScaled(String dividend,String divisor,int scale){
        // Empty operands return "0"; a zero divisor still throws ArithmeticException.
        if(TextUtils.isEmpty(dividend) || TextUtils.isEmpty(divisor)){
            return "0";
        }else{
            BigDecimal n1 = new BigDecimal(dividend);
            BigDecimal n2 = new BigDecimal(divisor);
            n1 = n1.divide(n2,scale,BigDecimal.ROUND_HALF_UP);
            return n1.toString();
        }

    }
    /**
     * 保留x位
     * @param value
     * @param scale
     * @param roundingMode
     * @return
     */
    public static String scale(BigDecimal value,int scale,int roundingMode){
        return value.setScale(scale,roundingMode).toString();
    }

    /**
     * 判断是否为小数
     * @param input
     * @return
     */
    public static boolean isDecimal(String input){
        try {
            Double.parseDouble(input);
            // Only strings that parse as double and contain a dot count, e.g. "1.5" yes, "15" and
            // "1e5" no.
            return input.contains(".");
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            // Parses as int, so integers beyond the int range return false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumeric(String input){
        return isInteger(input) || isDecimal(input);
    }

    /**
     * 金额字符串转BigDeciamal类型数字
     * @param cost
     * @return
     */
    public static BigDecimal toBigDecimal(Object cost){
        //转换字符串
        String costStr = String.valueOf(cost);
        // Null input becomes "null" through String.valueOf and maps to 0.00.
        if ("null".equals(costStr)) return new BigDecimal("0.00");

        //去除,字符，并判断是否为数字
        costStr = costStr.replaceAll(",","");
        // Commas are removed first, so "1,234.5" becomes 1234.50; non-numeric text gives 0.00.
        if (!isNumeric(costStr)) return new BigDecimal("0.00");

        return new BigDecimal(costStr).setScale(2, RoundingMode.HALF_UP);
    }
    /**
     * 格式化成00.00的形式
     * @return
     */
    public static String formatMoney(Object cost){

        //转换成一定格式的BigDecimal数字
        BigDecimal costBD = toBigDecimal(cost);
        //构造金额格式模式
        DecimalFormat format = new DecimalFormat("#,###.00");
        // The pattern has no required integer digit, so values below one format as ".50" or "-.50"
        // and are fixed up below.
        String costStr = format.format(costBD);

        //处理只有小数点的特殊情况
        if (format.format(costBD).equals(".00")) costStr = "0.00";
        //处理以小数点开头的情况
        if (costStr.startsWith(".")) costStr = "0"+costStr;
        if (costStr.startsWith("-.")) costStr = "-0"+costStr.substring(1);
        return costStr;
    }

    /**
     * String 减去保留scale位小数
     * @param money1
     * @param money2
     * @param scale
     * @return
     */
    public static String subtractScaled(String money1,String money2,int scale){
        money1 = TextUtils.isEmpty(money1)?"0":money1;
        money2 = TextUtils.isEmpty(money2)?"0":money2;
        BigDecimal n1 = new BigDecimal(money1);
        BigDecimal n2 = new BigDecimal(money2);
        n1 = n1.subtract(n2);
        // Rounded half up, e.g. "5" minus "2.345" at scale 2 gives "2.66".
        return scale(n1,scale,BigDecimal.ROUND_HALF_UP);
    }

}
