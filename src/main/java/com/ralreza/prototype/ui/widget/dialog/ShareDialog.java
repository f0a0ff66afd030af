/*
 * Builds a vertical list with one button per action in the bar, in the bar's order. Each button
 * dismisses the dialog and then shares its own action with the share info given at construction.
 */
package com.ralreza.prototype.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.ralreza.library.widget.HLButton;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.constants.ShareHelper;
import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareBar;
import com.ralreza.prototype.data.proto.ShareData.ShareInfo;

/**
 * Lists the share bar's actions, one button each; a pick closes the dialog and shares it.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(final Activity activity, ShareBar shareBar, final ShareInfo shareInfo, CommandFactory navigator) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty bar gives a dialog with no buttons.
        for (final ShareAction action : shareBar.getActionsList()) {
            HLButton button = new HLButton(activity);
            button.setText(action.getTitle());
            button.setOnClickListener(v -> {
                dismiss();
                // A new ShareHelper is made on each click, and the action is turned into share
                // parameters by ShareHelper.toShareParams.
                new ShareHelper(shareInfo).doShare(activity, ShareHelper.toShareParams(action));
            });
            list.addView(button);
        }
        setContentView(list);
    }
}
