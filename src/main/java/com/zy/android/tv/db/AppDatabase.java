package com.zy.android.tv.db;

import android.os.Environment;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zy.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import model.Config;
import model.Keep;
import model.PlayRecord;

@Database(entities = {Config.class, PlayRecord.class, Keep.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "tv";
    public static final String SYMBOL = "@@@";

    private static volatile AppDatabase instance;

    public static synchronized AppDatabase get() {
        if (instance == null) instance = Room.databaseBuilder(App.instance, AppDatabase.class, NAME).allowMainThreadQueries().build();
        return instance;
    }

    /** A copy of the database kept on the shared storage, from which it can be restored. */
    public static File getBackupFile() {
        return new File(Environment.getExternalStorageDirectory(), NAME + ".db");
    }

    /** Replaces the database with the backup. */
    public static synchronized void restore() throws IOException {
        if (instance != null) instance.close();
        instance = null;
        Files.copy(getBackupFile().toPath(), App.instance.getDatabasePath(NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public abstract ConfigDao getConfigDao();

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();
}
