/*
 * Runs one of three background jobs, chosen by mode. Mode 0 downloads the hosted config into
 * ConfigStore, mode 1 builds a heartbeat payload from Firebase heartbeat storage, and any other
 * mode reads the stored remote config file. The type of target depends on the mode and is only
 * checked by the cast inside call, so a mismatch throws ClassCastException there. Exceptions the
 * job throws leave call unchanged, which makes them errors of the Single that wraps it.
 */
package remoteconfig;

import android.util.Base64OutputStream;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.gson.Gson;

import configstore.ConfigStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs one of several background tasks, selected by {@code mode}, on the given target. */
public final class TaskCallable implements Callable {

    public final int mode;
    public final Object target;

    public TaskCallable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        // Mode 0 is used by ConfigFetcher, and each case casts target to the type that case
        // expects.
        int taskType = this.mode;
        Object result = null;
        switch (taskType) {
            case 0:
                // Downloads the hosted config and applies it; runs the callback when that fails.
                Function0 callback = (Function0) this.target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                OkHttpClient client = new OkHttpClient();
                // A system property can replace the default URL, which is useful for pointing at
                // another config host.
                String url = System.getProperty("hosted.config.url", "https://app-settings.example/config/config.json");
                if (StringsKt.startsWith(url, "ws:", true)) {
                    String substring = url.substring(3);
                    url = "http:" + substring;
                } else if (StringsKt.startsWith(url, "wss:", true)) {
                    String substring2 = url.substring(4);
                    url = "https:" + substring2;
                }
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(HttpUrl.get(url));
                Request request = requestBuilder.build();
                // The call blocks this thread, and a network IOException propagates out of call
                // without running the callback.
                Response response = client.newCall(request).execute();
                // A non-2xx response is closed and dropped, which sends control to the callback
                // below.
                if (!response.isSuccessful()) {
                    response.close();
                    response = null;
                }
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string reads the whole body and closes it, so the response needs no
                        // separate close on this path.
                        String json = body.string();
                        Object parsed = new Gson().fromJson(json, RemoteConfigModel.class);
                        // If Gson returns null, this throws NullPointerException, so the callback
                        // is not run either.
                        Intrinsics.checkNotNullExpressionValue(parsed, "new Gson().fromJson(json, RemoteConfigModel.class)");
                        ConfigStore.setConfig((RemoteConfigModel) parsed);
                        result = Unit.INSTANCE;
                    }
                }
                // result stays null only for a non-2xx status or a missing body, and only in those
                // cases does the callback run.
                if (result == null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Builds the gzip-compressed, base64-encoded heartbeat payload.
                DefaultHeartBeatController heartbeatController = (DefaultHeartBeatController) this.target;
                // Holding the controller's lock makes the read and the delete happen together, so
                // two concurrent calls cannot send the same heartbeats twice.
                synchronized (heartbeatController) {
                    HeartBeatInfoStorage storage = heartbeatController.storageProvider.get();
                    ArrayList list = storage.getAllHeartBeats();
                    storage.deleteAllHeartBeats();
                    JSONArray entries = new JSONArray();
                    for (int index = 0; index < list.size(); index++) {
                        HeartBeatResult heartBeat = (HeartBeatResult) list.get(index);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", heartBeat.getUserAgent());
                        // Each entry pairs one user agent with the array of dates it recorded.
                        entry.put("dates", new JSONArray(heartBeat.getUsedDates()));
                        entries.put(entry);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", entries);
                    payload.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The gzip stream closes first and writes its trailer into the base64 stream.
                    // Closing the base64 stream then flushes its final characters, so the buffer
                    // is complete only after both try blocks end.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        try (GZIPOutputStream gzipStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipStream.write(payload.toString().getBytes("UTF-8"));
                        }
                    }
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                // Reads the stored config file; yields null when it is missing or malformed.
                ConfigStorageClient storageClient = (ConfigStorageClient) this.target;
                // Locking the client keeps this read from overlapping other synchronized work on
                // the same storage client.
                synchronized (storageClient) {
                    FileInputStream stream = null;
                    try {
                        stream = storageClient.context.openFileInput(storageClient.fileName);
                        // available() is taken as the file's size, and the whole file is read into
                        // one array.
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String content = new String(bytes, "UTF-8");
                        // The file must hold one JSON object, which ConfigContainer.copyOf turns
                        // into a container.
                        result = ConfigContainer.copyOf(new JSONObject(content));
                    } catch (JSONException | FileNotFoundException unused) {
                    } finally {
                        if (stream != null) {
                            // The stream is closed on every path once it has opened, including
                            // when parsing fails.
                            stream.close();
                        }
                    }
                }
                return result;
        }
    }
}
