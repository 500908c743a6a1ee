/*
 * Declares the web page screen's view, model and presenter roles. The presenter counts a hit or
 * records a share by asking the model for a String Observable. The view gets the hit result back
 * through addHitCount, and getData lets it start its own loading.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;

public interface WebContract {

    interface View extends BaseView {
        void addHitCount(String data);

        void getData();
    }

    interface Model {
        Observable<String> addHitCount(String id);

        Observable<String> shareArticle(String articleid,String memberId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addHitCount(String id);

        public abstract void shareArticle(String articleid,String memberId);
    }
}
