/*
 * Marker type for presenters that adds only the Comparable<Throwable> contract.
 */
package com.sy.base.presenter;

public interface IBasePresenter extends Comparable<Throwable> {
}
