/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class VersionRoutes {
    private VersionRoutes() {
    }

    static void register(StubServer s) {
    }
}
