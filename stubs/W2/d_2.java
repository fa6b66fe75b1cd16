// Stand-in for Firebase's heartbeat controller, under the short name that the app calls: a is
// the provider of its heartbeat storage.
package W2;

import java.util.function.Supplier;

public final class d_2 {
    public final Supplier<h_2> a;

    public d_2(Supplier<h_2> storage) {
        this.a = storage;
    }
}
