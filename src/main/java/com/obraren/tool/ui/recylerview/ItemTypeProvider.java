package com.obraren.tool.ui.recylerview;

/**
 * 适配器Item类型提供者
 */
public interface ItemTypeProvider {

    /**
     * 获取item类型
     *
     * @return item类型
     */
    int getItemType();

}
