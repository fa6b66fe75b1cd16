/*
 * Robolectric tests of the config refresh started by the two buttons. Each test writes remote
 * values straight into a file under the app's files directory, serves the hosted config from a
 * local MockWebServer whose URL is set as a system property, and records the screen's retry and
 * reload subjects. The tests check which config ends up in ConfigStore, which subject fires and
 * how many hosted requests were made. The last test pins RemoteConfigModel's equality and hash.
 */
package com.edgetech.marbula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import configstore.ConfigStore;

import io.reactivex.rxjava3.observers.TestObserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Unit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import remoteconfig.RemoteConfigModel;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigRefreshTest {

    /**
     * The remote and hosted JSON differ in all three parts, so an equality check shows which
     * source was stored.
     */
    private static final String REMOTE = "{\"api_version\":{\"normal\":\"3\"},\"domain\":{\"normal\":\"remote.test\"},\"protocols\":{\"normal\":\"https\"}}";
    private static final String HOSTED = "{\"api_version\":{\"normal\":\"1\"},\"domain\":{\"normal\":\"hosted.test\"},\"protocols\":{\"normal\":\"http\"}}";

    private MockWebServer hosted;
    private MainActivity activity;
    private TestObserver<Unit> retry;
    private TestObserver<Unit> reload;

    @Before
    public void launch() throws Exception {
        hosted = new MockWebServer();
        hosted.start();
        // Set before any click, so the hosted fetch is sent to this server.
        System.setProperty("hosted.config.url", hosted.url("/config/config.json").toString());
        // ConfigStore is static and outlives single tests, so it is cleared first.
        ConfigStore.setConfig(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forces the refresh path whatever the device's Play Services state.
        activity.playServicesAvailable = true;
        // TestObserver records every emission, so the counts show exactly how often each event
        // fired.
        retry = activity.retrySubject.test();
        reload = activity.reloadSubject.test();
    }

    @After
    public void stop() throws Exception {
        // Clearing the property keeps a later test from reaching a server that has been shut down.
        System.clearProperty("hosted.config.url");
        hosted.shutdown();
    }

    private void serveRemoteValues(String json) throws Exception {
        // The file named by SERVER_FILE under the app's files directory holds the values the test
        // supplies to the refresh.
        File server = new File(activity.getFilesDir(), FirebaseRemoteConfig.SERVER_FILE);
        Files.write(server.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String appConfig(String config) throws Exception {
        // Produces {"app_config":"..."}, so the config itself sits as escaped JSON inside a string
        // value.
        return new JSONObject().put("app_config", config).toString();
    }

    private static RemoteConfigModel parse(String json) {
        return new Gson().fromJson(json, RemoteConfigModel.class);
    }

    @Test
    public void retryAppliesTheRemoteAppConfigAndFiresRetryOnce() throws Exception {
        serveRemoteValues(appConfig(REMOTE));

        activity.primaryButton.performClick();

        // Once retry has one value, the asserts check that the remote config, and not the hosted
        // one, was stored.
        Screens.idleUntil(() -> retry.values().size() == 1);
        assertEquals("3", ConfigStore.getConfig().getApiVersion().getNormal());
        assertEquals(parse(REMOTE), ConfigStore.getConfig());
        assertEquals(0, reload.values().size());
        // No hosted request means the remote value was parsed without any fallback.
        assertEquals(0, hosted.getRequestCount());
    }

    @Test
    public void reloadFiresReload() throws Exception {
        serveRemoteValues(appConfig(REMOTE));

        activity.secondaryButton.performClick();

        Screens.idleUntil(() -> reload.values().size() == 1);
        // Each button fires only its own subject.
        assertEquals(0, retry.values().size());
    }

    @Test
    public void missingOrUnparsableAppConfigFetchesTheHostedConfig() throws Exception {
        hosted.enqueue(new MockResponse().setBody(HOSTED));
        // An empty object has no "app_config", so the value resolves to empty and the hosted
        // config is fetched.
        serveRemoteValues("{}");
        activity.primaryButton.performClick();
        Screens.idleUntil(() -> retry.values().size() >= 1);
        assertEquals(parse(HOSTED), ConfigStore.getConfig());
        // The hosted request uses the path taken from the system property.
        assertEquals("/config/config.json", hosted.takeRequest().getPath());

        // Cleared so that the second wait cannot pass on the config stored by the first case.
        ConfigStore.setConfig(null);
        hosted.enqueue(new MockResponse().setBody(HOSTED));
        // Unparsable text makes Gson throw, which also leads to the hosted fetch.
        serveRemoteValues(appConfig("not json"));
        activity.primaryButton.performClick();
        // Two or more, because retry already fired once in the first case.
        Screens.idleUntil(() -> ConfigStore.getConfig() != null && retry.values().size() >= 2);
        assertEquals(parse(HOSTED), ConfigStore.getConfig());
    }

    @Test
    public void aFailedFetchFallsBackToTheHostedConfig() throws Exception {
        // With no server file written, the fetch fails and the failure path fetches the hosted
        // config.
        hosted.enqueue(new MockResponse().setBody(HOSTED));

        activity.primaryButton.performClick();

        Screens.idleUntil(() -> retry.values().size() >= 1);
        assertEquals(parse(HOSTED), ConfigStore.getConfig());
        // Exactly one hosted request shows that the fallback ran once.
        assertEquals(1, hosted.getRequestCount());
    }

    @Test
    public void aHostedNotFoundStillFiresTheEvent() throws Exception {
        // A 404 means the hosted config fails as well, yet reload still fires and ConfigStore
        // keeps the null set in launch.
        hosted.enqueue(new MockResponse().setResponseCode(404));

        activity.secondaryButton.performClick();

        Screens.idleUntil(() -> reload.values().size() >= 1);
        assertNull(ConfigStore.getConfig());
    }

    @Test
    public void withoutPlayServicesTheClickFiresAtOnce() {
        // Without Play Services the click fires synchronously, so no wait is needed before the
        // asserts.
        activity.playServicesAvailable = false;

        activity.primaryButton.performClick();
        activity.secondaryButton.performClick();

        assertEquals(1, retry.values().size());
        assertEquals(1, reload.values().size());
        assertEquals(0, hosted.getRequestCount());
    }

    @Test
    public void configModelEqualityAndHashCoverItsThreeParts() {
        RemoteConfigModel remote = parse(REMOTE);
        assertEquals(parse(REMOTE), remote);
        assertEquals(parse(REMOTE).hashCode(), remote.hashCode());
        // The hash combines api version, domain and protocols with multiplier 31: ((h("3") * 31) +
        // h("remote.test")) * 31 + h("https").
        assertEquals((("3".hashCode() * 31) + "remote.test".hashCode()) * 31 + "https".hashCode(), remote.hashCode());
        // Changing any single part, whether version, domain or protocol, must break equality.
        assertNotEquals(parse(REMOTE.replace("\"3\"", "\"4\"")), remote);
        assertNotEquals(parse(REMOTE.replace("remote.test", "other.test")), remote);
        assertNotEquals(parse(REMOTE.replace("https", "http")), remote);
        // An empty object leaves all three parts unset; its hash is 0 and two such models compare
        // equal.
        assertEquals(0, parse("{}").hashCode());
        assertEquals(parse("{}"), parse("{}"));
    }
}
