/*
 * ListRowPresenter for horizontal card rows. The constructor turns off focus zoom, the focus
 * dimmer, shadows and the header. Each row's grid gets the stored spacing, converted from dp to
 * pixels, when its view holder is initialized.
 */
package selector;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.support.ScreenUtils;

/**
 * A row of cards, spaced by the given dp, without headers or shadows.
 */
public final class ViewTypeFactory extends ListRowPresenter {

    /**
     * Kept in dp, so the conversion follows the density of the screen it is shown on.
     */
    public final int spacing;

    public ViewTypeFactory(int spacing) {
        super(FocusHighlight.ZOOM_FACTOR_NONE, false);
        this.spacing = spacing;
        setShadowEnabled(false);
        setHeaderPresenter(null);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ((ViewHolder) holder).getGridView().setHorizontalSpacing(ScreenUtils.dpToPx(spacing));
    }
}
