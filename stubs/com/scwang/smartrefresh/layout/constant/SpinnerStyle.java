// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a small working pull-to-refresh / pull-to-load
// layout.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves: this layout supports Translate, moving with the content. */
public enum SpinnerStyle {
    Translate
}
