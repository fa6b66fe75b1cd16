/*
 * Runs as a Kotlin function once a remote config refresh completes. It reads the "app_config"
 * string from the activated configs, falling back to the defaults and then to an empty string.
 * When an activated value exists, every registered config listener is also notified. A non-empty
 * value is parsed with Gson into ConfigStore before the action runs; any other outcome passes the
 * DisposeBag and the action to ConfigFetcher instead.
 */
package listener;

import app.base.PostEventAction;

import android.util.Log;

import com.edgetech.marbula.util.DisposeBag;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigListenerCall;
import com.google.gson.Gson;

import configstore.ConfigStore;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;

import remoteconfig.ConfigFetcher;
import remoteconfig.RemoteConfigModel;

/**
 * Applies the "app_config" remote config value; when it is missing or cannot be
 * parsed, the hosted config file is fetched instead.
 */
public final class RemoteConfigCallback extends Lambda implements Function1 {

    public final DisposeBag disposeBag;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function0<Unit> onConfigLoaded;

    public RemoteConfigCallback(DisposeBag disposeBag, FirebaseRemoteConfig remoteConfig, PostEventAction postEventAction) {
        super(1);
        this.disposeBag = disposeBag;
        this.remoteConfig = remoteConfig;
        this.onConfigLoaded = postEventAction;
    }

    @Override
    public final Object invoke(Object obj) {
        String appConfig;
        DisposeBag disposeBag = this.disposeBag;
        ConfigGetParameterHandler handler = this.remoteConfig.parameterHandler;
        // The active config is read first; the defaults are used only when it has no "app_config"
        // string.
        ConfigContainer activeConfig = ConfigGetParameterHandler.getConfigsFromStorage(handler.activatedConfigs);
        if (activeConfig != null) {
            try {
                // A missing key throws JSONException, which here only means there is no activated
                // value.
                appConfig = activeConfig.configsJson.getString("app_config");
            } catch (JSONException unused) {
                appConfig = null;
            }
        } else {
            appConfig = null;
        }
        if (appConfig != null) {
            // The activated configs are read again to get the container that each listener
            // receives.
            ConfigContainer listenerConfig = ConfigGetParameterHandler.getConfigsFromStorage(handler.activatedConfigs);
            if (listenerConfig != null) {
                // The listener set is locked while iterating so it cannot change mid-loop; each
                // listener runs on the handler's executor.
                synchronized (handler.listeners) {
                    for (BiConsumer consumer : (HashSet<BiConsumer>) handler.listeners) {
                        // Each ConfigListenerCall pairs one listener with the activated container;
                        // with no listeners registered the loop does nothing.
                        handler.executor.execute(new ConfigListenerCall(consumer, listenerConfig));
                    }
                }
            }
        } else {
            // No active value: try the defaults, then fall back to an empty string with a warning.
            String defaultValue = null;
            // Reached only without an activated value; a missing default key is swallowed the same
            // way and leaves defaultValue null.
            ConfigContainer defaultsConfig = ConfigGetParameterHandler.getConfigsFromStorage(handler.defaultConfigs);
            if (defaultsConfig != null) {
                try {
                    defaultValue = defaultsConfig.configsJson.getString("app_config");
                } catch (JSONException unused) {
                }
            }
            if (defaultValue != null) {
                appConfig = defaultValue;
            } else {
                Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'app_config'.");
                // Using an empty string rather than null lets the length check below send this
                // case to the hosted fetch without a null check.
                appConfig = "";
            }
        }
        Function0<Unit> action = this.onConfigLoaded;
        // An empty value skips parsing and fetches the hosted config instead.
        if (appConfig.length() > 0) {
            try {
                // For example,
                // {"api_version":{"normal":"3"},"domain":{"normal":"remote.test"},"protocols":{"normal":"https"}}
                // parses to a model with api version 3, while text such as not json makes Gson
                // throw and ends in the hosted fetch.
                Object parsed = new Gson().fromJson(appConfig, RemoteConfigModel.class);
                // If the text is the JSON literal null, Gson yields null and this check throws, so
                // that case also falls through to the hosted fetch.
                Intrinsics.checkNotNullExpressionValue(parsed, "new Gson().fromJson(appConfig, RemoteConfigModel.class)");
                ConfigStore.setConfig((RemoteConfigModel) parsed);
                // The action runs only after the config is stored; an exception thrown by the
                // action itself also lands in the catch and starts a hosted fetch.
                action.invoke();
            } catch (Exception e) {
                // The cast holds because the constructor only accepts a PostEventAction.
                ConfigFetcher.fetchAndSubscribe(disposeBag, (PostEventAction) action);
            }
        } else {
            // The action is not run here; ConfigFetcher receives it together with the bag.
            ConfigFetcher.fetchAndSubscribe(disposeBag, (PostEventAction) action);
        }
        return Unit.INSTANCE;
    }
}
