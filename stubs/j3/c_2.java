// Stand-in for Firebase Remote Config's set of parameter values, under the short name that the
// app calls: the values are the JSONObject b.
package j3;

import org.json.JSONObject;

public final class c_2 {
    public final JSONObject b;

    private c_2(JSONObject values) {
        this.b = values;
    }

    public static c_2 a(JSONObject values) {
        return new c_2(values);
    }
}
