// Stand-in for Firebase Remote Config's listener call, under the short name that the app calls:
// runs one listener with the values.
package j3;

import com.google.android.gms.common.util.BiConsumer;

public final class f_2 implements Runnable {
    private final BiConsumer consumer;
    private final c_2 values;

    public f_2(BiConsumer consumer, c_2 values) {
        this.consumer = consumer;
        this.values = values;
    }

    @Override
    public void run() {
        consumer.accept(values, values.b);
    }
}
