// Stand-in of the app's backend for tests and the start command: one request (endpoint name,
// its text parameters and files, and the session it came with).
package stub.server;

import java.util.HashMap;
import java.util.Map;

public class Call {
    public final String name;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final StubServer server;
    public final Store store;
    final String sessionId;

    Call(StubServer server, String name, String sessionId) {
        this.server = server;
        this.store = server.store;
        this.name = name;
        this.sessionId = sessionId;
    }

    /** The parameter as sent, or null if absent. */
    public String param(String k) {
        return params.get(k);
    }

    public int intParam(String k, int def) {
        String v = params.get(k);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    /** The logged-in user of this session, or null. */
    public String userId() {
        return server.sessions.get(sessionId);
    }

    public void login(String userId) {
        server.sessions.put(sessionId, userId);
    }

    public void logout() {
        server.sessions.remove(sessionId);
    }
}
