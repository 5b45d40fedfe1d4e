package store;

import com.google.gson.JsonElement;
import com.zy.android.tv.App;

import java.util.Map;

public final class Converter {

    /** Headers as the JSON a play result keeps. */
    public static JsonElement convert(Map<String, String> headers) {
        return App.instance.gson.toJsonTree(headers);
    }
}
