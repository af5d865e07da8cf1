/*
 * Base for presenters: it keeps the view and clears mObserverManager when the view's lifecycle
 * reaches ON_DESTROY. For a Fragment view it uses getViewLifecycleOwner, which throws if the
 * fragment has no view yet, so the presenter must be built after onCreateView has inflated it. Any
 * other view must itself be a LifecycleOwner, or the cast fails.
 */
package com.selrelix.base.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selrelix.base.net.ObserverManager;

public class BasePresenterImpl<V extends IBaseView> {

    /**
     * mView is not cleared on destroy; only the requests are dropped.
     */
    protected V mView;
    /**
     * Holds the presenter's requests. They are disposed when the view is destroyed (a fragment's
     * view, an activity), so no answer reaches a closed screen.
     */
    protected final ObserverManager mObserverManager = new ObserverManager();

    public BasePresenterImpl(V view) {
        this.mView = view;
        LifecycleOwner owner = view instanceof Fragment ? ((Fragment) view).getViewLifecycleOwner() : (LifecycleOwner) view;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mObserverManager.clear();
            }
        });
    }
}
