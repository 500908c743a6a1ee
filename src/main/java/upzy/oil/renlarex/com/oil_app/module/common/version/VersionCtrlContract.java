/*
 * Declares the three roles for fetching version information. The model returns an Observable of
 * the wrapped VersionBean, the presenter starts the request with an optional loading dialog, and
 * the view receives the outcome in one callback.
 */
package upzy.oil.renlarex.com.oil_app.module.common.version;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;

public interface VersionCtrlContract {

    interface  IVersionCtrlModel extends MvpModelInfc {

        Observable<BaseMsg<VersionBean>> getVersionCtrlInfo(String code, String versionName);
    }

    interface IVersionCtrlPresnr extends MvpPresnrInfc<IVersionCtrlView, IVersionCtrlModel> {

        void getVersionCtrlInfo(String code, boolean showDialog);
    }

    interface IVersionCtrlView extends MvpViewInfc {

        /**
         * In the presenter, requestOk true comes with info and a null errMsg, and false comes with
         * null info and a message.
         */
        void noticeVersionInfo(boolean requestOk, VersionBean info, String errMsg);
    }
}
