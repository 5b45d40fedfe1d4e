package support;

import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.zy.android.tv.App;

import image.ImageTarget;

public final class ImageLoader {

    /** Loads the picture at url into the view, which the title describes. */
    public static void load(String title, String url, ImageView view) {
        view.setContentDescription(title);
        Glide.with(view).load(url).into(view);
    }

    /** Loads the picture at url and hands it to the target. */
    public static void load(String url, ImageTarget<Drawable> target) {
        Glide.with(App.instance).load(url).into(target);
    }
}
