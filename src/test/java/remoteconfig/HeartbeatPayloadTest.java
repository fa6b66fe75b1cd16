/*
 * Checks the heartbeat payload that TaskCallable builds in mode 1 from a
 * DefaultHeartBeatController. The controller reads its storage through the provider it was given.
 * The payload is Base64 text of gzipped UTF-8 JSON with a version and one entry per stored result,
 * and building it empties the storage.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatPayloadTest {

    @Test
    public void buildsTheGzippedBase64PayloadAndEmptiesTheStorage() throws Exception {
        // Two results from different agents, so the test can check that order and each agent's
        // dates are kept.
        HeartBeatInfoStorage storage = new HeartBeatInfoStorage(Arrays.asList(
                new HeartBeatResult("agent-a/1.0", Arrays.asList("2026-12-01", "2026-12-02")),
                new HeartBeatResult("agent-b/2.0", Arrays.asList("2026-12-03"))));
        DefaultHeartBeatController controller = new DefaultHeartBeatController(() -> storage);

        // Mode 1 reads every heartbeat from the storage provider, returns the payload as a String
        // and deletes the stored heartbeats.
        String payload = (String) new TaskCallable(controller, 1).call();

        byte[] json;
        // Undoes the layers in reverse order: Base64 first, then gzip; the bytes are then read as
        // UTF-8 JSON.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(payload, 11)))) {
            json = in.readAllBytes();
        }
        JSONObject decoded = new JSONObject(new String(json, StandardCharsets.UTF_8));
        assertEquals("2", decoded.getString("version"));
        JSONArray heartbeats = decoded.getJSONArray("heartbeats");
        assertEquals(2, heartbeats.length());
        assertEquals("agent-a/1.0", heartbeats.getJSONObject(0).getString("agent"));
        // The dates come back as a JSON array of strings in their stored order.
        assertEquals("[\"2026-12-01\",\"2026-12-02\"]", heartbeats.getJSONObject(0).getJSONArray("dates").toString());
        assertEquals("agent-b/2.0", heartbeats.getJSONObject(1).getString("agent"));
        assertEquals("[\"2026-12-03\"]", heartbeats.getJSONObject(1).getJSONArray("dates").toString());
        // Building the payload also emptied the storage.
        assertTrue(storage.getAllHeartBeats().isEmpty());
    }
}
