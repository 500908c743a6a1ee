package upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr;

import android.support.annotation.NonNull;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;

/**
 * MVP规范中P模块需要实现的接口
 *
 */
public interface MvpPresnrInfc<V extends MvpViewInfc, M extends MvpModelInfc> {
    /**
     * 通过Activity or Fragment 的生命周期触发
     *
     * @param view V，MVP中的V模块
     */
    void init(@NonNull V view);

    /**
     * 通过Activity or Fragment 的生命周期触发
     */
    void whenStart();


    /**
     * 通过Activity or Fragment 的生命周期触发
     */
    void whenResume();


    /**
     * 通过Activity or Fragment 的生命周期触发
     */
    void whenPause();

    /**
     * 通过Activity or Fragment 的生命周期触发
     */
    void whenStop();


    /**
     * 通过Activity or Fragment 的生命周期触发
     */
    void whenDestroy();


}
