/*
 * Sends the user info request and the income summary request side by side from start, without
 * waiting for one before the other, and passes each answer to the attached view. A stop detaches
 * the view, so later answers are dropped, but the repository and push work in the user info
 * callback still runs.
 */
package com.ralreza.prototype.ui.presenter;

import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.IncomeSummary;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.ralreza.prototype.push.PushManager;
import com.ralreza.prototype.ui.view.MineDataView;

import java.util.Collections;

/**
 * Loads the user info and the income summary for the mine screen. A loaded user info is kept in
 * the repository, and its account is registered for push.
 */
public class CommentPresenter extends UiPresenter<MineDataView> {
    private final HttpClient httpClient;
    private final ActionRepository repository;
    private final PushManager pushManager;

    public CommentPresenter(HttpClient httpClient, ActionRepository repository, PushManager pushManager) {
        this.httpClient = httpClient;
        this.repository = repository;
        this.pushManager = pushManager;
    }

    public void start() {
        refreshUserInfo();
        httpClient.get("income/summary", Collections.emptyMap(), IncomeSummary.parser(), (summary, error) -> {
            if (view != null) {
                view.onIncomeLoaded(summary, error);
            }
        });
    }

    public void stop() {
        detach();
    }

    public void refreshUserInfo() {
        httpClient.get("user/info", Collections.emptyMap(), UserInfo.parser(), (userInfo, error) -> {
            Account account = null;
            if (userInfo != null) {
                repository.setUserInfo(userInfo);
                // The account is read back from the repository after the user info is stored, not
                // taken from userInfo. When it comes back null, push registration is skipped and
                // the view gets a null account.
                account = repository.getAccount();
                if (account != null) {
                    pushManager.register(account.getId());
                }
            }
            if (view != null) {
                view.onUserInfoLoaded(account, error);
            }
        });
    }
}
