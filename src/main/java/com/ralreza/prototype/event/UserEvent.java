/*
 * An immutable event for the event bus, carrying a type code and an optional account.
 */
package com.ralreza.prototype.event;

import com.ralreza.prototype.data.proto.AccountProtos.Account;

/**
 * A change of the user: type 3 asks to show and refetch the user info, type 5 carries an updated
 * account.
 */
public class UserEvent {
    private final int type;
    private final Account payload;

    /**
     * Both fields are final, so every subscriber sees the same values.
     */
    public UserEvent(int type, Account payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public Account getPayload() {
        return payload;
    }
}
