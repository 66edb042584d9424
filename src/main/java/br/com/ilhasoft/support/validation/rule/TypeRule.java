package br.com.ilhasoft.support.validation.rule;

import android.util.Patterns;
import android.widget.TextView;

import br.com.ilhasoft.support.validation.R;

import java.util.regex.Pattern;

/**
 * Checks that the text has the form of its FieldType. Empty text passes: EmptyRule covers
 * required fields.
 */
public class TypeRule extends Rule<TypeRule.FieldType> {

    /**
     * The constant's name is what validateType names in a layout, ignoring case.
     */
    public enum FieldType {
        /**
         * No type. Its errorMessageId is 0, so the default-message lookup throws and TypeBindings
         * adds no rule; with an explicit message the rule it adds always passes.
         */
        None(0, null),
        Email(R.string.error_message_email_validation, Patterns.EMAIL_ADDRESS);

        public final int errorMessageId;
        private final Pattern pattern;

        FieldType(int errorMessageId, Pattern pattern) {
            this.errorMessageId = errorMessageId;
            this.pattern = pattern;
        }

        public TypeRule instantiate(TextView view, String errorMessage) {
            return new TypeRule(view, this, errorMessage);
        }
    }

    public TypeRule(TextView view, FieldType fieldType, String errorMessage) {
        super(view, fieldType, errorMessage);
    }

    @Override
    public boolean isValid() {
        String text = getText().trim();
        return value.pattern == null || text.isEmpty() || value.pattern.matcher(text).matches();
    }
}
