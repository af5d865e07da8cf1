/*
 * Empty marker class: an instance carries no data, only its type.
 */
package com.selrelix.base.bean.event;

public class GetScoreEvent {
}
