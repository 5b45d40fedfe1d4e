package support;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    /** Loads the picture at url into the view, which the title describes. */
    public static void load(String title, String url, ImageView view) {
        view.setContentDescription(title);
        Glide.with(view).load(url).into(view);
    }
}
