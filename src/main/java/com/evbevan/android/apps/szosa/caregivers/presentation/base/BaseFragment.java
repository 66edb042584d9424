/*
 * Gives every fragment a navigator, a crash logger and an account helper, each built against the
 * host activity once the fragment attaches, plus a shared way to show toasts. Subclasses supply
 * injectDependencies, which onAttach calls before those helpers exist, so it must not use them.
 * Error display flows from showErrorMessage into handleErrorMessage, which maps a known error code
 * to a string resource or falls back to caller-supplied text.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.Navigator;
import com.evbevan.android.apps.szosa.caregivers.NavigatorImpl;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.account.AccountHelperImpl;
import com.evbevan.android.apps.szosa.caregivers.util.Constants;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLogger;
import com.evbevan.android.apps.szosa.caregivers.util.CrashLoggerImpl;
import com.evbevan.android.apps.szosa.caregivers.util.UIHelper;

/**
 * A subclass of {@link Fragment} that contain initializers that needs to be done on all fragments.
 * It holds a navigator, injection, toast handling
 */
public abstract class BaseFragment extends Fragment {

  /**
   * The three helpers stay null until onAttach runs, so getters called earlier return null.
   */
  private AccountHelper accountHelper;
  private CrashLogger crashLogger;
  private Navigator navigator;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach has already run, so getContext returns the host context that the application
    // lookup needs.
    injectDependencies(MainApplication.get(getContext()));
    navigator = new NavigatorImpl(getActivity());
    crashLogger = new CrashLoggerImpl(getActivity());
    accountHelper = new AccountHelperImpl(getActivity());
  }

  /**
   * @return {@link #navigator}
   */
  public Navigator getNavigator() {
    return navigator;
  }

  /**
   * @return {@link #crashLogger}
   */
  public CrashLogger getCrashLogger() {
    return crashLogger;
  }

  public AccountHelper getAccountHelper() {
    return accountHelper;
  }

  /**
   * Default implementation for displaying a message
   *
   * @param message to be displayed.
   */
  public void showMessage(String message) {
      UIHelper.showCustomToast(message, getActivity());
  }

  /**
   * Delegates unchanged, so both method names show the same toast.
   */
  public void showErrorMessage(Constants.ERROR_MESSAGE errorMessage, String customErrorMessage) {
      handleErrorMessage(errorMessage, customErrorMessage);
  }

  public void handleErrorMessage(Constants.ERROR_MESSAGE errorMessage, String customErrorMessage) {
    // A non-null code always wins, even when customErrorMessage is also given, and a code with no
    // case below shows nothing.
    if (errorMessage != null) {
      switch (errorMessage) {
        case UNEXPECTED_ERROR:
            UIHelper.showCustomToast(getString(R.string.ERROR_UNEXPECTED_ERROR), getActivity());
         break;
        case INVALID_CREDENTIALS:
            UIHelper.showCustomToast(getString(R.string.ERROR_INVALID_CREDENTIALS), getActivity());
          break;
          case MISSING_NETWORK_CONNECTION:
              UIHelper.showCustomToast(getString(R.string.ERROR_MISSING_NETWORK_CONNECTION), getActivity());
              break;
          case USER_INTACTIVE:
              UIHelper.showCustomToast(getString(R.string.ERROR_USER_DISABLED), getActivity());
              break;
      }
    } else if (!TextUtils.isEmpty(customErrorMessage)) {
        // Reached only when the code is null and the text is neither null nor empty; for example
        // (null, "") shows no toast.
        UIHelper.showCustomToast(customErrorMessage, getActivity());
    }
  }

  /**
   * Inject components to this fragment.
   */
  protected abstract void injectDependencies(MainApplication mainApplication);
}
