/*
 * Declares the MVP contracts for two goods flows: reserving exchanged goods for pickup, and
 * fetching a pickup code for goods. In each flow the presenter interface is typed to its own view
 * and model interfaces. Model methods start a request, hand the result wrapped in BaseMsg to the
 * given Observer, and return the RxJava Subscription so the caller can cancel it. View methods
 * cover display, error notices and input checks.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeSlotVo;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public interface ExchangeContract {

  interface IExchangeReservePresnr extends MvpPresnrInfc<IExchangeReserveView, IExchangeReserveModel> {

    /**
     * Gives the presenter the goods being reserved; the activity calls it with the goods it
     * receives through its intent.
     */
    void setExchangeReserveVo(ExchangeGoodsVo goodsVo);

    void requestPrickupDayPart(boolean isCurrentDay);

    void requestSaveReserveGoods(String storeId, String openId);

    /**
     * The time-slot name and the quantity arrive as strings straight from the activity's pickers.
     */
    void setTimePart(String timePart);

    void setExchangeNumber(String number);

    /**
     * Index of the time slot chosen earlier, which the activity uses to preselect that slot when
     * it rebuilds the picker.
     */
    int getSelcTimePartIndex();
  }

  interface IExchangeReserveModel extends MvpModelInfc {
    /**
     * Every field of the reservation, the quantity included, travels as a String.
     */
    Subscription postSaveReserveGoods(String storeId, String userOpenid, String goodsCode, String goodsNum,
                                      String pickupDayPeriod, String pickupDate, String phone, Observer<BaseMsg<String>> observer);

    Subscription getPrickupDayPart(Observer<BaseMsg<List<TimeSlotVo>>> subscriber);
  }

  interface IExchangeReserveView extends MvpViewInfc {
    void showExchangeGoods(ExchangeGoodsVo goods);

    void noticeSaveSuccess(String goodsReserId);

    void showTimeParts(List<TimeSlotVo> timeSlots);

    /**
     * The activity returns a CheckMsg whose isOk is false on bad input, and whose value holds the
     * checked text when the input is valid.
     */
    CheckMsg checkPickupDate();

    CheckMsg checkPhone();

    /**
     * These two only change labels on screen to show that no time slot or no valid quantity is
     * chosen.
     */
    void noticeTimePartError();
    void noticeAmountError();
  }


  interface IGoodsPickupCodePresnr extends MvpPresnrInfc<IGoodsPickupCodeView, IGoodsPickupCodeModel> {
    void setGoodsId(String goodsId);
    
    void requestGoodsPickupCode(String storeId);
  }

  interface IGoodsPickupCodeModel extends MvpModelInfc {
    /**
     * Needs both the goods id and the store id; the presenter stores the goods id first through
     * setGoodsId.
     */
    Subscription getPickupCode(String goodsId, String storeId, Observer<BaseMsg<PickUpCodeVo>> subscriber);
  }

  interface IGoodsPickupCodeView extends MvpViewInfc {
    void showGoodsPickupCode(PickUpCodeVo pickUpCodeVo);
  }
}
