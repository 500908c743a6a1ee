/*
 * Two-call lifecycle contract that MVP model classes implement: init, then release.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode;

/**
 * MVP规范中M模块需要实现的接口
 *
 */

public interface MvpModelInfc {

    void init();

    void release();

}
