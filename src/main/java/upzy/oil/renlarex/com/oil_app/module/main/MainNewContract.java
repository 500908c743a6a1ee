/*
 * Binds the main screen's MVP pieces: MainActivity implements the view, MainModel the model, and
 * the presenter interface is typed over both through MvpPresnrInfc. View methods are the callbacks
 * for the presenter's requests. MainActivity chains them for member info: getMemberTypes, then
 * checkMemberInfo, then addCarAndMemberLable once the dialog is confirmed.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface MainNewContract {


    interface IMainPresnr extends MvpPresnrInfc<IMainView, IMainModel> {
        void getTabList();
        void checkMemberInfo();
        void getMemberTypes();

        void addCarAndMemberLable(String nickName, String userType, String userCertificatecode, String plateNumber, String userAddress);

        void switchStoreToHBTStore(JoinHBDto joinHBDto);
    }

    interface IMainView extends MvpViewInfc {
        /**
         * Called once a group-buy store switch succeeds, with the join request and the new store's
         * login.
         */
        void noticeSwitchStoreToHBTOk(JoinHBDto joinHBDto,  LoginBean loginBean);

        void showTabList(ArrayList<MainModel.MainBean> tabList);

        void getDate();

        void getMemberTypes(ArrayList<MemberTypeVo> object);

        void checkMemberInfo(MemberInfoBean memberInfoBean);

        void addCarAndMemberLable();
    }

    interface IMainModel extends MvpModelInfc {
        ArrayList<MainModel.MainBean> getTabs();

        Observable<MemberInfoBean> checkMemberInfo();
        /**
         * Takes the five profile fields; the member and store ids come from the current login
         * inside MainModel.
         */
        Observable<String>  addCarAndMemberLable(String userName, String memberType, String idCard, String plateNumber, String address);
        Observable<ArrayList<MemberTypeVo>> getMemberTypes();

        Observable<BaseMsg<LoginBean>> switchStoreToHBTStore(String memberId, String seriesNumber);
    }
}
