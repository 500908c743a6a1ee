/*
 * Declares the main screen's view, presenter and model in one contract, with the presenter an
 * abstract class built on BasePresenter over this Model and View. The View methods match those of
 * MainNewContract, which MainActivity and MainModel implement. The presenter adds splash image,
 * rank and member-type list requests. The Model mixes two call styles: some methods take an rx
 * Observer and return the Subscription for later unsubscribing, while others return an Observable
 * for the caller to subscribe to.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public interface MainContract {
  interface View extends BaseView {

    void noticeSwitchStoreToHBTOk(JoinHBDto joinHBDto,  LoginBean loginBean);

    void showTabList(ArrayList<MainModel.MainBean> tabList);

    void getDate();

    void getMemberTypes(ArrayList<MemberTypeVo> object);

    void checkMemberInfo(MemberInfoBean memberInfoBean);

    void addCarAndMemberLable();
  }

  abstract class Presenter extends BasePresenter<Model, View> {

    public abstract void requestMemberTypeList();

    public abstract void getSplashImage();

    public abstract void getTabList();

    public abstract void getRank(String pageSize, int currentPage);

    public abstract void getMemberTypes();

    public abstract void updateMemberInfo();

    public abstract void checkMemberInfo();

    public abstract void addCarAndMemberLable(String nickName, String userType, String userCertificatecode, String plateNumber, String userAddress);

    public abstract void switchStoreToHBTStore(JoinHBDto joinHBDto);

  }

  interface Model {
    /**
     * Member types are looked up by store id here, whereas MainModel's getMemberTypes sends no
     * parameters.
     */
    Subscription requestMemberTypeList(String storeId, Observer<BaseMsg<ArrayList<MemberTypeVo>>> observer);

    /**
     * The caller supplies the sign and random values alongside the member and store ids.
     */
    Subscription requestCheckMemberInfo(String memberId, String storeId, String sign,
        String random, Observer<BaseMsg<MemberInfoBean>> observer);

    String getSplashImage();

    ArrayList<MainModel.MainBean> getTabs();

    Observable<String> addCarAndMemberLable(String userName, String memberType, String idCard, String plateNumber, String address);

    Observable<ArrayList<MemberTypeVo>> getMemberTypes();

    Observable<MemberInfoBean> checkMemberInfo();

    /**
     * Returns the whole BaseMsg wrapper, so the caller gets the new LoginBean inside it.
     */
    Observable<BaseMsg<LoginBean>> switchStoreToHBTStore(String memberId, String seriesNumber);
  }
}
