package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.1's RefreshLayout (not served here): the members the app
 * calls on its refresh layouts.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}
