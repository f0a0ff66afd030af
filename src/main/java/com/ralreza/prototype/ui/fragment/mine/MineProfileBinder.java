/*
 * Fills the profile share card and handles taps on it. bindProfile writes the icon, title and
 * tips, wires the two share buttons, and makes the whole card open a route only when the card
 * carries one. onClick sends taps on the two share buttons to share, which shares the current
 * account or opens login when there is none. Any other view falls back to its Route tag.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreza.library.utils.ImageLoader;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.data.proto.AccountProtos;
import com.ralreza.prototype.data.proto.IncomeProtos;
import com.ralreza.prototype.data.proto.RouteProto;
import com.ralreza.prototype.data.proto.ShareData;
import com.ralreza.prototype.ui.presenter.ProfilePresenter;
import com.ralreza.shishiz.R;

class MineProfileBinder implements View.OnClickListener {
    private ViewGroup container;
    private CommandFactory navigator;
    private ActionRepository userRepository;
    private ProfilePresenter shareManager;

    MineProfileBinder(ViewGroup container, CommandFactory navigator, ActionRepository userRepository, ProfilePresenter shareManager) {
        this.container = container;
        this.navigator = navigator;
        this.userRepository = userRepository;
        this.shareManager = shareManager;
    }

    /**
     * Unlike bindPanel there is no null check here, so container must be non-null and must hold
     * the icon, title, tips, timeline and friends views.
     */
    void bindProfile(IncomeProtos.ShareCard shareCard) {
        ImageLoader.loadIcon(container.findViewById(R.id.icon), shareCard.getIcon());

        HLTextView title = container.findViewById(R.id.title);
        title.setText(shareCard.getTitle());

        HLTextView tips = container.findViewById(R.id.tips);
        tips.setText(shareCard.getTips());

        container.findViewById(R.id.timeline).setOnClickListener(this);
        container.findViewById(R.id.friends).setOnClickListener(this);
        // Without a route no tag or listener is set here, so tapping the card itself does nothing
        // unless an earlier bind set them.
        if (shareCard.hasRoute()) {
            container.setTag(shareCard.getRoute());
            container.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friends:
                share(v.getContext(), userRepository.getAccount(), ShareData.Target.wechat);
                break;
            case R.id.timeline:
                share(v.getContext(), userRepository.getAccount(), ShareData.Target.timeline);
                break;
            default:
                Object tag = v.getTag();
                if (tag instanceof RouteProto.Route) {
                    navigator.openRoute(v.getContext(), (RouteProto.Route) tag);
                }
        }
    }

    private void share(Context context, AccountProtos.Account account, ShareData.Target target) {
        // A null account leads to the login screen instead of a share. Otherwise the account id
        // and the chosen target are passed to the share call.
        if (account != null) {
            shareManager.share(1, account.getId(), target);
        } else {
            navigator.openLogin(context);
        }
    }
}
