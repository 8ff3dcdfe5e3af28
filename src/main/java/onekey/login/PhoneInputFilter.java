/*
 * Applies the same blank-only rule as BlankInputFilter: a source such as "  " is replaced by an
 * empty string. A null source counts as not blank and is accepted by returning null.
 */
package onekey.login;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

/**
 * Rejects input that consists only of blank characters.
 */
public final class PhoneInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                     int dstart, int dend) {
        boolean isBlankOnly;
        if (source != null) {
            isBlankOnly = StringsKt.isBlank(source);
        } else {
            isBlankOnly = false;
        }
        if (isBlankOnly) {
            return "";
        }
        return null;
    }
}
