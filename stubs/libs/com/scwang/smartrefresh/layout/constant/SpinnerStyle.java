// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app from its callers; not the vendor's code.
package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: the one style this app asks for (the footer
 * stays laid over the content's bottom edge while loading).
 */
public enum SpinnerStyle {
    Scale
}
