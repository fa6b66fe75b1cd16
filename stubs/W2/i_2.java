// Stand-in for one of Firebase's heartbeat results, under the short name that the app calls:
// b() is the user agent and a() its dates.
package W2;

import java.util.List;

public final class i_2 {
    private final String agent;
    private final List<String> dates;

    public i_2(String agent, List<String> dates) {
        this.agent = agent;
        this.dates = dates;
    }

    public String b() {
        return agent;
    }

    public List<String> a() {
        return dates;
    }
}
