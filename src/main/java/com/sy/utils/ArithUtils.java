/*
 * Multiplies and divides doubles through BigDecimal built from their decimal strings, so 0.1 * 3
 * gives 0.3 instead of the binary 0.30000000000000004.
 */
package com.sy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices (cents to dollars and earning ratios).
 */
public class ArithUtils {

    private static final int DEF_DIV_SCALE = 2;

    private ArithUtils() {
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Rounds the quotient half up to two places, e.g. 2 / 3 gives 0.67; a zero divisor throws
     * ArithmeticException.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
