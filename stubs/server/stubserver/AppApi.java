/*
 * Part of the stand-in backend server (see StubServer): the update check.
 */
package stubserver;

class AppApi {

    static void register(StubServer server) {
        // An update URL only for an app older than the server's current version, "" otherwise.
        server.api("GetMoreStrongInfo", call -> {
            String current = Store.str(server.store.settings(), "currentVersion");
            if (compare(call.str("version"), current) < 0) {
                return StubServer.ok(server.baseUrl() + "files/" + Store.str(server.store.settings(), "updateFile"));
            }
            return StubServer.ok("");
        });
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
