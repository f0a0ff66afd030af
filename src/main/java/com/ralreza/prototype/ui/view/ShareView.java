/*
 * ProfilePresenter calls onShare for a single action with a null error, and onOpenShareBar
 * otherwise, with a null bar on failure.
 */
package com.ralreza.prototype.ui.view;

import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareBar;

/**
 * Each callback has either its result or the error.
 */
public interface ShareView {

    void onOpenShareBar(ShareBar shareBar, Exception error);

    void onShare(ShareAction shareAction, Exception error);
}
