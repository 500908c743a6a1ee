/*
 * Loads the paged list of past transfer recipients, filtered by the phone set through
 * setInputPhoneStr. The first-page and next-page requests share one PageHelper. Its load lock is
 * set while a request runs and released in onError or onNext, so calls made in the meantime return
 * with no view callback. Results reach the view through refreshMoreHistory(page, state, list). On
 * the network path, state is 1 for a non-empty page, 2 for an empty one and -1 for failure.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.p;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.m.TransferHistoryModel;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferHistroyVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecipientsHistoryVo;

/**
 * 转账历史
 */

public class TransferHistoryPresnr extends MvpPresnr<TransferContract.ITransferHistoryView, TransferContract.ITransferHistoryModel> implements TransferContract.ITransferHistoryPresnr {

    //手机号
    private String inputPhoneStr;

    //分页情况
    private PageHelper pageHelper;

    @Override
    public void init(@NonNull TransferContract.ITransferHistoryView viewContext) {
        super.init(viewContext);

        // Created only here, so both request methods need init to have run first.
        pageHelper = new PageHelper();
    }

    @Override
    protected Class<? extends TransferContract.ITransferHistoryModel> getModelClazz() {
        return TransferHistoryModel.class;
    }

    /**
     * 首次,认为是查询
     */
    @Override
    public void requestFirstPageRecipientsHistory() {

        //同步锁处理
        if(pageHelper.isLoadMoreLock()){
            return;
        }

        // The page is reset before the user check, so even a rejected first-page request leaves
        // the helper at the beginning page.
        pageHelper.toBeginPage();
        int currPage = pageHelper.getCurrPage();

        if(!checkUser()){
            // Without a valid user the view still gets a callback, with state 0 and no list.
            mView.refreshMoreHistory(currPage, 0, null);
            return;
        }

        requestRecipientsHistory(currPage, inputPhoneStr);
    }

    /**
     * 旧数据
     */
    @Override
    public void requestMorePageRecipientsHistory() {

        //同步锁处理
        if(pageHelper.isLoadMoreLock()){
            return;
        }

        int currPage = pageHelper.getCurrPage();
        // Only the requested number is advanced here; pageHelper moves forward in onNext, and only
        // after a non-empty page. For example, at page 3 the request is for page 4, and the helper
        // stays at 3 unless page 4 returns items, so a failed or empty page can be requested
        // again.
        int nextPage = currPage + 1;

        //如果可以获取旧数据
        if(checkUser() && pageHelper.isOkToLoadMore()){
            //网络请求
            requestRecipientsHistory(nextPage, inputPhoneStr);
        }else {
            //直接通知没有新数据
            mView.refreshMoreHistory(nextPage, 2, null);
        }
    }

    /**
     * currPage is the page being requested, and the callbacks report that same number back to the
     * view.
     */
    private void requestRecipientsHistory(int currPage, String inputPhoneStr) {

        //格式化
        inputPhoneStr = StrUtil.isEmpty(inputPhoneStr) ? "" : inputPhoneStr;

        //锁住,避免连续滑动过多的下拉加载
        pageHelper.setLoadMoreLock(true);

        //返回当前请求页签,在处理的时候, 切换为目标页签
        Subscription subscription = mModel.findRecipientHistory(currPage, pageHelper.getPageSize(), currLoginBean.getStoreId(),
                currLoginBean.getMemberId(), inputPhoneStr, new Observer<BaseMsg<TransferRecipientsHistoryVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pageHelper.setLoadMoreLock(false);
                        mView.showShortToast("获取历史转账人失败，请重试");
                        //刷新UI通知
                        mView.refreshMoreHistory(currPage, -1, null);
                    }

                    @Override
                    public void onNext(BaseMsg<TransferRecipientsHistoryVo> msg) {
                        pageHelper.setLoadMoreLock(false);

                        int state;
                        List<TransferHistroyVo> list = null;
                        boolean result = isResultOk(msg);


                        //默认失败
                        state = -1;

                        if(result){

                            TransferRecipientsHistoryVo vo = msg.getData();
                            if(vo != null){

                                list = vo.getList();

                                //判断数据
                                if(list != null && !list.isEmpty()){
                                    //切换页签,总体数据进行更新
                                    if(currPage == 1){
                                        pageHelper.setTotalSize(vo.getTotal());
                                        pageHelper.setCurrSize(list.size());
                                    }else {
                                        pageHelper.toNextPage(list.size());
                                    }

                                    state = 1;
                                }else {
                                    // A successful but empty page gets state 2, the same state
                                    // used when no request is sent.
                                    state = 2;
                                }

                            }else{
                                mView.showShortToast("获取历史转账人失败，请重试");
                                state = -1;
                            }
                        }else {

                            //提示信息
                            String defTip = "获取历史转账人失败，请重试";
                            String tip = getResultMsg(msg, defTip);
                            // state keeps its default of -1 for a rejected result.
                            mView.showShortToast(tip);
                        }

                        //刷新UI通知
                        mView.refreshMoreHistory(currPage, state, list);
                    }
                });
        mRxManage.add(subscription);
    }

    public void setInputPhoneStr(String inputPhoneStr) {
        this.inputPhoneStr = inputPhoneStr;
    }
}
