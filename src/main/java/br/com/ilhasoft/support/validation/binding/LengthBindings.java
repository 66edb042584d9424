/*
 * Data binding adapters that attach minimum-length, maximum-length and non-empty rules to a
 * TextView. Each adapter takes the same three steps. If auto-dismiss is set, it first calls
 * EditTextHandler.disableErrorOnChanged. It then resolves the error text through
 * ErrorMessageHelper. Last, it hands a new rule to ViewTagHelper.appendValue under the
 * R.id.validator_rule key.
 */
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.rule.EmptyRule;
import br.com.ilhasoft.support.validation.rule.MaxLengthRule;
import br.com.ilhasoft.support.validation.rule.MinLengthRule;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

@SuppressWarnings("unused")
public class LengthBindings {

    /**
     * Because requireAll is false, the adapter runs when any one of the three attributes is set.
     * An unset int arrives as 0, an unset message as null, and an unset auto-dismiss as false.
     */
    @BindingAdapter(requireAll = false, value = {"validateMinLength", "validateMinLengthMessage",
            "validateMinLengthAutoDismiss"})
    public static void bindingMinLength(TextView textView, int minLength, String message,
                                        boolean autoDismiss) {
        if(autoDismiss) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // A null message falls back to the resource formatted with the limit, so
        // validateMinLength=6 with no message gives getString(error_message_min_length, 6).
        // message is a String, so the String overload is chosen over the CharSequence one.
        message = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_min_length, minLength);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new MinLengthRule(textView, minLength, message));
    }

    @BindingAdapter(requireAll = false, value = {"validateMaxLength", "validateMaxLengthMessage",
            "validateMaxLengthAutoDismiss"})
    public static void bindingMaxLength(TextView textView, int maxLength, String message,
                                        boolean autoDismiss) {
        if(autoDismiss) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // Same fallback as the minimum rule, with maxLength as the format argument.
        message = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_max_length, maxLength);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new MaxLengthRule(textView, maxLength, message));
    }

    @BindingAdapter(requireAll = false, value = {"validateEmpty", "validateEmptyMessage",
            "validateEmptyAutoDismiss"})
    public static void bindingEmpty(TextView textView, boolean mustNotEmpty, String message,
                                    boolean autoDismiss) {
        if(autoDismiss) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // The empty-check resource takes no format argument, so the three-argument overload is
        // used.
        message = ErrorMessageHelper.getStringOrDefault(textView, message, R.string.error_message_empty_validation);
        ViewTagHelper.appendValue(R.id.validator_rule, textView, new EmptyRule(textView, mustNotEmpty, message));
    }
}
