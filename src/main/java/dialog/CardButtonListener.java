package dialog;

import android.view.View;

/**
 * The other half of the card keypad: kind 1 deletes the last digit; kinds 0, 2, 3, 4 and 5 type
 * 9, 2, 4, 6 and 8.
 */
public final class CardButtonListener implements View.OnClickListener {

    private static final String[] DIGITS = {"9", "", "2", "4", "6", "8"};

    public final CardDialog dialog;
    public final int kind;

    public CardButtonListener(CardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CharSequence code = dialog.binding.code.getText();
        if (kind == 1) dialog.binding.code.setText(code.subSequence(0, Math.max(0, code.length() - 1)));
        else dialog.binding.code.append(DIGITS[kind]);
    }
}
