package dialog;

import android.view.View;

/**
 * Half of the card keypad: kind 0 confirms the number; kinds 1 to 5 type 0, 1, 3, 5 and 7.
 */
public final class CardKeyListener implements View.OnClickListener {

    private static final String[] DIGITS = {"", "0", "1", "3", "5", "7"};

    public final CardDialog dialog;
    public final int kind;

    public CardKeyListener(CardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) dialog.confirm();
        else dialog.binding.code.append(DIGITS[kind]);
    }
}
