/*
 * Two-call lifecycle for presenters: attach before requests, and detach when the view goes away.
 */
package com.ralreza.prototype;

/**
 * A presenter delivers its results to the attached view, and to none after detach.
 */
public interface BasePresenter<V> {

    void attach(V view);

    void detach();
}
