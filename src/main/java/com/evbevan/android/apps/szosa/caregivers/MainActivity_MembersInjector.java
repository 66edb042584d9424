/*
 * Fills the five injectable fields of a MainActivity from providers. The constructor, or create,
 * stores one provider per dependency. injectMembers then asks each provider for a value in a fixed
 * order: context, resources, api, accountHelper, scheduler provider. It hands each value to the
 * matching static inject method, which assigns the field directly. Those static methods can also
 * be called on their own to set a single field without touching the providers.
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.content.Context;
import android.content.res.Resources;

import com.evbevan.android.apps.szosa.caregivers.account.AccountHelper;
import com.evbevan.android.apps.szosa.caregivers.network.client.ApiClient;
import com.evbevan.android.apps.szosa.caregivers.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApiClient> apiProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  public MainActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<ApiClient> apiProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.mSchedulerProvider = mSchedulerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<ApiClient> apiProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<SchedulerProvider> mSchedulerProvider) {
    return new MainActivity_MembersInjector(contextProvider, resourcesProvider, apiProvider,
        accountHelperProvider, mSchedulerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is asked for a value on every injectMembers call. Whether two activities
    // receive the same object therefore depends on how that provider was scoped.
    injectContext(instance, contextProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectApi(instance, apiProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectMSchedulerProvider(instance, mSchedulerProvider.get());
  }

  /**
   * The field is written directly rather than through a setter. So MainActivity's fields must stay
   * visible to this package; making any of them private would stop this from compiling.
   */
  public static void injectContext(MainActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectResources(MainActivity instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectApi(MainActivity instance, ApiClient api) {
    instance.api = api;
  }

  public static void injectAccountHelper(MainActivity instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  public static void injectMSchedulerProvider(MainActivity instance,
      SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }
}
