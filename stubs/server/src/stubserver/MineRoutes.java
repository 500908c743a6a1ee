/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
