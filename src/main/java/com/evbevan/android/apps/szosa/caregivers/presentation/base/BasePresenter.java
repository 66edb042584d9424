package com.evbevan.android.apps.szosa.caregivers.presentation.base;

/**
 * Base contract Interface for "presenter" component in MVP. After the view is created, we pass it's
 * reference to the presenter using {@link #bind(T)} method, so that the presenter can update the
 * given view whenever it's needed.
 *
 * @param <T> Class that supports the communication between the view and the presenter
 */
public interface BasePresenter<T> {

  /**
   * Binds the given view to this presenter instance.
   */
  void bind(T view);

  /**
   * Unbinds the current view from this presenter instance and cancels all long running background
   * tasks.
   */
  void unbind();
}
