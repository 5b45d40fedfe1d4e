/*
 * Room database of configs, play records and keeps. One instance is built lazily by get() and
 * dropped by restore(). Backup and restore copy the database file to and from one file on shared
 * storage. All three methods lock on the class, so a restore cannot interleave with a build.
 */
package com.zy.android.tv.db;

import android.os.Environment;
import android.text.format.Formatter;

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
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room's thread check
        // throwing.
        if (instance == null) instance = Room.databaseBuilder(App.instance, AppDatabase.class, NAME).allowMainThreadQueries().build();
        return instance;
    }

    /** A copy of the database kept on the shared storage, from which it can be restored. */
    public static File getBackupFile() {
        return new File(Environment.getExternalStorageDirectory(), NAME + ".db");
    }

    /** Copies the database to the backup. */
    public static synchronized void backup() throws IOException {
        get().getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)").close();
        // The checkpoint just before folds the write-ahead log into the main file, so copying that
        // file alone holds the recent writes.
        Files.copy(App.instance.getDatabasePath(NAME).toPath(), getBackupFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The size of the app's cache folder, for people. */
    public static String getCacheSize() {
        return Formatter.formatFileSize(App.instance, size(App.instance.getCacheDir()));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // A file counts its own length. A folder counts zero plus its children, and listFiles
        // gives null for plain files.
        long size = file.isFile() ? file.length() : 0;
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    /** Replaces the database with the backup. */
    public static synchronized void restore() throws IOException {
        if (instance != null) instance.close();
        // Nulling the field makes the next get() open the copied file rather than reuse the closed
        // instance.
        instance = null;
        Files.copy(getBackupFile().toPath(), App.instance.getDatabasePath(NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public abstract ConfigDao getConfigDao();

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();
}
