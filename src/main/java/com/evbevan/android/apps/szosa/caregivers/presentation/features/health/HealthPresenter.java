package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.presentation.base.BasePresenter;

interface HealthPresenter extends BasePresenter<HealthVariablesView> {

  /**
   * The isNetworkConnected flag is only forwarded to the error handler. It does not change which
   * request is made.
   */
  public void loadHealthVariables(String personId, boolean isNetworkConnected);
}
