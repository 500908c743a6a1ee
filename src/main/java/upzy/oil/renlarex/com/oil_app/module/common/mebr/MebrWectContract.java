/*
 * Ties the member screen's model, view and presenter together. Each presenter call maps one to one
 * onto a model Observable and onto a view callback that receives the result.
 */
package upzy.oil.renlarex.com.oil_app.module.common.mebr;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface MebrWectContract {
    interface IMebrModel extends MvpModelInfc {
        Observable<MemberInfoBean> checkMemberInfo();
        Observable<ArrayList<MemberTypeVo>> getMemberTypes();
    }

    interface IMebrView extends MvpViewInfc {
        /**
         * Called only with the bean from a successful check; failures reach the user as a toast
         * instead.
         */
        void checkMemberInfo(MemberInfoBean bean);
        void getMemberTypes(ArrayList<MemberTypeVo> memberTypes);
    }

    interface IMebrPresnr extends MvpPresnrInfc<IMebrView,IMebrModel> {
        void checkMemberInfo();
        void getMemberTypes();
    }
}
