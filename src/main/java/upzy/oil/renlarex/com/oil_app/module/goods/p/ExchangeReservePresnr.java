/*
 * Drives the reservation form for exchanging a goods item. It loads and caches the pickup day
 * parts, maps the part the user picks by name to its id, and validates the form before posting the
 * reservation through the model. The view supplies the amount through setExchangeNumber and the
 * goods through setExchangeReserveVo, and it answers the date and phone checks when asked. init
 * must run before requestPrickupDayPart or whenDestroy, because it creates the cached list. Each
 * network Subscription is added to mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.p;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeContract;
import upzy.oil.renlarex.com.oil_app.module.goods.m.ExchangeReserveModel;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeSlotVo;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public class ExchangeReservePresnr extends MvpPresnr<ExchangeContract.IExchangeReserveView, ExchangeContract.IExchangeReserveModel> implements ExchangeContract.IExchangeReservePresnr {

    /**
     * Cache of day parts from the last fetch; cleared on each successful response and on destroy.
     */
    List<TimeSlotVo> timeParts;
    /**
     * An empty string means no day part is chosen; only setTimePart changes it.
     */
    String selcTimePartId = "";
    /**
     * Raw text from the view; it is parsed only when saving.
     */
    String exchangeNumber;
    private ExchangeGoodsVo exchangeGoodsVo;

    @Override
    public void init(@NonNull ExchangeContract.IExchangeReserveView iView) {
        super.init(iView);
        timeParts = new ArrayList<>();
    }

    @Override
    protected Class<? extends ExchangeContract.IExchangeReserveModel> getModelClazz() {
        return ExchangeReserveModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();

        timeParts.clear();
    }

    @Override
    public void setExchangeReserveVo(ExchangeGoodsVo exchangeReserveVo) {
        this.exchangeGoodsVo = exchangeReserveVo;
    }

    @Override
    public void requestPrickupDayPart(boolean refresh) {
        // Fetches when forced or when nothing is cached; otherwise it redraws from the cache
        // without a request. For example, a call with refresh false while three parts are cached
        // shows those three at once.
        if (refresh || timeParts.isEmpty()) {
            mView.showLoadingDialog(null);
            Subscription subs = mModel.getPrickupDayPart(new Observer<BaseMsg<List<TimeSlotVo>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoadingDialog();
                    mView.showShortToast("获取失败，请重试");
                }

                @Override
                public void onNext(BaseMsg<List<TimeSlotVo>> baseMsg) {
                    mView.dismissLoadingDialog();

                    if (isResultOk(baseMsg)) {
                        // The cache is cleared before the data is checked, so a successful
                        // response with null or empty data leaves it empty and the next call
                        // fetches again.
                        timeParts.clear();
                        List<TimeSlotVo> pickUpDayPartVos = baseMsg.getData();
                        if (pickUpDayPartVos != null && !pickUpDayPartVos.isEmpty()) {
                            timeParts.addAll(pickUpDayPartVos);
                            mView.showTimeParts(timeParts);
                        } else {
                            mView.showShortToast("获取失败，请重试");
                        }
                    } else {
                        // Prefers the server's message and falls back to the fixed text.
                        String msg = getResultMsg(baseMsg, "获取失败，请重试");
                        mView.showShortToast(msg);
                    }
                }
            });
            // Added to mRxManage so the request can be cancelled together with the presenter.
            mRxManage.add(subs);
        } else {
            mView.showTimeParts(timeParts);
        }
    }

    @Override
    public void requestSaveReserveGoods(String storeId, String openId) {
        // Checks run in a fixed order and stop at the first failure, so only one error shows:
        // store id, openid, amount, pickup date, time part, then phone.
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(exchangeNumber)) {
            mView.noticeAmountError();
            return;
        }
        try {
            // The amount must parse as a positive int: "0", "-2", "abc" or a value beyond the int
            // range all lead to noticeAmountError.
            if (Integer.parseInt(exchangeNumber) <= 0) {
                mView.noticeAmountError();
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mView.noticeAmountError();
            return;
        }
        CheckMsg date = mView.checkPickupDate();
        // Nothing is shown here when the date check fails, so any message comes from the view's
        // check.
        if (!date.isOk) return;

        if (StrUtil.isEmpty(selcTimePartId)) {
            mView.noticeTimePartError();
            return;
        }

        CheckMsg checkResult = mView.checkPhone();
        if (!checkResult.isOk) return;
        String phone = checkResult.value;
        String pickupDate = date.value;

        mView.showLoadingDialog(null);
        // The goods id sent is the integral goods id of the object passed to setExchangeReserveVo,
        // converted to text.
        Subscription subscription = mModel.postSaveReserveGoods(storeId, openId, String.valueOf(exchangeGoodsVo.getIntegralGoodsId()),
                exchangeNumber, pickupDate, selcTimePartId, phone, new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast("商品兑换失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> stringBaseMsg) {
                        mView.dismissLoadingDialog();

                        if (isResultOk(stringBaseMsg)) {
                            String goodsId = String.valueOf(exchangeGoodsVo.getIntegralGoodsId());
                            // On success the view receives that same goods id.
                            mView.noticeSaveSuccess(goodsId);
                        } else {
                            String msg = getResultMsg(stringBaseMsg, "商品兑换失败，请重试");
                            mView.showShortToast(msg);
                        }
                    }
                });

        mRxManage.add(subscription);
    }

    @Override
    public void setTimePart(String tmPart) {
        // Matches by display name and takes the first part whose name equals tmPart; with no match
        // or an empty cache, the previous selection stays.
        if (timeParts == null || timeParts.isEmpty()) return;
        for (int i = 0; i < timeParts.size(); i++) {
            TimeSlotVo pickUpDayPartVo = timeParts.get(i);
            if (tmPart.equals(pickUpDayPartVo.getName())) {
                selcTimePartId = pickUpDayPartVo.getId();
                break;
            }
        }
    }

    @Override
    public int getSelcTimePartIndex() {
        // Falls back to 0 when nothing is cached, nothing is selected, or the selected id is no
        // longer in the list. For example, with ids [a, b, c] and b selected, it returns 1.
        if (timeParts == null || timeParts.isEmpty()) return 0;
        if (StrUtil.isEmpty(selcTimePartId)) return 0;
        for (int i = 0; i < timeParts.size(); i++) {
            if (selcTimePartId.equals(timeParts.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setExchangeNumber(String exchangeNumber) {
        this.exchangeNumber = exchangeNumber;
    }
}
