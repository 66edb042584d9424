package com.evbevan.android.apps.szosa.caregivers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Supplies the API base URL by calling ApplicationModule.provideEndpoint on every get().
 */
public final class ApplicationModule_ProvideEndpointFactory implements Factory<HttpUrl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEndpointFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideInstance(module);
  }

  public static HttpUrl provideInstance(ApplicationModule module) {
    return proxyProvideEndpoint(module);
  }

  public static ApplicationModule_ProvideEndpointFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEndpointFactory(module);
  }

  public static HttpUrl proxyProvideEndpoint(ApplicationModule instance) {
    // HttpUrl.parse gives null for a malformed URL; that fails here instead of being injected.
    return Preconditions.checkNotNull(instance.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
