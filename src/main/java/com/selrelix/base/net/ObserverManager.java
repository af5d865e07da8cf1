/*
 * Collects RxJava subscriptions so they can be disposed together; clear disposes every held item
 * but leaves the container open for later add calls.
 */
package com.selrelix.base.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ObserverManager {
    private CompositeDisposable mCompositeDisposable;

    public ObserverManager() {
        mCompositeDisposable = new CompositeDisposable();
    }

    public void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void clear() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed())
            return;
        mCompositeDisposable.clear();

    }
}
