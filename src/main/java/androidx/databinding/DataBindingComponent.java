package androidx.databinding;

/**
 * Empty: every binding adapter in the app is static, so no adapter instance is needed.
 */
public interface DataBindingComponent {
}
