/*
 * Drives a user page that shows either the account header or a login prompt. Once the presenter
 * reports an IncomeSummary, it fills the income, banner, panel and share sections below the
 * header, and it can embed a hybrid web page as a child fragment. Injected collaborators are set
 * in onAttach. onViewCreated wires pull-to-refresh, registers with the event bus and attaches both
 * presenters, and onDestroyView undoes this. onResume redraws the header from the stored Account
 * and asks for a refetch when the last successful fetch, saved under one preference key, is over
 * ten minutes old.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.ralreza.library.storage.PreferenceStore;
import com.ralreza.library.utils.ClipboardUtils;
import com.ralreza.library.utils.ImageLoader;
import com.ralreza.library.widget.HLButton;
import com.ralreza.library.widget.HLCircleImageView;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.AppEventBus;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.base.GenderSettings;
import com.ralreza.prototype.constants.ShareHelper;
import com.ralreza.prototype.constants.ToastUtils;
import com.ralreza.prototype.data.proto.AccountProtos.Account;
import com.ralreza.prototype.data.proto.IncomeProtos.IncomeSummary;
import com.ralreza.prototype.data.proto.IncomeProtos.PanelItem;
import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.prototype.data.proto.ShareData.ShareAction;
import com.ralreza.prototype.data.proto.ShareData.ShareBar;
import com.ralreza.prototype.data.proto.UserProtos.DynamicData;
import com.ralreza.prototype.data.proto.UserProtos.UserExtra;
import com.ralreza.prototype.data.proto.UserProtos.UserInfo;
import com.ralreza.prototype.error.ErrorHandler;
import com.ralreza.prototype.event.UserEvent;
import com.ralreza.prototype.response.ResponseEvent;
import com.ralreza.prototype.ui.base.BaseFragment;
import com.ralreza.prototype.ui.hybrid.HybridFragmentX;
import com.ralreza.prototype.ui.presenter.CommentPresenter;
import com.ralreza.prototype.ui.presenter.ProfilePresenter;
import com.ralreza.prototype.ui.view.MineDataView;
import com.ralreza.prototype.ui.view.ShareView;
import com.ralreza.prototype.ui.widget.HLRoundLinearLayout;
import com.ralreza.prototype.ui.widget.dialog.ShareDialog;
import com.ralreza.shishiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements MineDataView, ShareView {

    /**
     * Passed to ErrorHandler with each error this fragment reports.
     */
    private final String tag = "MineFragment";
    /**
     * Preference key holding the wall-clock milliseconds of the last successful user info fetch;
     * getLong falls back to 0 when it was never written.
     */
    private final String lastFetchTimeKey = "last_time_fetch_user_info";

    @Inject
    ActionRepository userRepository;
    @Inject
    CommandFactory navigator;
    @Inject
    CommentPresenter presenter;
    @Inject
    GenderSettings genderSettings;
    @Inject
    AppEventBus eventRegistry;
    @Inject
    PreferenceStore preferences;
    @Inject
    ProfilePresenter shareManager;

    /**
     * Created only when a summary has income items and null otherwise, so every use checks it.
     */
    private MineIncomePanel incomePanel;
    /**
     * Route from the latest IncomeSummary, opened after the invite code is copied; null until a
     * summary arrives.
     */
    private Route route;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.container)
    LinearLayoutCompat mFragmentContainerLayout;

    @BindView(R.id.avatar)
    HLCircleImageView mAvatarView;
    @BindView(R.id.nickname)
    HLTextView mNicknameView;
    @BindView(R.id.invite_code)
    HLTextView mInviteCodeView;
    @BindView(R.id.layout_invite_code)
    View mInviteCodeLayout;

    @BindView(R.id.login_title)
    HLTextView mLoginTitle;
    @BindView(R.id.login)
    HLButton mLoginButton;

    @BindView(R.id.layout_income)
    HLRoundLinearLayout mIncomeLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before the base
        // class's attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after a recreation the child fragment manager restores the
        // hybrid fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            UserInfo userInfo = userRepository.getUserInfo();
            if (userInfo != null) {
                // The hybrid URL sits inside the extra bytes, which are parsed as UserExtra; a
                // parse or JSON failure is only logged and no web page is added.
                ByteString extra = userInfo.getExtra();
                try {
                    String url = UserExtra.parseFrom(extra).getHybridUrl();
                    if (!TextUtils.isEmpty(url)) {
                        JSONObject object = new JSONObject();
                        // Config handed to the hybrid fragment as a JSON string, here
                        // {"hideNavBar":true}.
                        object.put("hideNavBar", true);
                        HybridFragmentX hybridFragmentX = HybridFragmentX.newInstance(userRepository, null, url, object.toString(), null);
                        // The URL also serves as the child fragment's tag.
                        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, hybridFragmentX, url).commit();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only refetches user info, and onUserInfoLoaded ends the refresh
                // animation.
                presenter.refreshUserInfo();
            }
        });
        // Matched by unregister in onDestroyView, so the bus holds this fragment only while its
        // views exist.
        eventRegistry.register(this);
        shareManager.attach(this);
        // The presenter is attached before start, and it is stopped again in onDestroyView.
        presenter.attach(this);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onViewCreated and runs before the base class's onDestroyView.
        eventRegistry.unregister(this);
        presenter.stop();
        shareManager.detach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Account account = userRepository.getAccount();
        // The header is redrawn on every resume, even when no fetch follows, so a stored account
        // change shows at once.
        applyUserInfo(account);
        if (account != null) {
            // Worked example: if the key was never written, the stored 0 makes the difference the
            // whole current time, far over 600000 ms, so the first resume with an account fetches;
            // a fetch saved 5 minutes ago gives 300000 and is skipped.
            long lastTimeFetchUserInfo = preferences.getLong(lastFetchTimeKey, 0L);
            // refetch the user info at most every ten minutes
            if (System.currentTimeMillis() - lastTimeFetchUserInfo > 600000L) {
                presenter.refreshUserInfo();
            }
        }
    }

    @OnClick({R.id.login, R.id.avatar, R.id.layout_invite_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                navigator.openProfile(view.getContext());
                break;
            case R.id.login:
                navigator.openLogin(view.getContext());
                break;
            case R.id.layout_invite_code: {
                Context context = view.getContext();
                // Copies the text now shown, which applyUserInfo set to the invite code; the
                // package string is the clip label.
                ClipboardUtils.copyText(context, "com.ralreza.shishiz", mInviteCodeView.getText().toString());
                ToastUtils.show(context, context.getString(R.string.fragment_user_invite_code_copy_success));
                // After copying, the summary's route is opened too, once a summary has supplied
                // it.
                if (route != null) {
                    navigator.openRoute(context, route);
                }
                break;
            }
        }
    }

    /**
     * Builds the sections below the header from one IncomeSummary; a null context or summary does
     * nothing.
     */
    private void populateSections(Context context, IncomeSummary summary) {
        if (context == null || summary == null) {
            return;
        }
        route = summary.getRoute();
        // The progress bar is removed on the first summary and the field nulled, so later
        // summaries skip this step.
        if (mProgressBar != null) {
            mFragmentContainerLayout.removeView(mProgressBar);
            mProgressBar = null;
        }
        if (summary.getIncomeCount() > 0) {
            // Replaces any earlier panel; applyUserInfo and user events refresh whichever panel is
            // stored here.
            incomePanel = new MineIncomePanel(mIncomeLayout, navigator, userRepository);
            incomePanel.bindItems(summary.getIncomeList());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (summary.getBannerCount() > 0) {
            ViewGroup bannersContainer = (ViewGroup) inflater.inflate(R.layout.layout_fragment_mine_banner, mFragmentContainerLayout, false);
            new MineBannerHolder(bannersContainer, navigator).bindBanners(summary.getBannerList());
            // Index childCount - 1 inserts before the last child, which keeps it at the bottom:
            // with children A, B, C the banner goes to index 2 and C moves to 3. Banners, then
            // each panel, then the share section are added in that order.
            mFragmentContainerLayout.addView(bannersContainer, mFragmentContainerLayout.getChildCount() - 1);
        }
        if (summary.getPanelCount() > 0) {
            for (PanelItem item : summary.getPanelList()) {
                ViewGroup panelContainer = (ViewGroup) inflater.inflate(R.layout.layout_fragment_mine_panel, mFragmentContainerLayout, false);
                new MinePanelBinder(panelContainer, navigator).bindPanel(item);
                mFragmentContainerLayout.addView(panelContainer, mFragmentContainerLayout.getChildCount() - 1);
            }
        }
        if (summary.hasShare()) {
            ViewGroup panelContainer = (ViewGroup) inflater.inflate(R.layout.layout_fragment_mine_share, mFragmentContainerLayout, false);
            new MineProfileBinder(panelContainer, navigator, userRepository, shareManager).bindProfile(summary.getShare());
            mFragmentContainerLayout.addView(panelContainer, mFragmentContainerLayout.getChildCount() - 1);
        }
    }

    /**
     * Switches the header between the account view and the login prompt, and pull-to-refresh is
     * enabled only with an account. A missing context skips everything.
     */
    private void applyUserInfo(Account account) {
        if (getContext() == null) {
            return;
        }
        if (account != null) {
            loadAvatar(account);
            mInviteCodeView.setText(String.valueOf(account.getInviteCode()));
            mNicknameView.setText(account.getNickname());

            mAvatarView.setVisibility(View.VISIBLE);
            mInviteCodeLayout.setVisibility(View.VISIBLE);
            mNicknameView.setVisibility(View.VISIBLE);

            mLoginButton.setVisibility(View.GONE);
            mLoginTitle.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mLoginButton.setVisibility(View.VISIBLE);
            mLoginTitle.setVisibility(View.VISIBLE);
            mNicknameView.setVisibility(View.GONE);

            mAvatarView.setVisibility(View.GONE);
            mInviteCodeLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(false);
        }
        // The panel is refreshed with a null account as well, so it shows its placeholders when
        // logged out.
        if (incomePanel != null) {
            incomePanel.refreshValues(account);
        }
    }

    private void loadAvatar(Account account) {
        int defaultResId;
        // Gender value 2 picks the female default icon and any other value the male one; the
        // default also serves as the placeholder while the avatar URL loads.
        if (2 == genderSettings.getGender()) {
            defaultResId = R.drawable.icon_female;
        } else {
            defaultResId = R.drawable.icon_male;
        }
        if (TextUtils.isEmpty(account.getAvatarUrl())) {
            mAvatarView.setImageResource(defaultResId);
        } else {
            ImageLoader.loadWithPlaceholder(mAvatarView, account.getAvatarUrl(), defaultResId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ResponseEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicData(DynamicData data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Type 3 redraws from the stored account and refetches, and type 5 only refreshes the
        // income panel from the event payload; other types are ignored.
        if (3 == event.getType()) {
            applyUserInfo(userRepository.getAccount());
            presenter.refreshUserInfo();
        } else if (5 == event.getType()) {
            if (incomePanel != null) {
                incomePanel.refreshValues(event.getPayload());
            }
        }
    }

    @Override
    public void onUserInfoLoaded(Account account, Exception error) {
        if (getContext() == null) {
            return;
        }
        if (error != null) {
            ErrorHandler.handle(getContext(), error, tag);
        } else {
            applyUserInfo(account);
            preferences.putLong(lastFetchTimeKey, System.currentTimeMillis());
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onIncomeLoaded(IncomeSummary summary, Exception error) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (summary != null) {
            populateSections(context, summary);
        } else {
            ToastUtils.showError(context, error.getLocalizedMessage());
        }
    }

    @Override
    public void onOpenShareBar(ShareBar shareBar, Exception error) {
        AppCompatActivity activity = getMainActivity();
        if (activity == null) {
            return;
        }
        if (error != null) {
            ErrorHandler.handle(activity, error, tag);
        } else {
            UserInfo user = userRepository.getUserInfo();
            if (user != null && user.getLoggedIn()) {
                new ShareDialog(activity, shareBar, user.getShareInfo(), navigator).show();
            }
        }
    }

    @Override
    public void onShare(ShareAction shareAction, Exception error) {
        AppCompatActivity activity = getMainActivity();
        if (activity == null) {
            return;
        }
        if (error != null) {
            ErrorHandler.handle(activity, error, tag);
        } else {
            UserInfo user = userRepository.getUserInfo();
            if (user != null && user.getLoggedIn()) {
                new ShareHelper(user.getShareInfo()).doShare(getMainActivity(), ShareHelper.toShareParams(shareAction));
            }
        }
    }

    /**
     * The route is stored as its serialized protobuf bytes under arg_route; with a null route the
     * arguments bundle stays empty.
     */
    public static MineFragment newInstance(Route route) {
        Bundle arguments = new Bundle();
        if (route != null) {
            arguments.putSerializable("arg_route", route.toByteArray());
        }
        MineFragment fragment = new MineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected boolean canSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }
}
