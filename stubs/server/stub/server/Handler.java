// Stand-in of the app's backend for tests and the start command: one endpoint's answer.
package stub.server;

import org.json.JSONObject;

public interface Handler {
    JSONObject handle(Call c) throws Exception;
}
