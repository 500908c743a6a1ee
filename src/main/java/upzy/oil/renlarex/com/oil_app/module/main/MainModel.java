/*
 * Supplies the main screen's data: a fixed list of four bottom tabs, plus network calls for member
 * info, member types, saving member and car labels, and switching store for a group-buy join. Each
 * call builds a parameter map, sends it through the shared Retrofit API, passes the result through
 * HttpRetrofit's transformers, and retries when a network error occurs. Nothing is sent until the
 * returned Observable is subscribed.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.homepage.HomeNewFragment;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.merchantpage.MerchantsFragment;
import upzy.oil.renlarex.com.oil_app.module.mine.MineFragment;
import upzy.oil.renlarex.com.oil_app.module.refuel.v.RefuelFragment;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MainModel extends NetApiModel implements MainNewContract.IMainModel {

  /**
   * Gives the index, label, icon and fragment class of each tab in display order. MainActivity
   * reads idx as the tab widget position, so indices must stay 0 to 3 in list order.
   */
  @Override public ArrayList<MainBean> getTabs() {
    ArrayList<MainBean> list = new ArrayList<>();

    list.add(new MainBean(0, R.string.main_tab_name_home, R.drawable.bottom_bar_main_home, HomeNewFragment.class));
    list.add(new MainBean(1, R.string.home_tab_refuel, R.drawable.bottom_bar_main_refuel, RefuelFragment.class));
    list.add(new MainBean(2,R.string.merchant_title,R.drawable.bottom_bar_main_integral, MerchantsFragment.class));
    list.add(new MainBean(3, R.string.main_tab_name_my, R.drawable.bottom_bar_main_my, MineFragment.class));
    return list;
  }

  @Override
  public Observable<MemberInfoBean> checkMemberInfo() {
    Map<String, Object> mapParams = new HashMap<>();
    // Sends the previous login recorded when switching store, not the current one, so the previous
    // login info must be set before this runs.
    mapParams.put("previousMemberId", AppContext.getInstance().getPreLoginInfo().getMemberId());
    mapParams.put("previousStoreId", AppContext.getInstance().getPreLoginInfo().getStoreId());
    return HttpRetrofit.getInstance().getApi().checkMemberInfo1(mapParams)
            .compose(HttpRetrofit.toTransformer())
            .compose(HttpRetrofit.toSubscribe())
            .retryWhen(new RetryWhenNetworkException());
  }

  @Override
  public Observable<String> addCarAndMemberLable(String userName, String memberType, String idCard, String plateNumber, String address) {
    Map<String, Object> mapParams = new HashMap<>();
    // Store and member ids come from the current login; the five profile fields are passed as
    // given.
    mapParams.put("storeId", AppContext.getInstance().getLoginInfo().getStoreId());
    mapParams.put("memberId", AppContext.getInstance().getLoginInfo().getMemberId());
    mapParams.put("userName", userName);
    mapParams.put("memberType", memberType);
    mapParams.put("idCard", idCard);
    mapParams.put("plateNumber", plateNumber);
    mapParams.put("address", address);
    return HttpRetrofit.getInstance().getApi().addCarAndMemberLable1(mapParams)
            .compose(HttpRetrofit.toTransformer())
            .compose(HttpRetrofit.toSubscribe())
            .retryWhen(new RetryWhenNetworkException());
  }

  @Override
  public Observable<ArrayList<MemberTypeVo>> getMemberTypes() {
    HashMap<String, Object> mapParams = new HashMap<>();
    // Sends an empty parameter map.
    return HttpRetrofit.getInstance().getApi().getMemberTypes1(mapParams)
            .compose(HttpRetrofit.toTransformer())
            .compose(HttpRetrofit.toSubscribe())
            .retryWhen(new RetryWhenNetworkException());
  }

  @Override
  public Observable<BaseMsg<LoginBean>> switchStoreToHBTStore(String memberId, String seriesNumber) {
    Map<String, Object> mapParams = new HashMap<>();
    mapParams.put("memberId", memberId);
    mapParams.put("seriesNumber", seriesNumber);
    // Unlike the other calls, this one skips toTransformer, so the caller gets the whole BaseMsg
    // wrapper with the LoginBean inside.
    return HttpRetrofit.getInstance().getApi()
            .getSwitchToHBTStore(mapParams)
            .compose(HttpRetrofit.toSubscribe())
            .retryWhen(new RetryWhenNetworkException());
  }

  /**
   * Describes one bottom tab by resource ids; it is package-private, so only classes in this
   * package can build or read it.
   */
  class MainBean {

    /**
     * Tab widget position, which MainActivity uses to find the indicator view.
     */
    private int idx;
    private int resName;
    private int resIcon;
    private Class<?> clz;

    MainBean(int idx, int resName, int resIcon, Class<?> clz) {
      this.idx = idx;
      this.resName = resName;
      this.resIcon = resIcon;
      this.clz = clz;
    }

    int getIdx() {
      return idx;
    }

    int getResName() {
      return resName;
    }

    void setResName(int resName) {
      this.resName = resName;
    }

    int getResIcon() {
      return resIcon;
    }

    Class<?> getClz() {
      return clz;
    }
  }
}
