// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry here): the layout as refresh listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing in this stub, unlike SmartRefreshLayout's RefreshLayout, which offers
 * finishRefresh and more.
 */
public interface RefreshLayout {
}
