/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class InviteRoutes {
    private InviteRoutes() {
    }

    static void register(StubServer s) {
    }
}
