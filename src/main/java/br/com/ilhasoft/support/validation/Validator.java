package br.com.ilhasoft.support.validation;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.rule.Rule;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

import java.util.List;

/**
 * Checks the rules that the binding adapters stored on the views of a binding's root. Rules are
 * read at each validate() call, so rules added after construction (bindings run on the next frame)
 * are included.
 */
public class Validator {

    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /**
     * Every view is checked, so each invalid view shows its own error. True when all rules pass,
     * including when no view has rules.
     */
    public boolean validate() {
        boolean valid = true;
        for (View view : ViewTagHelper.getViewsByTag(R.id.validator_rule, binding.getRoot())) {
            valid &= validate(view);
        }
        return valid;
    }

    /**
     * Rules run in the order they were added. The first failing one shows its error and the rest
     * are skipped; when all pass, the error is cleared.
     */
    private static boolean validate(View view) {
        List<Rule<?>> rules = ViewTagHelper.getListValue(R.id.validator_rule, view);
        for (Rule<?> rule : rules) {
            if (!rule.isValid()) {
                rule.showError();
                return false;
            }
        }
        rules.get(0).hideError();
        return true;
    }
}
