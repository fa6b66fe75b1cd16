/*
 * Runs once when the process's Application is created. It starts Firebase, builds one Koin module
 * of singleton definitions for the preference stores, managers and API repository, then starts the
 * global Koin context with the Android context and that module. Each definition is created on its
 * first lookup and reused afterwards, so the screens' settings and repository are these same
 * instances.
 */
package com.edgetech.marbula;

import android.app.Application;

import app.base.ProvideContextWrapper;
import app.base.ProvideDataManager;
import app.base.ProvideDeviceManager;
import app.base.ProvidePreferenceManager;
import app.base.ProvidePreferenceStore;
import app.base.ProvideSecurityManager;
import app.base.ProvideSettingsManager;
import app.base.ProvideSignatureManager;
import app.base.ProvideUtilityManager;

import com.google.firebase.FirebaseApp;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import manager.AppSecurityManager;
import manager.ContextManager;
import manager.DataManager;
import manager.DeviceManager;
import manager.PreferenceManager;
import manager.SettingsManager;
import manager.SignatureManager;
import manager.UtilityManager;

import network.ApiRepository;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

import preference.SecurityPreference;
import preference.SharedPreference;

/**
 * Starts Firebase and the Koin graph of the app's managers.
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before Koin starts and before any activity exists, so later Firebase lookups find
        // the default app.
        FirebaseApp.initializeApp(this);

        // Passing false means the definitions are not created eagerly at start; each singleton is
        // built on its first get.
        Module module = new Module(false);
        // Each type is keyed by its class alone, without a qualifier, so one instance per class
        // serves the whole app.
        single(module, SharedPreference.class, ProvidePreferenceStore.INSTANCE);
        single(module, SettingsManager.class, ProvideSettingsManager.INSTANCE);
        single(module, PreferenceManager.class, ProvidePreferenceManager.INSTANCE);
        single(module, DataManager.class, ProvideDataManager.INSTANCE);
        single(module, DeviceManager.class, ProvideDeviceManager.INSTANCE);
        single(module, UtilityManager.class, ProvideUtilityManager.INSTANCE);
        single(module, ContextManager.class, ProvideContextWrapper.INSTANCE);
        single(module, SignatureManager.class, ProvideSignatureManager.INSTANCE);
        single(module, AppSecurityManager.class, ProvideSecurityManager.INSTANCE);
        // These two need nothing from the scope, so plain lambdas serve as their factories.
        single(module, SecurityPreference.class, (scope, parameters) -> new SecurityPreference());
        single(module, ApiRepository.class, (scope, parameters) -> new ApiRepository());

        // Koin's context is global: a second Application in the same process starts it anew.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            GlobalContext.INSTANCE.stopKoin();
        }
        // The lambda runs while the Koin application is being built, so the Android context is set
        // before the module is loaded.
        GlobalContext.INSTANCE.startKoin(koinApplication -> {
            // androidContext also lets definitions resolve the Context and Application from the
            // graph.
            KoinExtKt.androidContext(koinApplication, this);
            koinApplication.modules(CollectionsKt.listOf(module));
            return Unit.INSTANCE;
        });
    }

    // Koin's single {} is reified Kotlin, so from Java the definition is indexed directly.
    private static <T> void single(Module module, Class<T> type, Function2<Scope, ParametersHolder, T> factory) {
        // The definition sits in the root scope, has no qualifier and no secondary types, and is
        // of kind Singleton.
        BeanDefinition<T> definition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(type), null, factory, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory keeps the first instance it creates, so every get for this type
        // returns the same object.
        module.indexPrimaryType(new SingleInstanceFactory<>(definition));
    }
}
