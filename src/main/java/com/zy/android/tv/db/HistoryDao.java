/*
 * Room access to play records, grouped by cid. Inserting a record whose primary key already exists
 * replaces it, and lists by cid come newest first by createTime.
 */
package com.zy.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.PlayRecord;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(PlayRecord record);

    @Query("SELECT * FROM PlayRecord WHERE cid = :cid ORDER BY createTime DESC")
    List<PlayRecord> find(int cid);

    @Delete
    void delete(PlayRecord record);

    @Query("DELETE FROM PlayRecord WHERE cid = :cid")
    void delete(int cid);

    /**
     * key is quoted with backticks because KEY is an SQLite keyword.
     */
    @Query("SELECT * FROM PlayRecord WHERE cid = :cid AND `key` = :key")
    PlayRecord find(int cid, String key);
}
