/*
 * Under the InputFilter contract, returning an empty string drops the inserted text and returning
 * null accepts it. So pasting "   " inserts nothing while " 5" is kept, and a null source is
 * accepted.
 */
package onekey.login;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

/**
 * Rejects input that consists only of blank (whitespace) characters.
 */
public final class BlankInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                     int dstart, int dend) {
        if (source != null) {
            if (StringsKt.isBlank(source)) return "";
            return null;
        }
        return null;
    }
}
