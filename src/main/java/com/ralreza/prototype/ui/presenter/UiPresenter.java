/*
 * Subclasses read the protected view, which is null before attach and after detach, so their
 * callbacks check it first.
 */
package com.ralreza.prototype.ui.presenter;

import com.ralreza.prototype.BasePresenter;

/**
 * Holds the attached view for the presenters built on it.
 */
public class UiPresenter<V> implements BasePresenter<V> {
    protected V view;

    @Override
    public void attach(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }
}
