/*
 * Attaches a TextWatcher that clears a TextView's error after every edit, so an error shown by a
 * failed rule disappears once the user types. Only afterTextChanged does any work.
 */
package br.com.ilhasoft.support.validation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class EditTextHandler {

    /**
     * Clears the view's error as soon as its text changes.
     */
    public static void disableErrorOnChanged(final TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checking first means edits to a field without an error make no setError call.
                if (textView.getError() != null) {
                    textView.setError(null);
                }
            }
        });
    }
}
