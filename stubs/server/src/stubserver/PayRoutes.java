/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(StubServer s) {
    }
}
