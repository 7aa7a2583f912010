package com.milelix.junbanpt.base;

/**
 * T is the view type; the base fragments attach themselves as the view.
 */
public interface BasePresenter<T> {

    /**
     * 让presenter与view绑定
     *
     * @param view 泛型
     */
    void attachView(T view);

    /**
     * 让presenter与view解绑
     */
    void detachView();

}
