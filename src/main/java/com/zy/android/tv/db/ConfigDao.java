/*
 * Room queries over the Config table. Lists by type come newest first by time, and findByType
 * returns the newest config of a type, or null when there is none.
 */
package com.zy.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import model.Config;

@Dao
public interface ConfigDao {

    @Insert
    long insert(Config config);

    @Update
    void update(Config config);

    @Delete
    void delete(Config config);

    @Query("SELECT * FROM Config WHERE type = :type ORDER BY time DESC")
    List<Config> findAllByType(int type);

    @Query("SELECT * FROM Config WHERE id = :id")
    Config find(int id);

    @Query("SELECT * FROM Config WHERE type = :type ORDER BY time DESC LIMIT 1")
    Config findByType(int type);
}
