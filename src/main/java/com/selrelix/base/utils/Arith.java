/*
 * Subtracts doubles through BigDecimal built from their shortest decimal strings, so sub(0.3, 0.1)
 * gives 0.2 rather than 0.19999999999999998.
 */
package com.selrelix.base.utils;

import java.math.BigDecimal;

public class Arith {

    // 精确减法：v1 - v2
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
