package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

/**
 * One check on a TextView's text, with the value it checks against and the error it shows.
 */
public abstract class Rule<T> {

    protected final TextView view;
    protected final T value;
    protected final String errorMessage;

    protected Rule(TextView view, T value, String errorMessage) {
        this.view = view;
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid();

    public void showError() {
        view.setError(errorMessage);
    }

    public void hideError() {
        view.setError(null);
    }

    protected String getText() {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
