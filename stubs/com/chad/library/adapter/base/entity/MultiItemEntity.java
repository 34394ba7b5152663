// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a small working RecyclerView adapter
// over a list, inflating one item layout and binding each item through convert().
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
