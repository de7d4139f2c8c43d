/*
 * Formats a date with a pattern by delegating to Hutool's DateUtil.format.
 */
package com.eltavel.sdk.util;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

public class DateUtils {

    public static String dateFormat(Date date, String pattern) {
        return DateUtil.format(date, pattern);
    }
}
