/*
 * Passes when the untrimmed text has at least value characters, so spaces count; with value 3, "ab
 * " passes.
 */
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

public class MinLengthRule extends Rule<Integer> {

    public MinLengthRule(TextView view, int minLength, String errorMessage) {
        super(view, minLength, errorMessage);
    }

    @Override
    public boolean isValid() {
        return getText().length() >= value;
    }
}
