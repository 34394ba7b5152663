package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.LogBuilder;

@Entity(
        tableName = "table_stat_event",
        indices = {
                @Index(value = "session_id", unique = true),
        }
)
public class Stat {
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "stat_content")
    public String content;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    @Override
    public String toString() {
        // A null eventName is written as the text null, because StringBuilder.append prints a null
        // String that way.
        return LogBuilder.appendAndToString(new StringBuilder().append(this.eventName).append('('), this.sessionId, ')');
    }
}
