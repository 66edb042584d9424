package com.evbevan.android.apps.szosa.caregivers.presentation.base;

import com.evbevan.android.apps.szosa.caregivers.util.Constants;

/**
 * Base contract interface for "view" components in MVP. A widget that implements this interface can
 * be passed into a presenter so that the presenter can communicate the data that need to be
 * displayed.
 */
public interface BaseView {

  /**
   * To be used to show that loading is in progress. Depending on the implementation, a progress
   * indicator that indicates that loading is in progress can be displayed to the user
   */
  void showProgress();

  /**
   * To be used to show that loading is in progress. Depending on the implementation, a progress
   * indicator that indicates that loading is in progress can be hidden from the user
   */
  void hideProgress();

  /**
   * To be used to display a message to the user
   *
   * @param message to be displayed
   */
  void showMessage(String message);

  /**
   * In the base activity and fragment, customErrorMessage is shown only when errorMessage is null
   * and the text is non-empty.
   */
  void showErrorMessage(Constants.ERROR_MESSAGE errorMessage, String customErrorMessage);
}
