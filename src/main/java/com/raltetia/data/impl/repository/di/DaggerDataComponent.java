/*
 * Builds the dependency graph for the data layer's repositories and wires it with Dagger
 * providers. A caller gets a DataComponent.Factory from factory() and passes the CommonProvider,
 * partner config, base URL and header to create(). create() returns a DataComponentImpl whose
 * initialize() links providers in dependency order but builds no object yet. Objects are built on
 * the first getter call. The JSON codec, OkHttp client and API feed the network data source, which
 * feeds the repositories together with the mapper and session store. Network objects and
 * repositories are cached through DoubleCheck, one per component, while values taken from
 * CommonProvider are fetched again on every request.
 */
package com.raltetia.data.impl.repository.di;

import android.content.Context;

import com.raltetia.common.api.RoktLifeCycleObserver;
import com.raltetia.core.di.CommonProvider;
import com.raltetia.core.models.PartnerAppConfig;
import com.raltetia.core.models.RoktSdkConfig;
import com.raltetia.core.models.RoktSdkConfig_Factory;
import com.raltetia.core.utilities.TimeProvider;
import com.raltetia.core.utilities.TimeProvider_Factory;
import com.raltetia.data.api.RoktDiagnosticRepository;
import com.raltetia.data.api.RoktEventRepository;
import com.raltetia.data.api.RoktFontRepository;
import com.raltetia.data.api.RoktInitRepository;
import com.raltetia.data.api.RoktLayoutRepository;
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository;
import com.raltetia.data.api.RoktSignalViewedRepository;
import com.raltetia.data.impl.repository.RoktCoroutineApplicationScope;
import com.raltetia.data.impl.repository.RoktCoroutineApplicationScope_Factory;
import com.raltetia.data.impl.repository.RoktDiagnosticRepositoryImpl;
import com.raltetia.data.impl.repository.RoktDiagnosticRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktEventRepositoryImpl;
import com.raltetia.data.impl.repository.RoktEventRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktFontRepositoryImpl;
import com.raltetia.data.impl.repository.RoktFontRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktInitRepositoryImpl;
import com.raltetia.data.impl.repository.RoktInitRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktLayoutRepositoryImpl;
import com.raltetia.data.impl.repository.RoktLayoutRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktSignalTimeOnSiteRepositoryImpl;
import com.raltetia.data.impl.repository.RoktSignalTimeOnSiteRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.RoktSignalViewedRepositoryImpl;
import com.raltetia.data.impl.repository.RoktSignalViewedRepositoryImpl_Factory;
import com.raltetia.data.impl.repository.SessionStore;
import com.raltetia.data.impl.repository.SessionStore_Factory;
import com.raltetia.data.impl.repository.mapper.DomainMapper;
import com.raltetia.data.impl.repository.mapper.DomainMapper_Factory;
import com.raltetia.data.impl.repository.mapper.RoktDataBindingImpl;
import com.raltetia.data.impl.repository.mapper.RoktDataBindingImpl_Factory;
import com.raltetia.network.DebugUtils;
import com.raltetia.network.DebugUtilsImpl_Factory;
import com.raltetia.network.RoktNetworkDataSourceImpl;
import com.raltetia.network.RoktNetworkDataSourceImpl_Factory;
import com.raltetia.network.api.RoktApi;
import com.raltetia.network.di.BaseNetworkModule_Companion_ProvidesDebugUtilsFactory;
import com.raltetia.network.di.BaseNetworkModule_Companion_ProvidesNetworkJsonFactory;
import com.raltetia.network.di.BaseNetworkModule_Companion_ProvidesOkHttpClientFactory;
import com.raltetia.network.di.BaseNetworkModule_Companion_ProvidesRoktApiFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerDataComponent {
  // Has no instances; components are obtained only through factory().
  private DaggerDataComponent() {
  }

  // Each call returns a new Factory. Each create() on it builds a separate component with its own
  // DoubleCheck caches, so objects cached in one component are not reused by another.
  public static DataComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DataComponent.Factory {
    @Override
    public DataComponent create(CommonProvider commonProvider, PartnerAppConfig config,
        String baseUrl, String header) {
      // Any null argument throws NullPointerException before wiring starts, so the InstanceFactory
      // wrappers and the baseUrl and header getters can rely on non-null values.
      Preconditions.checkNotNull(commonProvider);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(baseUrl);
      Preconditions.checkNotNull(header);
      return new DataComponentImpl(commonProvider, config, baseUrl, header);
    }
  }

  // Holds one Provider per binding. The fields are filled only by initialize(), which the
  // constructor calls, and each getter delegates to one of them.
  private static final class DataComponentImpl implements DataComponent {
    private final DataComponentImpl dataComponentImpl = this;

    /**
     * Caches the coroutine scope built from the application scope class. It is declared first but
     * assigned late in initialize() because its inputs include the diagnostic repository.
     */
    private Provider<CoroutineScope> bindsScopeProvider;

    /**
     * Not cached: each get() asks the CommonProvider for the IO dispatcher again.
     */
    private Provider<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    private Provider<Json> providesNetworkJsonProvider;

    private Provider<DebugUtils> providesDebugUtilsProvider;

    /**
     * Wraps the config passed to create(); it feeds only the OkHttp client.
     */
    private Provider<PartnerAppConfig> appConfigProvider;

    private Provider<Context> getContextProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<String> baseUrlProvider;

    private Provider<RoktApi> providesRoktApiProvider;

    private Provider<RoktNetworkDataSourceImpl> roktNetworkDataSourceImplProvider;

    private Provider<RoktDataBindingImpl> roktDataBindingImplProvider;

    private Provider<DomainMapper> domainMapperProvider;

    private Provider<TimeProvider> timeProvider;

    private Provider<RoktSdkConfig> roktSdkConfigProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<RoktLayoutRepositoryImpl> roktLayoutRepositoryImplProvider;

    private Provider<RoktLifeCycleObserver> getRoktLifeCycleObserverProvider;

    private Provider<CoroutineDispatcher> getCoroutineMainDispatcherProvider;

    private Provider<RoktDiagnosticRepositoryImpl> roktDiagnosticRepositoryImplProvider;

    /**
     * Cached diagnostic repository. getDiagnosticRepository(), the application scope and the event
     * repository all receive this same instance.
     */
    private Provider<RoktDiagnosticRepository> bindsDiagnosticProvider;

    private Provider<RoktCoroutineApplicationScope> roktCoroutineApplicationScopeProvider;

    private Provider<RoktEventRepositoryImpl> roktEventRepositoryImplProvider;

    private Provider<RoktEventRepository> bindsEventProvider;

    private Provider<RoktSignalViewedRepositoryImpl> roktSignalViewedRepositoryImplProvider;

    private Provider<RoktSignalViewedRepository> bindsSignalViewedProvider;

    private Provider<RoktSignalTimeOnSiteRepositoryImpl> roktSignalTimeOnSiteRepositoryImplProvider;

    private Provider<RoktSignalTimeOnSiteRepository> bindsSignalTimeOnSiteProvider;

    private Provider<RoktInitRepositoryImpl> roktInitRepositoryImplProvider;

    private Provider<RoktInitRepository> bindsInitProvider;

    private Provider<RoktFontRepositoryImpl> roktFontRepositoryImplProvider;

    private Provider<RoktFontRepository> bindsFontProvider;

    /**
     * Not cached; it reads the diagnostic scope from the CommonProvider on each request and feeds
     * only the application scope.
     */
    private Provider<CoroutineScope> getDiagnosticScopeProvider;

    /**
     * Kept as a plain field for getBaseUrl(); baseUrlProvider carries the same value into the API
     * factory.
     */
    private final String baseUrl;

    private final String header;

    private DataComponentImpl(CommonProvider commonProviderParam, PartnerAppConfig configParam,
        String baseUrlParam, String headerParam) {

      // Stored before initialize() runs; the getters read these fields directly rather than
      // through a provider.
      this.baseUrl = baseUrlParam;
      this.header = headerParam;
      initialize(commonProviderParam, configParam, baseUrlParam, headerParam);

    }

    /**
     * Only creates provider objects; no repository, client or API is constructed here. The
     * statement order is required because each factory keeps the provider reference it is given at
     * the moment of the call. A field passed in before it is assigned would be kept as null and
     * fail on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommonProvider commonProviderParam,
        final PartnerAppConfig configParam, final String baseUrlParam, final String headerParam) {
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(commonProviderParam);
      // One JSON codec per component, shared by the API built below.
      this.providesNetworkJsonProvider = DoubleCheck.provider(BaseNetworkModule_Companion_ProvidesNetworkJsonFactory.create());
      DebugUtilsImpl_Factory debugUtilsImplFactory = DebugUtilsImpl_Factory.create();
      // The debug utilities implementation factory is wrapped so that one instance is shared with
      // the OkHttp client.
      this.providesDebugUtilsProvider = DoubleCheck.provider(BaseNetworkModule_Companion_ProvidesDebugUtilsFactory.create(debugUtilsImplFactory));
      this.appConfigProvider = InstanceFactory.create(configParam);
      this.getContextProvider = new GetContextProvider(commonProviderParam);
      // The client depends on the partner config, the debug utilities and the Context. Because it
      // is cached, it is built once, on the first request that reaches the network.
      this.providesOkHttpClientProvider = DoubleCheck.provider(BaseNetworkModule_Companion_ProvidesOkHttpClientFactory.create(appConfigProvider, providesDebugUtilsProvider, getContextProvider));
      this.baseUrlProvider = InstanceFactory.create(baseUrlParam);
      // The API is built from the JSON codec, the cached client and the base URL given to
      // create(), so it must come after all three.
      this.providesRoktApiProvider = DoubleCheck.provider(BaseNetworkModule_Companion_ProvidesRoktApiFactory.create(providesNetworkJsonProvider, providesOkHttpClientProvider, baseUrlProvider));
      // One network data source per component. Every repository that uses the network receives
      // this same instance.
      this.roktNetworkDataSourceImplProvider = DoubleCheck.provider(RoktNetworkDataSourceImpl_Factory.create(providesRoktApiProvider));
      this.roktDataBindingImplProvider = DoubleCheck.provider(RoktDataBindingImpl_Factory.create());
      this.domainMapperProvider = DoubleCheck.provider(DomainMapper_Factory.create(roktDataBindingImplProvider));
      this.timeProvider = DoubleCheck.provider(TimeProvider_Factory.create());
      this.roktSdkConfigProvider = DoubleCheck.provider(RoktSdkConfig_Factory.create());
      this.sessionStoreProvider = DoubleCheck.provider(SessionStore_Factory.create(timeProvider, roktSdkConfigProvider));
      // The layout repository is cached as its implementation type. The raw Provider cast lets the
      // implementation provider stand in for the data-source type the factory expects, which is
      // why unchecked warnings are suppressed.
      this.roktLayoutRepositoryImplProvider = DoubleCheck.provider(RoktLayoutRepositoryImpl_Factory.create(getCoroutineIODispatcherProvider, (Provider) roktNetworkDataSourceImplProvider, domainMapperProvider, sessionStoreProvider));
      this.getRoktLifeCycleObserverProvider = new GetRoktLifeCycleObserverProvider(commonProviderParam);
      this.getCoroutineMainDispatcherProvider = new GetCoroutineMainDispatcherProvider(commonProviderParam);
      // This implementation factory builds a new object on every get(). Only the DoubleCheck
      // wrapper on the next line makes it one shared instance.
      this.roktDiagnosticRepositoryImplProvider = RoktDiagnosticRepositoryImpl_Factory.create(getCoroutineIODispatcherProvider, (Provider) roktNetworkDataSourceImplProvider, domainMapperProvider, sessionStoreProvider);
      this.bindsDiagnosticProvider = DoubleCheck.provider((Provider) roktDiagnosticRepositoryImplProvider);
      // Must be assigned before the next line, which passes it to the scope factory.
      this.getDiagnosticScopeProvider = new GetDiagnosticScopeProvider(commonProviderParam);
      // The application scope needs the main dispatcher, the cached diagnostic repository, the
      // diagnostic scope and the lifecycle observer. It is uncached until bindsScopeProvider wraps
      // it.
      this.roktCoroutineApplicationScopeProvider = RoktCoroutineApplicationScope_Factory.create(getCoroutineMainDispatcherProvider, bindsDiagnosticProvider, getDiagnosticScopeProvider, getRoktLifeCycleObserverProvider);
      this.bindsScopeProvider = DoubleCheck.provider((Provider) roktCoroutineApplicationScopeProvider);
      // The event repository takes the cached scope and diagnostic repository, so
      // bindsScopeProvider and bindsDiagnosticProvider must already be set.
      this.roktEventRepositoryImplProvider = RoktEventRepositoryImpl_Factory.create(bindsScopeProvider, getCoroutineIODispatcherProvider, (Provider) roktNetworkDataSourceImplProvider, bindsDiagnosticProvider, domainMapperProvider, sessionStoreProvider);
      this.bindsEventProvider = DoubleCheck.provider((Provider) roktEventRepositoryImplProvider);
      // Receives bindsEventProvider, so the viewed-signal repository uses the same event
      // repository that getEventRepository() returns.
      this.roktSignalViewedRepositoryImplProvider = RoktSignalViewedRepositoryImpl_Factory.create(getCoroutineIODispatcherProvider, bindsEventProvider);
      this.bindsSignalViewedProvider = DoubleCheck.provider((Provider) roktSignalViewedRepositoryImplProvider);
      // Shares the cached scope, event repository and lifecycle observer, and the same
      // RoktSdkConfig instance that the session store uses.
      this.roktSignalTimeOnSiteRepositoryImplProvider = RoktSignalTimeOnSiteRepositoryImpl_Factory.create(bindsScopeProvider, getCoroutineIODispatcherProvider, bindsEventProvider, getRoktLifeCycleObserverProvider, roktSdkConfigProvider);
      this.bindsSignalTimeOnSiteProvider = DoubleCheck.provider((Provider) roktSignalTimeOnSiteRepositoryImplProvider);
      // The init repository needs no session store or event repository, only the dispatcher,
      // mapper and network data source.
      this.roktInitRepositoryImplProvider = RoktInitRepositoryImpl_Factory.create(getCoroutineIODispatcherProvider, domainMapperProvider, (Provider) roktNetworkDataSourceImplProvider);
      this.bindsInitProvider = DoubleCheck.provider((Provider) roktInitRepositoryImplProvider);
      // The font repository depends only on the network data source.
      this.roktFontRepositoryImplProvider = RoktFontRepositoryImpl_Factory.create((Provider) roktNetworkDataSourceImplProvider);
      this.bindsFontProvider = DoubleCheck.provider((Provider) roktFontRepositoryImplProvider);
    }

    /**
     * The first call builds the whole network chain: JSON, debug utilities, client, API and data
     * source, plus the mapper and session store. Later calls return the same repository.
     */
    @Override
    public RoktLayoutRepository getLayoutRepository() {
      return roktLayoutRepositoryImplProvider.get();
    }

    /**
     * Calling this twice returns one instance. If getRoktSignalViewedRepository() ran first, this
     * returns the event repository that was already built for it.
     */
    @Override
    public RoktEventRepository getEventRepository() {
      return bindsEventProvider.get();
    }

    @Override
    public RoktSignalViewedRepository getRoktSignalViewedRepository() {
      return bindsSignalViewedProvider.get();
    }

    @Override
    public RoktSignalTimeOnSiteRepository getRoktSignalTimeOnSiteRepository() {
      return bindsSignalTimeOnSiteProvider.get();
    }

    @Override
    public RoktDiagnosticRepository getDiagnosticRepository() {
      return bindsDiagnosticProvider.get();
    }

    @Override
    public RoktInitRepository getInitRepository() {
      return bindsInitProvider.get();
    }

    @Override
    public RoktFontRepository getFontRepository() {
      return bindsFontProvider.get();
    }

    /**
     * Returns the same cached scope that the event and time-on-site repositories were built with.
     * The first call also builds the diagnostic repository and its network chain.
     */
    @Override
    public CoroutineScope getRoktCoroutineApplicationScope() {
      return bindsScopeProvider.get();
    }

    /**
     * Returns the string given to create(), as is.
     */
    @Override
    public String getBaseUrl() {
      return baseUrl;
    }

    /**
     * Returns the header given to create(). It is not passed to any provider in this graph.
     */
    @Override
    public String getHeader() {
      return header;
    }

    /**
     * Adapts a CommonProvider getter to Provider. Each get() calls the getter again, and
     * checkNotNullFromComponent throws NullPointerException if it returns null.
     */
    private static final class GetCoroutineIODispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CommonProvider commonProvider;

      GetCoroutineIODispatcherProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher());
      }
    }

    /**
     * Same pattern for the Context. Its result is read when the cached OkHttp client is first
     * built.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final CommonProvider commonProvider;

      GetContextProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getContext());
      }
    }

    /**
     * Same pattern for the lifecycle observer, which is used by the application scope and the
     * time-on-site repository.
     */
    private static final class GetRoktLifeCycleObserverProvider implements Provider<RoktLifeCycleObserver> {
      private final CommonProvider commonProvider;

      GetRoktLifeCycleObserverProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public RoktLifeCycleObserver get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getRoktLifeCycleObserver());
      }
    }

    /**
     * Same pattern for the main dispatcher. Only the application scope factory receives it.
     */
    private static final class GetCoroutineMainDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CommonProvider commonProvider;

      GetCoroutineMainDispatcherProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineMainDispatcher());
      }
    }

    /**
     * Same pattern for the diagnostic scope. A null from getDiagnosticScope() fails when the
     * application scope is first built, not at create().
     */
    private static final class GetDiagnosticScopeProvider implements Provider<CoroutineScope> {
      private final CommonProvider commonProvider;

      GetDiagnosticScopeProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public CoroutineScope get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getDiagnosticScope());
      }
    }
  }
}
