/*
 * Attaches a type-check rule to a TextView by matching the validateType text against the
 * TypeRule.FieldType constants. The matched type supplies both the default error resource and the
 * rule instance.
 */
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import br.com.ilhasoft.support.validation.R;
import br.com.ilhasoft.support.validation.rule.TypeRule;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ErrorMessageHelper;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

@SuppressWarnings("unused")
public class TypeBindings {

    @BindingAdapter(requireAll = false, value = {"validateType", "validateTypeMessage", "validateTypeAutoDismiss"})
    public static void bindingTypeValidation(TextView textView, String value, String message, boolean autoDismiss) {
        if(autoDismiss) {
            EditTextHandler.disableErrorOnChanged(textView);
        }
        // Never null: unmatched text yields FieldType.None.
        TypeRule.FieldType fieldType = getFieldTypeByText(value);
        // If resolving the message or instantiate throws, the view gets no type rule, though
        // auto-dismiss has already been applied above.
        try {
            message = ErrorMessageHelper.getStringOrDefault(textView, message, fieldType.errorMessageId);
            ViewTagHelper.appendValue(R.id.validator_rule, textView, fieldType.instantiate(textView, message));
        } catch (Exception ignored) {
            // no rule is added when the type's rule cannot be created
        }
    }

    @NonNull
    private static TypeRule.FieldType getFieldTypeByText(String value) {
        TypeRule.FieldType fieldType = TypeRule.FieldType.None;
        for(TypeRule.FieldType type : TypeRule.FieldType.values()) {
            // The comparison ignores case, and equalsIgnoreCase(null) is false, so a null value
            // keeps the None default. The first matching constant wins.
            if(type.toString().equalsIgnoreCase(value)) {
                fieldType = type;
                break;
            }
        }
        return fieldType;
    }
}
