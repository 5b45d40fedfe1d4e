package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.zy.android.tv.db.AppDatabase;

import config.VodConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A watched video of a config, its key "siteKey@@@vodId": where it was left and how it was
 * played (line, order, marks, speed, scale, player).
 */
@Entity(primaryKeys = {"key", "cid"})
public class PlayRecord {

    @NonNull
    public String key = "";
    public int cid;
    public String vodName = "";
    public String vodPic = "";
    public String vodRemarks = "";
    public String vodFlag = "";
    public String episodeUrl = "";
    public boolean revSort;
    public long opening;
    public long ending;
    public long position;
    public long duration;
    public float speed = 1;
    public int scale = -1;
    public int player = -1;
    public long createTime;
    @Ignore
    public List<VideoSource> flags = new ArrayList<>();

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

    public String getRecordKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setFlags(List<VideoSource> flags) {
        this.flags = flags;
    }

    public String getFlag() {
        return vodFlag;
    }

    public boolean isReverse() {
        return revSort;
    }

    public long getOpening() {
        return opening;
    }

    public long getEnding() {
        return ending;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getPlayer() {
        return player;
    }

    public long getPosition() {
        return position;
    }

    /** Where playback is; with the episode's end it also takes it as the watch time. */
    public void setPosition(long position, boolean ended) {
        this.position = ended ? 0 : position;
        this.createTime = System.currentTimeMillis();
    }

    /** A mark names the episode to start from. */
    public void setMark(String mark) {
        episodeUrl = mark;
        position = 0;
    }

    /** Forgets where the video was left (incognito). */
    public void reset() {
        episodeUrl = "";
        position = 0;
        duration = 0;
    }

    public void delete() {
        AppDatabase.get().getHistoryDao().delete(this);
    }

    /** Forgets the records of a config. */
    public static void delete(int cid) {
        AppDatabase.get().getHistoryDao().delete(cid);
    }

    /** The records of the config in use, newest first. */
    public static List<PlayRecord> getAll() {
        return AppDatabase.get().getHistoryDao().find(VodConfig.getCid());
    }
}
