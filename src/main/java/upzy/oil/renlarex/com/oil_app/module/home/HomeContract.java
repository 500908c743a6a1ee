/*
 * Declares the home screen's three MVP roles: Model requests return RxJava Observables, Presenter
 * is an abstract BasePresenter typed on this Model and View, and View receives results. Except for
 * addCarAndMemberLable, each View callback shares its name with a Presenter request and takes the
 * type its Model Observable emits; for example, getAdvertList(storeId) pairs with
 * View.getAdvertList(HomeBean).
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.HomeListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface HomeContract {
    /**
     * Model层 数据请求接口层
     */
    interface Model {
        Observable<HomeBean> getAdvertList(String storeId);

        /**
         * HomeFragment passes page numbers starting at 1 and fills the second argument from the
         * login's series number.
         */
        Observable<HomeListBean> outAdvertPage(String storeId, String AdvertPostion, int pageNo);

        Observable<ArrayList<MemberTypeVo>> getMemberTypes();

        Observable<MemberInfoBean> checkMemberInfo();


    }

    /**
     * View层 数据回显接口
     */
    interface View extends BaseView {
        void getAdvertList(HomeBean bean);

        void outAdvertPage(HomeListBean bean);

        void getMemberTypes(ArrayList<MemberTypeVo> vos);

        void addCarAndMemberLable();

        void checkMemberInfo(MemberInfoBean bean);
    }

    /**
     * Presenter 数据处理接口及业务逻辑层
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getAdvertList(String storeId);
        public abstract void outAdvertPage(String storeId, String AdvertPostion, int pageNo);
        public abstract void getMemberTypes();
        public abstract void checkMemberInfo();
    }
}
