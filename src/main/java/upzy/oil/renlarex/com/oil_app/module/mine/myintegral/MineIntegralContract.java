/*
 * Declares the three roles of the points screen. View receives a loaded page and starts loading
 * through getData. Model returns one page as an Observable for an openid and a page number.
 * Presenter ties the two together through BasePresenter, typed with this Model and View.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;

public interface MineIntegralContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {

        void integralList(MineIntegralBean mineIntegralBean);

        /**
         * The presenter calls this to begin loading, which leaves the view to decide how the first
         * request is made.
         */
        void getData();
    }

    //Model层定义接口，外部只需关心model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model {
        Observable<MineIntegralBean> integralList(String openid,int curPage);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void integralList(String openid,int curPage);
    }
}
