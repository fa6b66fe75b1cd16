/*
 * Holds the parsed hosted config: the api_version, domain and protocols objects, which Gson fills
 * from keys of those names. TaskCallable passes an instance to ConfigStore.setConfig. Any of the
 * three fields is null when its key is missing from the JSON. equals compares all three fields
 * with null-aware checks, and hashCode combines them in the same order, so equal models always
 * hash alike.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigModel implements Serializable {
    @SerializedName("api_version")
    private ApiVersion apiVersion;
    @SerializedName("domain")
    private Domain domain;
    @SerializedName("protocols")
    private Protocols protocols;

    public final ApiVersion getApiVersion() {
        return this.apiVersion;
    }

    public final Domain getDomain() {
        return this.domain;
    }

    public final Protocols getProtocols() {
        return this.protocols;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteConfigModel)) {
            return false;
        }
        // Each field check uses areEqual, which treats two nulls as equal and otherwise calls the
        // field's own equals.
        RemoteConfigModel remoteConfigModel = (RemoteConfigModel) obj;
        if (!Intrinsics.areEqual(this.apiVersion, remoteConfigModel.apiVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domain, remoteConfigModel.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.protocols, remoteConfigModel.protocols)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int apiVersionHash;
        ApiVersion currentApiVersion = this.apiVersion;
        // The value set here is overwritten before it is read, and each missing part contributes
        // 0.
        int partHash = 0;
        if (currentApiVersion == null) {
            apiVersionHash = 0;
        } else {
            apiVersionHash = currentApiVersion.hashCode();
        }
        int result = apiVersionHash * 31;
        Domain currentDomain = this.domain;
        if (currentDomain == null) {
            partHash = 0;
        } else {
            partHash = currentDomain.hashCode();
        }
        // Worked example: an apiVersion hash of 5, a null domain and a protocols hash of 7 give
        // (5*31+0)*31+7 = 4805+7 = 4812.
        int combined = (result + partHash) * 31;
        Protocols currentProtocols = this.protocols;
        if (currentProtocols != null) {
            partHash = currentProtocols.hashCode();
        } else {
            partHash = 0;
        }
        return combined + partHash;
    }

    @Override
    public final String toString() {
        return "RemoteConfigModel(apiVersion=" + this.apiVersion + ", domain=" + this.domain + ", protocols=" + this.protocols + ")";
    }
}
