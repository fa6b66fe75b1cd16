// Stand-in for Firebase's heartbeat storage, under the short name that the app calls: c() gives
// the stored results and b() empties it.
package W2;

import java.util.ArrayList;
import java.util.Collection;

public final class h_2 {
    private final ArrayList<i_2> results;

    public h_2(Collection<i_2> results) {
        this.results = new ArrayList<>(results);
    }

    public synchronized ArrayList<i_2> c() {
        return new ArrayList<>(results);
    }

    public synchronized void b() {
        results.clear();
    }
}
