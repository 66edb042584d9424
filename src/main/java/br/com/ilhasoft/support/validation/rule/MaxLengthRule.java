/*
 * Passes when the untrimmed text is at most value characters; with value 5, "hello" passes and
 * "hello!" fails.
 */
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

public class MaxLengthRule extends Rule<Integer> {

    public MaxLengthRule(TextView view, int maxLength, String errorMessage) {
        super(view, maxLength, errorMessage);
    }

    @Override
    public boolean isValid() {
        return getText().length() <= value;
    }
}
