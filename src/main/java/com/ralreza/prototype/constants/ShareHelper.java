/*
 * Builds a plain-text send intent from a ShareAction and opens it in a chooser titled from the
 * ShareInfo.
 */
package com.ralreza.prototype.constants;

import android.app.Activity;
import android.content.Intent;

import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareInfo;

/**
 * Shares a text through the system's share chooser, titled by the user's share info.
 */
public class ShareHelper {
    private final ShareInfo shareInfo;

    public ShareHelper(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public static Intent toShareParams(ShareAction action) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, action.getTitle())
                .putExtra(Intent.EXTRA_TEXT, (action.getText() + " " + action.getUrl()).trim());
    }

    public void doShare(Activity activity, Intent params) {
        // The chooser asks the user to pick an app each time, even when a default is set.
        activity.startActivity(Intent.createChooser(params, shareInfo.getTitle()));
    }
}
