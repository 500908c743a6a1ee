/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class MallRoutes {
    private MallRoutes() {
    }

    static void register(StubServer s) {
    }
}
