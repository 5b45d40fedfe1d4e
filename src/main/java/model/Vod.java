/*
 * Gson maps a site's JSON video fields onto this class through the SerializedName keys; every
 * string starts empty, so a field the answer leaves out reads as "" rather than null. Besides
 * plain accessors, it turns its play strings into VideoSource lines with their episodes, and uses
 * vod_tag to mark a folder.
 */
package model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A video as a site's API lists it: in a detail answer with its lines ("$$$" apart in
 * vod_play_from and vod_play_url) and their episodes ("#" apart, each "name$url").
 */
public class Vod {

    @SerializedName("vod_id")
    public String vodId = "";
    @SerializedName("vod_name")
    public String vodName = "";
    @SerializedName("vod_pic")
    public String vodPic = "";
    @SerializedName("vod_remarks")
    public String vodRemarks = "";
    @SerializedName("vod_year")
    public String vodYear = "";
    @SerializedName("vod_area")
    public String vodArea = "";
    @SerializedName("type_name")
    public String typeName = "";
    @SerializedName("vod_actor")
    public String vodActor = "";
    @SerializedName("vod_content")
    public String vodContent = "";
    @SerializedName("vod_play_from")
    public String vodPlayFrom = "";
    @SerializedName("vod_play_url")
    public String vodPlayUrl = "";
    @SerializedName("vod_tag")
    public String vodTag = "";
    /** The site a search found it on. */
    public String siteKey = "";

    /** A folder lists videos of its own instead of playing. */
    public boolean isFolder() {
        // Comparing from the literal side keeps a null vodTag from throwing; it just counts as not
        // a folder.
        return "folder".equals(vodTag);
    }

    /**
     * Sets the tag isFolder checks, replacing any tag the site gave.
     */
    public void markFolder() {
        vodTag = "folder";
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives the fallback.
     */
    public String getVodName(String fallback) {
        return TextUtils.isEmpty(vodName) ? fallback : vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    /**
     * Same rule as getVodName(fallback), applied to the picture.
     */
    public String getPic(String fallback) {
        return TextUtils.isEmpty(vodPic) ? fallback : vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getVodYear() {
        return vodYear;
    }

    public String getVodArea() {
        return vodArea;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVodActor() {
        return vodActor;
    }

    public String getVodContent() {
        return vodContent;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public List<VideoSource> getVodFlags() {
        List<VideoSource> flags = new ArrayList<>();
        // With no line names there are no lines, whatever vod_play_url holds.
        if (TextUtils.isEmpty(vodPlayFrom)) return flags;
        String[] names = vodPlayFrom.split("\\$\\$\\$");
        String[] urls = vodPlayUrl.split("\\$\\$\\$");
        // Names and URL groups pair by index and stop at the shorter array; e.g. from "A$$$B" and
        // url "e1$u1#e2$u2$$$x" this gives line A with episodes e1 to u1 and e2 to u2, and line B
        // with one episode both named and addressed x.
        for (int i = 0; i < names.length && i < urls.length; i++) flags.add(new VideoSource(names[i], urls[i]));
        return flags;
    }
}
