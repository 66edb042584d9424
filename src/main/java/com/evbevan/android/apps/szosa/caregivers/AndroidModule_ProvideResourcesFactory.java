/*
 * Supplies Resources by calling AndroidModule.provideResources each time get runs. This class
 * caches nothing, and the static methods let callers that hold only the module get the value
 * without a factory instance.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AndroidModule module;

  public AndroidModule_ProvideResourcesFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(AndroidModule module) {
    return proxyProvideResources(module);
  }

  public static AndroidModule_ProvideResourcesFactory create(AndroidModule module) {
    return new AndroidModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(AndroidModule instance) {
    // If provideResources returns null, this throws a NullPointerException carrying the message,
    // so null never reaches dependents.
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
