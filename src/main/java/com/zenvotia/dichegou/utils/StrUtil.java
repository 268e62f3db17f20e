package com.zenvotia.dichegou.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String formatting helpers.
 */
public class StrUtil {

    private StrUtil() {
    }

    /**
     * A count for display: below 10000 as is ("9999"), from 10000 in units of 万 with at most one
     * decimal, cut not rounded ("1万", "1.2万", "35.6万").
     */
    public static String getTenThousandNumStr(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal wan = new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
