// Stand-in for Firebase Remote Config's stored values file: the context's file of that name.
// TaskCallable's stored-file mode reads it.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public final class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
