package onekey.login;

import android.text.Editable;
import android.text.TextWatcher;

import app.login.PlFragInputVerifyLayoutBinding;

import kotlin.text.StringsKt;

/**
 * TextWatcher that enables or disables the confirm button based on whether the input is blank.
 */
public final class VerifyTextWatcher implements TextWatcher {

    public final PlFragInputVerifyLayoutBinding owner;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action needed
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed
    }

    /**
     * Runs after every edit. The confirm button is enabled only while the text has a non-blank
     * character; null text disables it.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        if (s == null) {
            this.owner.btnGetSubmit.setEnabled(false);
        } else {
            this.owner.btnGetSubmit.setEnabled(!StringsKt.isBlank(s.toString()));
        }
    }

    public VerifyTextWatcher(PlFragInputVerifyLayoutBinding binding) {
        this.owner = binding;
    }
}
