/*
 * Connects a LoginActivity to its layout: the constructor looks up six views by id and stores them
 * in the activity's fields. It then attaches click listeners to the OK and forgot-password
 * buttons, and those listeners call the activity's handlers. The binding keeps the activity and
 * both button views so that unbind can later null the fields and detach the listeners.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevan.android.apps.szosa.caregivers.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginOkButtonView;

  private View passwordForgotButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.login_app_version, "field 'mAppVersion'", TextView.class);
    target.mLoginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'mLoginUser'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mLoginNoInternetForm = Utils.findRequiredViewAsType(source, R.id.login_no_internet, "field 'mLoginNoInternetForm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginOkButton, "method 'onLoginOkButtonClick'");
    // The button view is kept so unbind can remove its listener later.
    loginOkButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a rapid double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginOkButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_forgot_button, "method 'onPasswordForgotClick'");
    passwordForgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordForgotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mLoginUser = null;
    target.mLoginPassword = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mLoginNoInternetForm = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the buttons
    // no longer reference it.
    loginOkButtonView.setOnClickListener(null);
    loginOkButtonView = null;
    passwordForgotButtonView.setOnClickListener(null);
    passwordForgotButtonView = null;
  }
}
