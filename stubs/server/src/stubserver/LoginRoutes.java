/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StubServer s) {
    }
}
