/*
 * Empty class: an instance carries no data, only its type.
 */
package com.selrelix.base.bean.res;

public class PhoneListRes {
}
