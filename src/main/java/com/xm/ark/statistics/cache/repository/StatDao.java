/*
 * Stores statistics events in table_stat_event, marks them through an upload cycle and deletes
 * them once uploaded, using two flags: is_upload for rows taken for upload and uploaded for rows
 * done. Pending rows are read in batches of at most 200.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {

    /**
     * Room's conflict strategy 1 is REPLACE, so inserting a row whose key already exists
     * overwrites that row.
     */
    @Insert(onConflict = 1)
    void insert(Stat stat);

    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> sessionIds);

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> sessionIds);

    /**
     * Rows that were taken for upload but never marked done become pending again.
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUnuploaded();

}
