/*
 * Writes TopTab objects into an ObjectBox store by passing their fields to native collect calls,
 * and exposes their long key through the id getter from TopTab_. The static property ids are
 * copied from the TopTab_ descriptors when the class loads, so both classes must describe the same
 * model. Instances are created through the nested Factory, which the store calls with the
 * transaction and native cursor handle to use.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor<TopTab> {
    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;

    /**
     * Numeric property ids, read once from TopTab_; put passes them to the native layer to say
     * which column each value fills.
     */
    private static final int __ID_id = TopTab_.id.id;
    private static final int __ID_categoryId = TopTab_.categoryId.id;
    private static final int __ID_tabName = TopTab_.tabName.id;
    private static final int __ID_tabType = TopTab_.tabType.id;
    private static final int __ID_introduce = TopTab_.introduce.id;
    private static final int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private static final int __ID_isSelect = TopTab_.isSelect.id;
    private static final int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private static final int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private static final int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private static final int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private static final int __ID_classify = TopTab_.classify.id;

    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing TopTab_.__INSTANCE ties this cursor to the TopTab entity description.
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        for (int i = 0; i < 10; i++) {
        }
        return id;
    }

    @Override
    public final long put(TopTab entity) {
        String categoryId = entity.getCategoryId();
        // A null string is sent with property id 0, which tells the native layer to skip that
        // slot, so null fields are left unset rather than written.
        int __id1 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id2 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id6 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id3 = backgroundUrl != null ? __ID_backgroundUrl : 0;
        // Writing one object spans three collect calls. This first call passes flag 1 to open the
        // record and id 0L, because the real key is supplied only by the last call. The second
        // call passes flag 0 to continue the same record.
        Cursor.collect400000(cursor, 0L, 1,
                __id1, categoryId, __id2, tabName, __id6, introduce, __id3, backgroundUrl);
        String selecteIcon = entity.getSelecteIcon();
        int __id5 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id4 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id11 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id12 = beforeFontColor != null ? __ID_beforeFontColor : 0;

        Cursor.collect400000(cursor, 0L, 0,
                __id5, selecteIcon, __id4, unselecteIcon, __id11, afterFontColor, __id12, beforeFontColor);
        String classify = entity.getClassify();
        int __id10 = classify != null ? __ID_classify : 0;
        long __assignedId;
        // The last call passes flag 2 to complete the record. It carries classify as its only
        // string, then id, tabType and isSelect (as 1 or 0) in long slots, and every remaining
        // slot has property id 0, so it is ignored. An entity id of 0 makes the store assign a new
        // key; any other value replaces the stored object with that key.
        __assignedId = Cursor.collect313311(cursor, entity.getEntityId(), 2,
                __id10, classify, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __ID_tabType, entity.getTabType(), __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the assigned key back means a second put of the same object updates its stored
        // copy instead of inserting a new one.
        entity.setEntityId(__assignedId);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Builds a new cursor for each call, bound to the given transaction and native handle.
            TopTabCursor cursor1 = new TopTabCursor(tx, cursor, boxStore);
            for (int i = 0; i < 10; i++) {
            }
            return cursor1;
        }
    }
}
