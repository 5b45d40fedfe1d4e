/*
 * Leanback presenter for video cards. onCreateViewHolder inflates item_vod through the static card
 * helper and sizes its picture from the style's ratio. onBindViewHolder fills name, remarks and
 * picture through the static bind helper, then sets click and long-click handlers, which
 * onUnbindViewHolder clears. The card and bind helpers are public and static, so card views built
 * outside this presenter can be filled the same way.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.click.CardClickListener;
import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.VideoActivity;

import bean.Style;

import model.Vod;

import support.ImageLoader;

/**
 * A video card: picture, name and remarks. A click opens the video through the listener.
 */
public final class VodPresenter extends Presenter {

    /**
     * The screen that shows the cards implements this, and it decides which click handler a card
     * gets.
     */
    public interface ClickListener {
        void onVodClick(Vod item);

        boolean onItemLongClick(Vod item);
    }

    public final ClickListener listener;

    public final Style style;

    /**
     * With no style given, the picture ratio comes from Style.getDefault().
     */
    public VodPresenter(ClickListener listener) {
        this(listener, Style.getDefault());
    }

    public VodPresenter(ClickListener listener, Style style) {
        this.listener = listener;
        this.style = style;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewHolder holder = card(parent);
        View image = holder.view.findViewById(R.id.image);
        // The picture's height is the card's layout width times style.ratio, truncated by the
        // cast: a card 200 px wide with ratio 1.4 gets a 280 px picture.
        image.getLayoutParams().height = (int) (holder.view.getLayoutParams().width * style.ratio);
        return holder;
    }

    public static ViewHolder card(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
    }

    public static void bind(View card, String name, String remark, String pic) {
        ((TextView) card.findViewById(R.id.name)).setText(name);
        ((TextView) card.findViewById(R.id.remark)).setText(remark);
        // The name also becomes the picture's content description.
        ImageLoader.load(name, pic, (ImageView) card.findViewById(R.id.image));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        Vod item = (Vod) object;
        bind(holder.view, item.vodName, item.vodRemarks, item.vodPic);
        // A listener that is a VideoActivity gets a ViewActionListener of kind 9, and any other
        // listener gets a CardClickListener of kind 6; both receive this presenter and the item
        // just bound.
        holder.view.setOnClickListener(listener instanceof VideoActivity ? new ViewActionListener(this, item, 9) : new CardClickListener(this, item, 6));
        // The listener's return value is the long-click result, so returning true consumes the
        // event.
        holder.view.setOnLongClickListener(v -> listener.onItemLongClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Both handlers capture the bound item, so clearing them keeps a recycled view from acting
        // on its previous item.
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
    }
}
