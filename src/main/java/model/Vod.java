package model;

import com.google.gson.annotations.SerializedName;

/**
 * A video as a site's API lists it.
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

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }
}
