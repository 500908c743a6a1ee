/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
