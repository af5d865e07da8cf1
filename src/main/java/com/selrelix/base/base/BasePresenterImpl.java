package com.selrelix.base.base;

public class BasePresenterImpl<V extends IBaseView> {

    protected V mView;

    public BasePresenterImpl(V view) {
        this.mView = view;
    }
}
