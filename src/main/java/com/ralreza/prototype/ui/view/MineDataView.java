/*
 * CommentPresenter fills these callbacks, and it also passes a null account, together with the
 * error, when the user info request fails.
 */
package com.ralreza.prototype.ui.view;

import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.IncomeSummary;

/**
 * Each callback has either its result or the error.
 */
public interface MineDataView {

    /** The account is null when the user is not logged in. */
    void onUserInfoLoaded(Account account, Exception error);

    void onIncomeLoaded(IncomeSummary summary, Exception error);
}
