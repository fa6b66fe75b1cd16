/*
 * Holds the "normal" string from the config's domain object, which Gson sets by reflection. equals
 * and hashCode compare only that string, so a null value equals another null value and hashes to
 * 0.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import strings.StringConcat;

public final class Domain implements Serializable {
    @SerializedName("normal")
    private String normal;

    public final String getNormal() {
        return this.normal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.normal, ((Domain) obj).normal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.normal;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        // This gives, for example, "Domain(normal=host)" for the value "host", and prints null
        // when the field is unset.
        return StringConcat.concat("Domain(normal=", this.normal, ")");
    }
}
