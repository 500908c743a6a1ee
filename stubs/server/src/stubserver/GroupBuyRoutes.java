/* Stand-in backend: the endpoints of one area of the app. */
package stubserver;

final class GroupBuyRoutes {
    private GroupBuyRoutes() {
    }

    static void register(StubServer s) {
    }
}
