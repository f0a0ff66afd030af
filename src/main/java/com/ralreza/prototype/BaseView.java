package com.ralreza.prototype;

/**
 * A view that the presenter P delivers its results to.
 */
public interface BaseView<P> {
}
