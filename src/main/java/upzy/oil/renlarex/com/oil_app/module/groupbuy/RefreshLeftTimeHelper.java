/*
 * Holds a CompositeSubscription of RxJava subscriptions: init creates it and stopLoop unsubscribes
 * everything added to it.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import rx.subscriptions.CompositeSubscription;

public class RefreshLeftTimeHelper {
    private final String TAG = RefreshLeftTimeHelper.class.getName() + "_Auri";

    private CompositeSubscription compositeSubscription;
    private boolean isStop = false;

    public void init() {
        compositeSubscription = new CompositeSubscription();
    }

    private void beginLoop() {
        compositeSubscription = new CompositeSubscription();
    }

    public void stopLoop() {
        // Calling this before init does nothing.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

}
