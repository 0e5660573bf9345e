// Stand-in for SmartRefreshLayout's RefreshLayout interface (the served library is not on Maven Central).
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's interface, which declares methods such as finishRefresh.
 */
public interface RefreshLayout {
}
