package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyActvBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * Des:拼团协议接口
 */
public interface HugsbuyWectContract {

    /**------------------得知拼团----------------------------------------------*/
    /**
     *  得知拼团Presnr接口
     */
    interface IKnowGrupbuyPresnr extends MvpPresnrInfc<IKnowGrupbuyView, IKnowGrupbuyModel> {
        //获取拼团主要信息
        void getGroupBuyBaseInfo(String activityId);
        //获取拼团信息列表
        void getGroupBuyListInfo( String activityId);
    }

    /**
     * 得知拼团信息Model接口
     */
    interface IKnowGrupbuyModel extends MvpModelInfc {
        //获取拼团主要信息
        Observable<BaseMsg<HugsbuyActvBean>> getGroupBuyBaseInfo(String activityId, String storeId);
        //获取拼团信息列表
        Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>> getGroupBuyListInfo(String activityId, String storeId);
    }

    /**
     * 得知拼团信息View接口
     */
    interface IKnowGrupbuyView extends MvpViewInfc {
        //获取拼团主要信息
        void noticeGetGroupBuyBaseInfoResult(boolean isSuccess, HugsbuyActvBean actvBean, String msg);
        //获取拼团信息
        void noticeGetGroupBuyListInfoResult(boolean isSuccess, PageListBean<HugsbuyTeamItemBean> pageListInfo, String msg);
    }


    /**-----------------------拼团参与---------------------------------------------------*/
    interface  IInteratWithHugsbuyPresnr extends MvpPresnrInfc<IInteratWithHugsbuyView, IInteratWithHugsbuyModel> {
        //获取拼团队伍的信息
        void getHugsbuyTeamInfo(String teamId);
        //获取拼团队伍的参与人员信息
        void getHugsbuyTeamJoinMembers(String teamId);
    }

    /**
     * 拼团协议接口
     */
    interface IInteratWithHugsbuyModel extends MvpModelInfc {
        //获取拼团队伍的信息
        Observable<BaseMsg<HugsbuyTeamBean>> getHugsbuyTeamInfo(String teamId);
        //获取拼团队伍的参与人员信息
        Observable<BaseMsg<PageListBean<JoinMemberBean>>> getHugsbuyTeamJoinMembers(String teamId);
    }

    /**
     * 拼团协议接口
     */
    interface IInteratWithHugsbuyView extends MvpViewInfc {
        //获取拼团队伍的信息
        void noticeGetHugsbuyTeamInfoResult(boolean isSuccess, HugsbuyTeamBean teamBean, String msg);
        //获取拼团队伍的参与人员信息
        void noticeGetHugsbuyTeamJoinMembersResult(boolean isSuccess, PageListBean<JoinMemberBean> pageListInfo, String msg);
    }



    /**---------------------------拼团记录-------------------------------------------------------*/
    /**
     * 我的拼团记录
     */
    interface  IMyHBRecordsPresnr extends MvpPresnrInfc<IMyHBRecordsView, IMyHBRecordsModel> {
        //获取第一页
        void getFirstMyHBRecords(boolean refresh);
        //获取更多
        void getMoreMyHBRecords(boolean refresh);
    }

    /**
     * 我的拼团记录
     */
    interface IMyHBRecordsModel extends MvpModelInfc {
        //获取拼团记录列表信息
        Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>> getMyGrupbuyListInfo(String memberId, int curPage, int used);
    }

    /**
     * 我的拼团记录
     */
    interface IMyHBRecordsView extends MvpViewInfc {
        //获取拼团记录列表信息
        void noticeGetMyHBRecordsResult(boolean isSuccess, int oper, PageListBean<HugsbuyTeamItemBean> pageListInfo, String msg);
    }
}
