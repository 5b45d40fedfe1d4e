/*
 * Keeps a favourite as a Room row keyed by key and cid together, so one video can be kept
 * separately under each config. The site key and video id are not stored apart but cut out of key
 * on each call, and delete removes the row matching this one's primary key through the keep DAO.
 */
package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.zy.android.tv.db.AppDatabase;

/**
 * A kept video of a config, its key "siteKey@@@vodId".
 */
@Entity(primaryKeys = {"key", "cid"})
public class Keep extends Favorite {

    // Room needs primary-key columns to be non-null; the empty default keeps a new Keep valid
    // before setKey runs.
    @NonNull
    public String key = "";
    public int cid;
    /** 0 a video, 1 a live channel (its key the channel's name). */
    public int type;
    public String siteName = "";
    public String vodName = "";
    public String vodPic = "";
    public long createTime;

    public void setKey(String key) {
        this.key = key;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getKey() {
        return key;
    }

    public String getSiteKey() {
        return key.split(AppDatabase.SYMBOL)[0];
    }

    // Needs a key that holds the separator: without it split gives one part and index 1 throws
    // ArrayIndexOutOfBoundsException.
    public String getVodId() {
        return key.split(AppDatabase.SYMBOL)[1];
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void delete() {
        AppDatabase.get().getKeepDao().delete(this);
    }
}
