package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

/**
 * When value is true the text must hold something other than white space; when false the rule
 * always passes.
 */
public class EmptyRule extends Rule<Boolean> {

    public EmptyRule(TextView view, boolean mustNotBeEmpty, String errorMessage) {
        super(view, mustNotBeEmpty, errorMessage);
    }

    @Override
    public boolean isValid() {
        return !value || !getText().trim().isEmpty();
    }
}
