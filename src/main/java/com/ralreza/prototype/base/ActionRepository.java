/*
 * Keeps the user info in memory and posts account changes on the event bus, so subscribers can
 * refresh.
 */
package com.ralreza.prototype.base;

import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.ralreza.prototype.event.UserEvent;

/**
 * Holds the user info last loaded from the API. The account is the logged-in user's, else null.
 */
public class ActionRepository {
    private final AppEventBus eventBus;
    private UserInfo userInfo;

    public ActionRepository(AppEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Account getAccount() {
        return userInfo != null && userInfo.getLoggedIn() ? userInfo.getAccount() : null;
    }

    /**
     * Keeps an account the server updated (by a reading reward) and posts it as UserEvent 5.
     */
    public void saveAccount(Account account) {
        // Without loaded info the account isn't stored, yet the event below is still posted.
        if (userInfo != null) {
            // Protobuf messages are immutable, so the account is swapped in by rebuilding the
            // whole info.
            userInfo = userInfo.toBuilder().setAccount(account).build();
        }
        eventBus.post(new UserEvent(5, account));
    }
}
