/*
 * Builds the query from the share type, the account id and the target name, then picks the view
 * callback by how many actions the answer holds.
 */
package com.ralreza.prototype.ui.presenter;

import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.data.proto.ShareData.ShareBar;
import com.ralreza.prototype.data.proto.ShareData.Target;
import com.ralreza.prototype.ui.view.ShareView;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the API what the user can share to a target: a single action is shared at once, several
 * are offered in a share bar.
 */
public class ProfilePresenter extends UiPresenter<ShareView> {
    private final HttpClient httpClient;

    public ProfilePresenter(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void share(int type, String accountId, Target target) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", accountId);
        // target.name() throws on a null target before any request is sent.
        params.put("target", target.name());
        httpClient.get("share", params, ShareBar.parser(), (bar, error) -> {
            if (view == null) {
                return;
            }
            // Exactly one action goes to onShare with a null error. Zero or several actions, or a
            // failed request with a null bar, all go to onOpenShareBar.
            if (bar != null && bar.getActionsCount() == 1) {
                view.onShare(bar.getActions(0), null);
            } else {
                view.onOpenShareBar(bar, error);
            }
        });
    }
}
