package com.evbevan.android.apps.szosa.caregivers.network.exceptions;

import com.evbevan.android.apps.szosa.caregivers.network.model.ApiResponse;

/**
 * An answer whose status is not "success". Checked on purpose: RxJava's Exceptions.propagate wraps
 * it in a RuntimeException, and DefaultExceptionHandlerImpl finds it again through getCause().
 */
public class ApiDefaultResponseException extends Exception {

  private final String status;

  /**
   * Takes status and message from the response, which must not be null.
   */
  public ApiDefaultResponseException(ApiResponse<?> response) {
    this(response.getStatus(), response.getMessage());
  }

  public ApiDefaultResponseException(String status, String message) {
    super(message);
    this.status = status;
  }

  public String getStatus() {
    return status;
  }
}
