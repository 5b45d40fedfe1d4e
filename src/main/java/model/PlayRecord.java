package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zy.android.tv.db.AppDatabase;

import config.VodConfig;

import java.util.List;

/**
 * A watched video: its key is "siteKey@@@vodId@@@configId".
 */
@Entity
public class PlayRecord {

    @PrimaryKey
    @NonNull
    public String key = "";
    public int cid;
    public String vodName = "";
    public String vodPic = "";
    public String vodRemarks = "";
    public long createTime;

    public String getSiteKey() {
        return key.split(AppDatabase.SYMBOL)[0];
    }

    public String getVodId() {
        return key.split(AppDatabase.SYMBOL)[1];
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    /** The records of the config in use, newest first. */
    public static List<PlayRecord> getAll() {
        return AppDatabase.get().getHistoryDao().find(VodConfig.getCid());
    }
}
