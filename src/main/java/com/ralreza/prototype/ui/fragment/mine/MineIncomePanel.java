/*
 * Fills the income strip with one view per IncomeItem and routes taps on them. For items without
 * an icon, bindItems inflates a value layout, binds its title and value from the current Account
 * and remembers the view in viewsByItem; other items get an icon layout. refreshValues later
 * rebinds only the remembered value views against a new Account, so it relies on bindItems having
 * built that map. Each view carries its item as a tag, which onClick uses to choose between a
 * route, the income detail screen and the apprentices URL.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreza.library.utils.ImageLoader;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.constants.ListUtils;
import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.IncomeItem;
import com.ralreza.prototype.data.proto.UserProtos.UserExtra;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.ralreza.shishiz.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MineIncomePanel implements View.OnClickListener {

    private ViewGroup container;
    private CommandFactory navigator;
    private ActionRepository userRepository;

    /**
     * Value views keyed by their item; icon items are left out because they have no value to
     * refresh.
     */
    private Map<IncomeItem, View> viewsByItem;

    MineIncomePanel(ViewGroup container, CommandFactory navigator, ActionRepository userRepository) {
        this.container = container;
        this.navigator = navigator;
        this.userRepository = userRepository;
    }

    void bindItems(List<IncomeItem> items) {
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        // An empty or null list leaves the current children in place; otherwise they are cleared
        // and the map is replaced.
        if (ListUtils.isNotEmpty(items)) {
            container.removeAllViews();
            viewsByItem = new HashMap<>();
            Account account = userRepository.getAccount();
            for (int i = 0, len = items.size(); i < len; i++) {
                IncomeItem item = items.get(i);
                String iconUrl = item.getIconUrl();
                View itemView;
                // items without an icon show a value and are refreshed when the account changes
                if (TextUtils.isEmpty(iconUrl)) {
                    itemView = inflater.inflate(R.layout.item_fragment_mine_income_layout, container, false);
                    bindItem(resources, itemView, item, account);
                    viewsByItem.put(item, itemView);
                } else {
                    itemView = inflater.inflate(R.layout.item_fragment_mine_income_layout2, container, false);
                    ImageLoader.loadImage(itemView.findViewById(R.id.icon), iconUrl);
                }
                itemView.setOnClickListener(this);
                itemView.setTag(item);
                container.addView(itemView);
            }
        }
    }

    /**
     * Money types show default_balance_text when there is no account, and with one the amount is
     * formatted at the end.
     */
    private void bindItem(Resources resources, View itemView, IncomeItem item, Account account) {
        ((HLTextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
        HLTextView valueView = itemView.findViewById(R.id.value);
        // amount in cents; -1 means the text was already set
        int value = -1;
        switch (item.getType()) {
            case total:
                if (account != null) {
                    value = account.getTotalIncome();
                } else {
                    valueView.setText(resources.getString(R.string.default_balance_text));
                }
                break;
            case balance:
                if (account != null) {
                    value = account.getBalance();
                } else {
                    valueView.setText(resources.getString(R.string.default_balance_text));
                }
                break;
            case today: {
                if (account != null) {
                    value = account.getTodayIncome();
                } else {
                    valueView.setText(resources.getString(R.string.default_balance_text));
                }
                break;
            }
            case apprentices:
                if (account != null) {
                    valueView.setText(account.getApprenticeCount());
                } else {
                    valueView.setText("-");
                }
                valueView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case normal:
                valueView.setText(item.getValue());
                break;
            default:
                // Unknown types are formatted as a zero amount.
                value = 0;
                break;
        }
        if (value != -1) {
            // Worked example: a balance of 12345 cents reaches the format string as 123.45f.
            valueView.setText(resources.getString(R.string.fragment_user_wallet_format1, value / 100f));
        }
    }

    void refreshValues(Account account) {
        if (container == null) {
            return;
        }
        Resources resources = container.getResources();
        // Rebinds each remembered value view with the given account, which may be null to show
        // placeholders.
        for (Map.Entry<IncomeItem, View> entry : viewsByItem.entrySet()) {
            bindItem(resources, entry.getValue(), entry.getKey(), account);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof IncomeItem)) {
            return;
        }
        IncomeItem item = (IncomeItem) tag;
        // An explicit route takes precedence over the type-based default.
        if (item.hasRoute()) {
            navigator.openRoute(view.getContext(), item.getRoute());
        } else {
            switch (item.getType()) {
                case total:
                case balance:
                case today:
                    // All three money types open the same income detail screen with argument 0.
                    navigator.openIncomeDetail(view.getContext(), 0);
                    break;
                case apprentices: {
                    openApprentices(view.getContext());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads the apprentices URL from the user's extra bytes. No user, no extra or an empty URL
     * does nothing, and a parse failure is only logged.
     */
    private void openApprentices(Context context) {
        UserInfo userInfo = userRepository.getUserInfo();
        if (userInfo == null || userInfo.getExtra() == null) {
            return;
        }
        try {
            String url = UserExtra.parseFrom(userInfo.getExtra()).getApprenticesUrl();
            if (!TextUtils.isEmpty(url)) {
                navigator.openUrl(context, url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
