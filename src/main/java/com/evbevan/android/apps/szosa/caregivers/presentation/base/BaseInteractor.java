/*
 * Single-method contract that lets a presenter tell its interactor to stop pending work.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.base;

public interface BaseInteractor {
  void unbind();
}
