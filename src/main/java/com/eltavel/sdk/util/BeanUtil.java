/*
 * Turns a bean into an insertion-ordered property map through Hutool.
 */
package com.eltavel.sdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeanUtil {

    /**
     * The bean's non-null properties, keyed by property name.
     */
    public static Map<Object, Object> getObjMap(Object bean) {
        // false keeps camel-case keys and true drops null values; copying into LinkedHashMap
        // widens the keys to Object.
        return new LinkedHashMap<>(cn.hutool.core.bean.BeanUtil.beanToMap(bean, false, true));
    }
}
