/*
 * Holds one group-buy team entry: its amounts, counts, times and status, plus the current user's
 * join state. Most values are kept as strings; only the person counts, status and the
 * remaining-time cache are numeric. getSurplusMillsTime derives the time left from endTime when no
 * positive value is stored.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import upzy.oil.renlarex.com.oil_app.common.utils.TimeUtils;

public class HugsbuyTeamItemBean {
    private String cheapAmount;
    private String discountLimit;
    private String endTime;
    private String orderAmount;
    private String orderCount;
    private int personAmount;
    private int personLimit;
    private String phone;
    private String priceReduce;
    private String schedule;
    private String startTime;
    /**
     * Numeric state; the class names the values 1 and 3 in the constants below.
     */
    private int status;
    private String statusName;
    private String surplusTime;
    private String teamId;
    /**
     * Milliseconds left before endTime. Zero or negative makes getSurplusMillsTime compute it
     * again from endTime.
     */
    private long surplusMillsTime;

    private String joinAmount;//参团金额
    private boolean enjoyOffer;//是否获得优惠
    private String groupBuyDetailId;//拼团id
    private String myTeamId;//我参与的拼团id

    /**
     * Kept as a string, unlike enjoyOffer.
     */
    private String joined;//是否已经参团

    public String getCheapAmount() {
        return cheapAmount;
    }

    public void setCheapAmount(String cheapAmount) {
        this.cheapAmount = cheapAmount;
    }

    public String getDiscountLimit() {
        return discountLimit;
    }

    public void setDiscountLimit(String discountLimit) {
        this.discountLimit = discountLimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getPersonAmount() {
        return personAmount;
    }

    public void setPersonAmount(int personAmount) {
        this.personAmount = personAmount;
    }

    public int getPersonLimit() {
        return personLimit;
    }

    public void setPersonLimit(int personLimit) {
        this.personLimit = personLimit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPriceReduce() {
        return priceReduce;
    }

    public void setPriceReduce(String priceReduce) {
        this.priceReduce = priceReduce;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getGroupBuyDetailId() {
        return groupBuyDetailId;
    }

    public void setGroupBuyDetailId(String groupBuyDetailId) {
        this.groupBuyDetailId = groupBuyDetailId;
    }

    public String getJoinAmount() {
        return joinAmount;
    }

    public void setJoinAmount(String joinAmount) {
        this.joinAmount = joinAmount;
    }

    /**
     * Both getEnjoyOffer and isEnjoyOffer read the same field, so either accessor name gives the
     * same value.
     */
    public boolean getEnjoyOffer() {
        return enjoyOffer;
    }

    public void setEnjoyOffer(boolean enjoyOffer) {
        this.enjoyOffer = enjoyOffer;
    }

    public String getMyTeamId() {
        return myTeamId;
    }

    public void setMyTeamId(String myTeamId) {
        this.myTeamId = myTeamId;
    }

    public boolean isEnjoyOffer() {
        return enjoyOffer;
    }

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public static final int STATE_ENABLEJOIN=1;//可参团
    public static final int STATE_OKTOREFUEL = 3;//可加油

    /**
     * A positive value set here is returned unchanged by getSurplusMillsTime, which then skips the
     * endTime calculation.
     */
    public void setSurplusMillsTime(long surplusMillsTime) {
        this.surplusMillsTime = surplusMillsTime;
    }

    /**
     * Returns the stored value while it is positive. Otherwise it parses endTime as yyyy-MM-dd
     * HH:mm:ss in the default locale and stores endTime minus the current time. For example, an
     * endTime ten minutes ahead gives about 600000, and later calls return that same number until
     * it is set again. Once the stored value is zero or negative, every call recomputes it.
     */
    public long getSurplusMillsTime() {
        if(surplusMillsTime <= 0){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = TimeUtils.string2Date(endTime,dateFormat);
            surplusMillsTime = date.getTime() - System.currentTimeMillis();
        }
        return surplusMillsTime;
    }
}
