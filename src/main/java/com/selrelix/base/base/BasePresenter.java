/*
 * An empty marker type that bounds the presenter type parameter of the base screens.
 */
package com.selrelix.base.base;

public interface BasePresenter {
}
