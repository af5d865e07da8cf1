/*
 * Delegates phone-number checking entirely to StringUtil.isMobile; any rule change belongs there.
 */
package com.selrelix.base.utils;

public class MobileUtil {

    public static boolean checkPhone(String phone) {
        return StringUtil.isMobile(phone);
    }
}
