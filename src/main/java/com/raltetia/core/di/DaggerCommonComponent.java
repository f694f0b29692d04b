/*
 * Builds the CommonComponent graph from a Context and a font-file map supplied once at creation.
 * The factory rejects null arguments and hands both to the implementation, whose constructor wires
 * every provider in one pass through initialize. Dispatchers, the diagnostic scope, the process
 * lifecycle, the lifecycle observer and the font family store are wrapped in DoubleCheck, so each
 * is built on first request and then reused for as long as the component lives. The context and
 * map are exposed as fixed instances, and the diagnostic scope, observer and font store are built
 * from other providers in this graph.
 */
package com.raltetia.core.di;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.raltetia.common.api.FontFamilyStore;
import com.raltetia.common.api.RoktLifeCycleObserver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerCommonComponent {
    private DaggerCommonComponent() {
    }

    public static CommonComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CommonComponent.Factory {
        @Override
        public CommonComponent create(Context context, Map<String, String> fontFileMap) {
            // Null arguments fail here, at creation time, instead of surfacing later when a
            // provider first reads them.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(fontFileMap);
            return new CommonComponentImpl(context, fontFileMap);
        }
    }

    private static final class CommonComponentImpl implements CommonComponent {
        private final Context context;

        private final Map<String, String> fontFileMap;

        private final CommonComponentImpl commonComponentImpl = this;

        private Provider<CoroutineDispatcher> providesIODispatcherProvider;

        private Provider<CoroutineDispatcher> providesMainDispatcherProvider;

        private Provider<CoroutineScope> diagnosticScopeProvider;

        private Provider<Lifecycle> processLifecycleProvider;

        private Provider<Context> contextProvider;

        private Provider<RoktLifeCycleObserver> roktLifeCycleObserverProvider;

        private Provider<Map<String, String>> fontFileMapProvider;

        private Provider<FontFamilyStore> fontFamilyStoreProvider;

        private CommonComponentImpl(Context contextParam, Map<String, String> fontFileMapParam) {
            this.context = contextParam;
            this.fontFileMap = fontFileMapParam;
            initialize(contextParam, fontFileMapParam);

        }

        /**
         * Assignment order matters: a provider handed to another factory must already be set, or
         * the dependent factory would capture null; for example, the diagnostic scope reads
         * providesMainDispatcherProvider, assigned on the line before it.
         */
        private void initialize(final Context contextParam, final Map<String, String> fontFileMapParam) {
            this.providesIODispatcherProvider = DoubleCheck.provider(CommonModule_ProvidesIODispatcherFactory.create());
            this.providesMainDispatcherProvider = DoubleCheck.provider(CommonModule_ProvidesMainDispatcherFactory.create());
            this.diagnosticScopeProvider = DoubleCheck.provider(CommonModule_DiagnosticScopeFactory.create(providesMainDispatcherProvider));
            this.processLifecycleProvider = DoubleCheck.provider(CommonModule_ProcessLifecycleFactory.create());
            // InstanceFactory hands back the same supplied object on every get, so unlike the
            // providers around it this one needs no DoubleCheck wrapping.
            this.contextProvider = InstanceFactory.create(contextParam);
            // The observer shares processLifecycleProvider with getLifecycle, so both see the
            // single Lifecycle that DoubleCheck caches.
            this.roktLifeCycleObserverProvider = DoubleCheck.provider(CommonModule_RoktLifeCycleObserverFactory.create(processLifecycleProvider, contextProvider));
            this.fontFileMapProvider = InstanceFactory.create(fontFileMapParam);
            this.fontFamilyStoreProvider = DoubleCheck.provider(CommonModule_FontFamilyStoreFactory.create(fontFileMapProvider));
        }

        @Override
        public Context getContext() {
            // Returns the stored field directly rather than going through contextProvider; both
            // hold the same object passed to create.
            return context;
        }

        @Override
        public CoroutineDispatcher getCoroutineIODispatcher() {
            return providesIODispatcherProvider.get();
        }

        @Override
        public CoroutineDispatcher getCoroutineMainDispatcher() {
            return providesMainDispatcherProvider.get();
        }

        @Override
        public CoroutineScope getDiagnosticScope() {
            return diagnosticScopeProvider.get();
        }

        @Override
        public RoktLifeCycleObserver getRoktLifeCycleObserver() {
            // The first call builds the observer from the lifecycle and context; later calls
            // return that same observer.
            return roktLifeCycleObserverProvider.get();
        }

        @Override
        public Map<String, String> getFontMap() {
            // Like getContext, this returns the map passed to create itself, not a value resolved
            // through fontFileMapProvider.
            return fontFileMap;
        }

        @Override
        public FontFamilyStore getFontFamilyStore() {
            return fontFamilyStoreProvider.get();
        }

        @Override
        public Lifecycle getLifecycle() {
            return processLifecycleProvider.get();
        }
    }
}
