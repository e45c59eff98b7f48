package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view and the lifecycle of the screen that shows it. The base screens attach the
 * presenter before initView and detach it when their views are destroyed; getView() is null from
 * then on, so callbacks that arrive late find no view.
 *
 * @param <V> the view interface
 * @param <E> the lifecycle event type (ActivityEvent or FragmentEvent)
 */
public class BasePresenter<V, E> {

    private V view;
    private LifecycleProvider<E> lifecycleProvider;

    public void attachView(V view, LifecycleProvider<E> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Drops the view only. The provider stays, so a request started later is bound to a lifecycle
     * that has already ended and is cut off at once.
     */
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public LifecycleProvider<E> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public LifecycleProvider<E> getLifecycle() {
        return getLifecycleProvider();
    }

    public LifecycleProvider<E> getProvider() {
        return getLifecycleProvider();
    }
}
