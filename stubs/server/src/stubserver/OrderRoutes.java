/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
