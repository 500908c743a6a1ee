/*
 * Fetches the pickup code for one goods item for a user and passes it to the view. setGoodsId
 * stores the goods id and must be called first. requestGoodsPickupCode then checks the openid and
 * that id, shows a loading dialog, and asks GoodsPickupModel for the code. It adds the
 * Subscription to mRxManage so the request can be cancelled with the presenter.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.p;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeContract;
import upzy.oil.renlarex.com.oil_app.module.goods.m.GoodsPickupModel;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;

public class GoodsPickupPresnr extends MvpPresnr<ExchangeContract.IGoodsPickupCodeView, ExchangeContract.IGoodsPickupCodeModel> implements ExchangeContract.IGoodsPickupCodePresnr {


    private String theGoodsId;

    @Override
    public void requestGoodsPickupCode(String openId) {
        // When the openid or goods id is empty, it shows a toast and returns before any loading
        // dialog or request.
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }

        if (StrUtil.isEmpty(theGoodsId)) {
            mView.showShortToast("商品信息有误，请返回重试");
            return;
        }

        mView.showLoadingDialog(null);

        Subscription subscription = mModel.getPickupCode(openId, theGoodsId, new Observer<BaseMsg<PickUpCodeVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取商品提取码失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<PickUpCodeVo> stringBaseMsg) {
                // The dialog is dismissed on every response and on error, before the result is
                // checked.
                mView.dismissLoadingDialog();
                // An ok result with no data counts as a failure and shows the fixed message; a
                // result that is not ok shows the server's message when there is one.
                if (isResultOk(stringBaseMsg)) {
                    PickUpCodeVo pickUpCodeVo = stringBaseMsg.getData();
                    if (pickUpCodeVo == null) {
                        mView.showShortToast("获取商品提取码失败，请重试");
                    } else {
                        mView.showGoodsPickupCode(pickUpCodeVo);
                    }
                } else {
                    String msg = getResultMsg(stringBaseMsg, "获取商品提取码失败，请重试");
                    mView.showShortToast(msg);
                }
            }
        });

        mRxManage.add(subscription);
    }


    @Override
    protected Class<? extends ExchangeContract.IGoodsPickupCodeModel> getModelClazz() {
        return GoodsPickupModel.class;
    }

    @Override
    public void setGoodsId(String goodsId) {
        this.theGoodsId = goodsId;
    }
}
