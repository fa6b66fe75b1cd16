// Stand-in for Firebase Remote Config's stored values file, under the short name that the app
// calls: Context a, file name b. TaskCallable's stored-file mode reads it.
package j3;

import android.content.Context;

public final class h_2 {
    public final Context a;
    public final String b;

    public h_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
