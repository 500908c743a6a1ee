/*
 * Screen that reserves an exchanged goods item for pickup. It shows the goods passed in through
 * the intent, lets the user pick a pickup date, a time slot and a quantity in half-screen pickers,
 * takes a contact phone, and leaves submission to ExchangeReservePresnr. The presenter receives
 * the time slot and the quantity when they are picked, while the date stays in the local TimeVo.
 * The view callbacks show the fetched slots, answer the date and phone checks, mark errors and
 * close the screen on success. parseArgumentsFromIntent relies on the presenter from setUpPresnrs
 * and on the TimeVo made in initView already existing.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.util.app.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackActivity;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackPage;
import upzy.oil.renlarex.com.oil_app.common.deve.SpannedStrHelper;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.TimeUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.goods.p.ExchangeReservePresnr;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeSlotVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public class ExchangeReserveActivity extends MvpActivity implements ExchangeContract.IExchangeReserveView {

  /**
   * Key under which start stores the parcelable goods and parseArgumentsFromIntent reads them
   * back.
   */
  public static final String KEY_GOODS = "key_goods";
  /**
   * Pickup date with a 1-based month, as buildDayDate and refrashTimeInfo subtract one; it is
   * updated only by an accepted date pick.
   */
  private TimeVo timeVo;
  @BindView(R.id.goods_icon)
  ImageView goodsIcon;
  @BindView(R.id.goods_title_txv)
  TextView goodsTitleTxv;
  @BindView(R.id.goods_exchange_num_txv)
  TextView goodsExchangeNumTxv;
  @BindView(R.id.integral_price)
  TextView integralPrice;
  @BindView(R.id.goods_exchange_notice_msg)
  TextView noticeMsgTxv;
  @BindView(R.id.scheduled_date_ll)
  LinearLayout scheduledDateLl;
  @BindView(R.id.scheduled_date_txv)
  TextView scheduledDateTxv;
  @BindView(R.id.specific_time_ll)
  LinearLayout specificTimeLl;
  @BindView(R.id.specific_time_txv)
  TextView specificTimeTxv;
  @BindView(R.id.exchange_number_ll)
  LinearLayout exchangeNumberLl;
  @BindView(R.id.exchange_number_txv)
  TextView exchangeNumberTxv;
  @BindView(R.id.contact_phonenum_edv)
  EditText contactPhoneNumEdv;
  @BindView(R.id.goods_exchange_btn)
  Button goodsExchangeBtn;
  /**
   * Built once in initView. The option picker is rebuilt each time slots arrive, and the number
   * picker is built from the goods amount in refrashView.
   */
  DatePicker datePicker;
  @BindView(R.id.clean_phonenum_img)
  ImageView cleanPhoneNumBtn;
  OptionPicker optionPicker;
  ExchangeReservePresnr exchangeReservePresnr;

  NumberPicker numberPicker;

  public static void start(Context context, ExchangeGoodsVo exchangeGoodsVo) {
    Intent intent = new Intent(context, ExchangeReserveActivity.class);
    Bundle args = new Bundle();
    args.putParcelable(KEY_GOODS, exchangeGoodsVo);
    intent.putExtras(args);
    context.startActivity(intent);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The result starts as cancelled, so leaving by back reports RESULT_CANCELED; only
    // noticeSaveSuccess switches it to RESULT_OK.
    setResult(Activity.RESULT_CANCELED);
    timeVo = new TimeVo();
    showToolbar("商品兑换");
    showBackBtn();
    initDatePickerDialog();
    goodsExchangeBtn.setOnClickListener(new OnMultiClickLisnr() {
      @Override
      public void onMultiClick(View v) {
        // The store id and openid come from the login held at the moment of the click, not at
        // screen start.
        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
        exchangeReservePresnr.requestSaveReserveGoods(loginInfo.getStoreId(), loginInfo.getOpenid());
      }
    });

    scheduledDateLl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the error mark and the c9 colour that checkPickupDate may have set before the
        // picker opens.
        scheduledDateTxv.setError(null, null);
        scheduledDateTxv.setTextColor(getResources().getColor(R.color.standardTextColor));
        datePicker.show();
      }
    });

    specificTimeLl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        specificTimeTxv.setError(null, null);
        // Slots are fetched anew on every tap, with false as isCurrentDay; the picker appears only
        // when showTimeParts receives a non-empty list.
        exchangeReservePresnr.requestPrickupDayPart(false);
      }
    });

    exchangeNumberLl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        exchangeNumberTxv.setError(null, null);
        // numberPicker exists only after refrashView has run with goods from the intent.
        numberPicker.show();
      }
    });

    contactPhoneNumEdv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button shows only while there is text; an empty field gets its normal grey
        // hint back, which replaces the error hint that checkPhone may have set.
        if (s.length() > 0) {
          cleanPhoneNumBtn.setVisibility(View.VISIBLE);
        } else {
          SpannedStrHelper.bindHint(mContext, contactPhoneNumEdv, R.string.input_phonenum_notice, R.color.standardAshTextColor);
          cleanPhoneNumBtn.setVisibility(View.GONE);
        }
      }
    });
    cleanPhoneNumBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text fires afterTextChanged with an empty string, which hides this button
        // and restores the hint.
        contactPhoneNumEdv.getText().clear();
      }
    });
  }

  private void initNumberPickerDialog(int amount) {
    numberPicker = new NumberPicker(ExchangeReserveActivity.this);
    numberPicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
    numberPicker.setDividerVisible(false);
    numberPicker.setTopLineVisible(false);

    int height = ScreenUtil.getScreenHeight(mContext);
    numberPicker.setHeight(height / 2);
    numberPicker.setTextColor(getResources().getColor(R.color.primary), getResources().getColor(R.color.standardAshTextColor));
    numberPicker.setSubmitTextColor(getResources().getColor(R.color.primary));
    numberPicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));
    // A negative amount is treated as 0. Amount 5 gives a range of 1 to 5 with 1 selected, while
    // amount 0 gives a range of 0 to 0 with 0 selected.
    amount = amount > 0 ? amount : 0;
    int start = 1 <= amount ? 1 : 0;
    numberPicker.setRange(start, amount);
    // This always equals start, because start is either 0 or 1.
    numberPicker.setSelectedItem(start <= 0 ? 0 : 1);
    numberPicker.setLabel("数目");
    numberPicker.setTextSize(18);
    numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
      @Override
      public void onNumberPicked(int index, Number item) {
        exchangeNumberTxv.setTextColor(getResources().getColor(R.color.standardTextColor));
        exchangeNumberTxv.setText(String.valueOf(item.intValue()));
        // The picked number goes both to the label and, as a string, to the presenter that builds
        // the reservation.
        exchangeReservePresnr.setExchangeNumber(String.valueOf(item.intValue()));
        AppContext.setMixpanel("choice", String.valueOf(item.intValue()));
      }
    });
  }

  private void initOptionPickerDialog(String[] times) {
    // A null or empty list returns without building, which leaves optionPicker as it was.
    if (times == null) {
      return;
    }
    if (times.length == 0) {
      return;
    }
    int selcTimePartIdx = exchangeReservePresnr.getSelcTimePartIndex();
    optionPicker = new OptionPicker(ExchangeReserveActivity.this, times);
    optionPicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
    optionPicker.setDividerVisible(false);
    optionPicker.setTopLineVisible(false);

    int height = ScreenUtil.getScreenHeight(mContext);
    optionPicker.setHeight(height / 2);
    optionPicker.setTextColor(getResources().getColor(R.color.primary), getResources().getColor(R.color.standardAshTextColor));
    optionPicker.setSubmitTextColor(getResources().getColor(R.color.primary));
    optionPicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));
    // Reselects the slot chosen earlier, using the index kept by the presenter.
    optionPicker.setSelectedIndex(selcTimePartIdx);
    optionPicker.setTextSize(18);
    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
      @Override
      public void onOptionPicked(int index, String item) {
        AppContext.setMixpanel("choice", item);
        specificTimeTxv.setTextColor(getResources().getColor(R.color.standardTextColor));
        specificTimeTxv.setText(item);
        exchangeReservePresnr.setTimePart(item);
      }
    });
  }

  private void initDatePickerDialog() {
    datePicker = new DatePicker(this);
    datePicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
    datePicker.setDividerVisible(false);
    datePicker.setTopLineVisible(false);

    int height = ScreenUtil.getScreenHeight(mContext);
    datePicker.setHeight(height / 2);
    datePicker.setTextColor(getResources().getColor(R.color.primary), getResources().getColor(R.color.standardAshTextColor));
    datePicker.setSubmitTextColor(getResources().getColor(R.color.primary));
    datePicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));

    // The range starts one day before the TimeVo day, and the listener below turns down any day
    // that is not after today.
    datePicker.setRangeStart(timeVo.getmYear(), timeVo.getmMonth(), timeVo.getmDay() - 1);
    datePicker.setSelectedItem(timeVo.getmYear(), timeVo.getmMonth(), timeVo.getmDay());

    datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
      // The three strings are joined with no separator for the analytics event.
      AppContext.setMixpanel("choice", year+month+day);
      Date today = Calendar.getInstance().getTime();
      int y = Integer.parseInt(year);
      int mon = Integer.parseInt(month);
      int d = Integer.parseInt(day);
      // buildDayDate keeps the current time's milliseconds and zeroes minute and second, so
      // today's date never lands after now and is turned down, while any later day passes.
      if(buildDayDate(y, mon,d).getTime()<= today.getTime()){
        showShortToast("取货日期不能小于今天");
        return;
      }
      // Only an accepted pick updates TimeVo and the label; a turned-down pick keeps the earlier
      // date.
      timeVo.setmDay(d);
      timeVo.setmMonth(mon);
      timeVo.setmYear(y);
      refrashTimeInfo();

    });

  }

  private Date buildDayDate(int y, int mon,int d){
    Calendar  targetDay = Calendar.getInstance();
    targetDay.set(Calendar.YEAR,y);
    // Converts the 1-based month to Calendar's 0-based MONTH, so 3 becomes 2, which is March.
    targetDay.set(Calendar.MONTH,mon-1);
    targetDay.set(Calendar.DAY_OF_MONTH,d);
    targetDay.clear(Calendar.HOUR_OF_DAY);
    targetDay.clear(Calendar.MINUTE);
    targetDay.clear(Calendar.SECOND);
    return targetDay.getTime();

  }

  private void refrashTimeInfo() {
    // Formats the TimeVo date as yyyy.MM.dd for the label, again taking one off the month for
    // Calendar.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, timeVo.getmYear());
    c.set(Calendar.MONTH, timeVo.getmMonth() - 1);
    c.set(Calendar.DAY_OF_MONTH, timeVo.getmDay());
    Date date = c.getTime();
    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    String content = TimeUtils.date2String(date, simpleFormat);
    scheduledDateTxv.setText(content);
  }

  @Override
  protected MvpPresnr[] setUpPresnrs() {
    // Kept in a field so the click handlers and parseArgumentsFromIntent can reach the presenter.
    exchangeReservePresnr = new ExchangeReservePresnr();
    return new MvpPresnr[]{exchangeReservePresnr};
  }

  @Override
  protected void parseArgumentsFromIntent(Intent intent) {
    Bundle args = intent.getExtras();
    if (args == null) {
      return;
    }
    // Without this key the goods views stay empty and numberPicker is never built.
    if (args.containsKey(KEY_GOODS)) {
      ExchangeGoodsVo goodsVo = args.getParcelable(KEY_GOODS);
      exchangeReservePresnr.setExchangeReserveVo(goodsVo);
      refrashView(goodsVo);
    }
  }

  private void refrashView(ExchangeGoodsVo goodsVo) {
    String goodsPhoto = goodsVo.getGoodsPhotoUrl();
    Glide.with(mContext)
        .load(goodsPhoto)
        .centerCrop()
        .thumbnail(0.1f)
        .diskCacheStrategy(DiskCacheStrategy.RESULT)
        .placeholder(R.mipmap.default_good_icon)
        .transform(new GlideRoundTransform(mContext, 4))
        .into(goodsIcon);
    goodsTitleTxv.setText(goodsVo.getGoodsName());
    goodsExchangeNumTxv.setText(String.valueOf(goodsVo.getHasExchangedAmount()));
    // The integral price is shown with the unit character 分 appended.
    String integralPriceStr = String.valueOf(goodsVo.getIntegralPrice()) + "分";
    integralPrice.setText(integralPriceStr);
    refrashTimeInfo();
    SpannedString spannedStr = SpannedStrHelper.buildHintSpann("请输入联系电话");
    contactPhoneNumEdv.setHint(spannedStr);
    LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
    // Prefilling the phone from the login fires the text watcher, which shows the clear button
    // when the number is non-empty.
    contactPhoneNumEdv.setText(loginInfo.getPhone());
    // The quantity picker's upper bound is the goods amount.
    initNumberPickerDialog(goodsVo.getAmount());
  }

  @Override
  public void showExchangeGoods(ExchangeGoodsVo goods) {

  }

  @Override
  public void showTimeParts(List<TimeSlotVo> timeSlots) {
    if (timeSlots == null || timeSlots.isEmpty()) {
      return;
    }
    // Slot names fill the picker in list order, so a picked index matches the slot at the same
    // position.
    String[] items = new String[timeSlots.size()];
    for (int q = 0; q < timeSlots.size(); q++) {
      items[q] = timeSlots.get(q).getName();
    }
    initOptionPickerDialog(items);
    optionPicker.show();
  }

  @Override
  public void noticeSaveSuccess(String goodsReserId) {
    showShortToast("商品预定成功");
    // Opens the EXCHANGE simple-back page, then marks the result OK and closes this screen.
    SimpleBackActivity.showSimpleBack(mContext, SimpleBackPage.EXCHANGE);
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public CheckMsg checkPickupDate() {
    CheckMsg checkMsg = new CheckMsg();

    Date today = Calendar.getInstance().getTime();
    // Uses the same after-today rule as the date picker; on failure it paints the label c9 and
    // shows a toast, and on success the value is TimeVo's string form.
    if(buildDayDate(timeVo.getmYear(), timeVo.getmMonth(), timeVo.getmDay()).getTime()<= today.getTime()){
      scheduledDateTxv.setTextColor(getResources().getColor(R.color.c9));
      showShortToast("取货日期不能小于今天");
      checkMsg.isOk = false;
    } else {
      checkMsg.isOk = true;
      checkMsg.value = timeVo.toString();
    }
    return checkMsg;
  }

  @Override
  public CheckMsg checkPhone() {
    CheckMsg checkMsg = new CheckMsg();
    String phoneContent = contactPhoneNumEdv.getText().toString();
    // Only emptiness is checked: an empty field gets the error hint in c9 and isOk false, while
    // any other text passes as the value.
    if (StrUtil.isEmpty(phoneContent)) {
      checkMsg.isOk = false;
      SpannedStrHelper.bindHint(mContext, contactPhoneNumEdv, R.string.input_phonenum_notice_error, R.color.c9);
    } else {
      checkMsg.isOk = true;
      checkMsg.value = phoneContent;
    }
    return checkMsg;
  }

  @Override
  public void noticeAmountError() {
    // The error text replaces the label until a new pick writes the number back in the normal
    // colour.
    exchangeNumberTxv.setTextColor(getResources().getColor(R.color.c9));
    exchangeNumberTxv.setText(R.string.selc_num_notice_error);
  }

  @Override
  public void noticeTimePartError() {
    // The slot label shows the error in c9 until a slot is picked, which restores the normal
    // colour.
    specificTimeTxv.setTextColor(getResources().getColor(R.color.c9));
    specificTimeTxv.setText(R.string.selc_part_notice_error);
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.goods_exchange_layout;
  }
}
