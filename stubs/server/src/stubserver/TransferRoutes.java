/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class TransferRoutes {
    private TransferRoutes() {
    }

    static void register(StubServer s) {
    }
}
