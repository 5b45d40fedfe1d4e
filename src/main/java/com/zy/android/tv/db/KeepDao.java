/*
 * Room data access for Keep rows: insert replaces a row that clashes on its key, delete removes
 * one, getAll returns type 0 rows newest first, getLiveKeeps returns type 1 rows unordered, and
 * find looks up one row by cid and key.
 */
package com.zy.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Keep;

@Dao
public interface KeepDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Keep keep);

    @Delete
    void delete(Keep keep);

    @Query("SELECT * FROM Keep WHERE type = 0 ORDER BY createTime DESC")
    List<Keep> getAll();

    @Query("SELECT * FROM Keep WHERE type = 1")
    List<Keep> getLiveKeeps();

    @Query("SELECT * FROM Keep WHERE cid = :cid AND `key` = :key")
    Keep find(int cid, String key);
}
