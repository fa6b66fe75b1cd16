// Stand-in for Firebase Remote Config's parameter handler, under the short name that the app
// calls: listener set a, executor b, activated values c, default values d.
package j3;

import com.google.android.gms.common.util.BiConsumer;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONException;

import remoteconfig.TaskCallable;

public final class g_2 {
    public final HashSet<BiConsumer> a = new HashSet<>();
    public final Executor b;
    public final h_2 c;
    public final h_2 d;

    public g_2(Executor executor, h_2 activated, h_2 defaults) {
        this.b = executor;
        this.c = activated;
        this.d = defaults;
    }

    /** The values stored in the file, or null when there are none. */
    public static c_2 a(h_2 storage) {
        try {
            return (c_2) new TaskCallable(storage, 2).call();
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
