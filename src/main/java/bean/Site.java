package bean;

/**
 * A site of a video-source config. Type 1 speaks the usual vod JSON API at api; a site in collect
 * mode only lists videos, which are played from the sites a search finds.
 */
public class Site {

    public String key = "";
    public String name = "";
    public String api = "";
    public int type;
    public int searchable = 1;
    public int player = -1;
    public boolean collect;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPlayer() {
        return player;
    }

    public boolean isCollectMode() {
        return collect;
    }
}
