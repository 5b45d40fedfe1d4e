/*
 * Holds the home fragment's views under role names: four tiles with a cover and a title each, a
 * description text, a rating bar and score, an action and an extra button, the rows grid, a
 * progress layout and two panels. The caller hands every view in, and the constructor only renames
 * them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zy.android.tv.ui.custom.ProgressLayout;

/**
 * View binding of layout/fragment_home, its views named by their role: the four tiles, the
 * description, the push and service buttons, the rows grid and the two panels.
 */
public final class HomeBinding implements ViewBinding {

    public final RelativeLayout root;
    public final TextView name;
    public final ProgressLayout progressLayout;
    public final RelativeLayout actionButton;
    public final RatingBar ratingBar;
    public final LinearLayout defaultPanel;
    public final VerticalGridView recycler;
    public final RelativeLayout firstTile, secondTile, thirdTile, fourthTile;
    public final TextView score;
    public final RelativeLayout extraButton;
    public final TextView descriptionView;
    public final ShapeableImageView firstCover, secondCover, thirdCover, fourthCover;
    public final TextView firstTitle, secondTitle, thirdTitle, fourthTitle;
    public final LinearLayout modeOnePanel;

    /**
     * Parameters come in alphabetical order, not field order. Among the tiles the fourth comes
     * first (rlVodFour, rlVodOne, rlVodThree, rlVodTwo), and covers and titles interleave the same
     * way, so a caller must follow this signature exactly or the tiles swap.
     */
    public HomeBinding(RelativeLayout root, TextView name, ProgressLayout progressLayout, RelativeLayout push, RatingBar ratingBar, LinearLayout recommend,
                       VerticalGridView recycler, RelativeLayout rlVodFour, RelativeLayout rlVodOne, RelativeLayout rlVodThree, RelativeLayout rlVodTwo, TextView score,
                       RelativeLayout service, TextView text, ShapeableImageView vodFour, TextView vodFourTip, LinearLayout vodInfo, ShapeableImageView vodOne,
                       TextView vodOneTip, ShapeableImageView vodThree, TextView vodThreeTip, ShapeableImageView vodTwo, TextView vodTwoTip) {
        this.root = root;
        this.name = name;
        this.progressLayout = progressLayout;
        // push becomes actionButton, recommend becomes defaultPanel, service becomes extraButton,
        // text becomes descriptionView, and vodInfo becomes modeOnePanel.
        this.actionButton = push;
        this.ratingBar = ratingBar;
        this.defaultPanel = recommend;
        this.recycler = recycler;
        this.firstTile = rlVodOne;
        this.secondTile = rlVodTwo;
        this.thirdTile = rlVodThree;
        this.fourthTile = rlVodFour;
        this.score = score;
        this.extraButton = service;
        this.descriptionView = text;
        this.firstCover = vodOne;
        this.secondCover = vodTwo;
        this.thirdCover = vodThree;
        this.fourthCover = vodFour;
        this.firstTitle = vodOneTip;
        this.secondTitle = vodTwoTip;
        this.thirdTitle = vodThreeTip;
        this.fourthTitle = vodFourTip;
        this.modeOnePanel = vodInfo;
    }

    /**
     * Returns the outer RelativeLayout, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
