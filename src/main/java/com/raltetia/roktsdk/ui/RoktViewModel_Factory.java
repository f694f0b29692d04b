/*
 * Builds the view model by combining thirteen injected Providers with a SavedStateHandle supplied
 * at call time. Instances come from create, which only forwards to the constructor. Each call to
 * get asks every Provider for a value once, in the constructor's parameter order, and passes those
 * values plus the handle to newInstance. newInstance is static and calls the view model
 * constructor with its arguments in the same order, so it can also build a view model from ready
 * values without any Providers.
 */
package com.raltetia.roktsdk.ui;

import androidx.lifecycle.SavedStateHandle;

import com.raltetia.common.api.FontFamilyStore;
import com.raltetia.common.api.RoktLifeCycleObserver;
import com.raltetia.core.models.RoktSdkConfig;
import com.raltetia.data.api.RoktDiagnosticRepository;
import com.raltetia.data.api.RoktEventRepository;
import com.raltetia.data.api.RoktLayoutRepository;
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository;
import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.ExecuteLifeCycleObserver;
import com.raltetia.roktsdk.PartnerDataInfo;
import com.raltetia.roktsdk.Rokt;

import javax.inject.Provider;

public final class RoktViewModel_Factory {
  /**
   * Providers are stored at construction but not resolved, so a null or failing Provider shows up
   * only when get runs.
   */
  private final Provider<RoktLayoutRepository> roktLayoutRepositoryProvider;

  private final Provider<RoktEventRepository> eventRepositoryProvider;

  private final Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider;

  private final Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider;

  private final Provider<RoktSdkConfig> roktSdkConfigProvider;

  private final Provider<DeviceConfigurationProvider> deviceConfigurationProvider;

  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<PartnerDataInfo> partnerInfoProvider;

  /**
   * This is the only String dependency; whatever this Provider returns is passed through unchanged
   * as the pluginId argument.
   */
  private final Provider<String> pluginIdProvider;

  private final Provider<FontFamilyStore> fontFamilyStoreProvider;

  private final Provider<Rokt.RoktEventCallback> roktEventCallbackProvider;

  private final Provider<RoktLifeCycleObserver> lifeCycleObserverProvider;

  private final Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider;

  /**
   * Parameter order matches the fields, get, create and newInstance. Adding a dependency means
   * inserting it at the same position in each of these and in the view model constructor call.
   */
  public RoktViewModel_Factory(
      Provider<RoktLayoutRepository> roktLayoutRepositoryProvider,
      Provider<RoktEventRepository> eventRepositoryProvider,
      Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider,
      Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<RoktLifeCycleObserver> lifeCycleObserverProvider,
      Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider) {
    this.roktLayoutRepositoryProvider = roktLayoutRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.roktSignalTimeOnSiteRepositoryProvider = roktSignalTimeOnSiteRepositoryProvider;
    this.roktDiagnosticRepositoryProvider = roktDiagnosticRepositoryProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.deviceConfigurationProvider = deviceConfigurationProvider;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.partnerInfoProvider = partnerInfoProvider;
    this.pluginIdProvider = pluginIdProvider;
    this.fontFamilyStoreProvider = fontFamilyStoreProvider;
    this.roktEventCallbackProvider = roktEventCallbackProvider;
    this.lifeCycleObserverProvider = lifeCycleObserverProvider;
    this.executeLifeCycleObserverProvider = executeLifeCycleObserverProvider;
  }

  /**
   * The handle is taken per call rather than from a Provider and is always passed last. Each call
   * resolves all thirteen Providers again, so whether two view models share a dependency depends
   * on what each Provider returns.
   */
  public RoktViewModel get(SavedStateHandle handle) {
    return newInstance(roktLayoutRepositoryProvider.get(), eventRepositoryProvider.get(), roktSignalTimeOnSiteRepositoryProvider.get(), roktDiagnosticRepositoryProvider.get(), roktSdkConfigProvider.get(), deviceConfigurationProvider.get(), applicationStateRepositoryProvider.get(), partnerInfoProvider.get(), pluginIdProvider.get(), fontFamilyStoreProvider.get(), roktEventCallbackProvider.get(), lifeCycleObserverProvider.get(), executeLifeCycleObserverProvider.get(), handle);
  }

  /**
   * Static counterpart of the constructor with the same parameter list. It does no checking or
   * caching and returns a new factory on every call.
   */
  public static RoktViewModel_Factory create(
      Provider<RoktLayoutRepository> roktLayoutRepositoryProvider,
      Provider<RoktEventRepository> eventRepositoryProvider,
      Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider,
      Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<RoktLifeCycleObserver> lifeCycleObserverProvider,
      Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider) {
    return new RoktViewModel_Factory(roktLayoutRepositoryProvider, eventRepositoryProvider, roktSignalTimeOnSiteRepositoryProvider, roktDiagnosticRepositoryProvider, roktSdkConfigProvider, deviceConfigurationProvider, applicationStateRepositoryProvider, partnerInfoProvider, pluginIdProvider, fontFamilyStoreProvider, roktEventCallbackProvider, lifeCycleObserverProvider, executeLifeCycleObserverProvider);
  }

  /**
   * Takes values that are already resolved, so it does not touch any Provider and can be called
   * without a factory instance.
   */
  public static RoktViewModel newInstance(RoktLayoutRepository roktLayoutRepository,
      RoktEventRepository eventRepository,
      RoktSignalTimeOnSiteRepository roktSignalTimeOnSiteRepository,
      RoktDiagnosticRepository roktDiagnosticRepository, RoktSdkConfig roktSdkConfig,
      DeviceConfigurationProvider deviceConfigurationProvider,
      ApplicationStateRepository applicationStateRepository, PartnerDataInfo partnerInfo,
      String pluginId, FontFamilyStore fontFamilyStore, Rokt.RoktEventCallback roktEventCallback,
      RoktLifeCycleObserver lifeCycleObserver, ExecuteLifeCycleObserver executeLifeCycleObserver,
      SavedStateHandle handle) {
    // Arguments go to the constructor in exactly the order received, with handle last.
    return new RoktViewModel(roktLayoutRepository, eventRepository, roktSignalTimeOnSiteRepository, roktDiagnosticRepository, roktSdkConfig, deviceConfigurationProvider, applicationStateRepository, partnerInfo, pluginId, fontFamilyStore, roktEventCallback, lifeCycleObserver, executeLifeCycleObserver, handle);
  }
}
