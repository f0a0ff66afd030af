/*
 * Loads the article page through HybridFragmentX, then asks ReadDetailPresenter for the task of
 * the item id in its arguments. onItem starts the countdown with the task's seconds. When the
 * countdown ends, the hub blocks touches while submit runs. onTaskResponse then hides the hub,
 * fills the welfare view and hands the returned account to ActionRepository.
 */
package com.ralreza.prototype.readdetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralreza.library.widget.ArticleCountDownView;
import com.ralreza.library.widget.HLHub;
import com.ralreza.prototype.data.proto.ReadTaskProto;
import com.ralreza.prototype.data.proto.RouteProto;
import com.ralreza.prototype.error.ErrorHandler;
import com.ralreza.prototype.ui.hybrid.HybridFragmentX;
import com.ralreza.shishiz.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An article page with its reading task: once the task's seconds are counted down the task is
 * submitted, and the reward is shown and its account kept.
 */
public final class ReadDetailFragment extends HybridFragmentX implements ReadDetailContact.View {
    /**
     * Holds newInstance, the way to build this fragment with its arguments.
     */
    public static final Companion Companion = new Companion(null);
    HLHub hub;
    ViewStub welfareStub;
    ArticleCountDownView mCountDownView;
    private View welfareView;
    private ReadDetailContact.Presenter presenter;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view and paired with detach in onDestroyView, so
        // replies that arrive later are dropped.
        presenter = new ReadDetailPresenter(httpClient);
        presenter.attach(this);
        // The item id comes from newInstance; a fragment built without it reads 0.
        presenter.getTask(getArguments().getInt("arg_reading_item_id"));
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onItem(@Nullable final ReadTaskProto.ReadingTask item, @Nullable Exception exception) {
        if (exception != null) {
            ErrorHandler.handle(getContext(), exception, "ReadDetailFragment");
        } else {
            // The finish action runs on the main thread from the countdown view.
            mCountDownView.start(item.getSeconds(), () -> {
                // The hub stays shown from submit until onTaskResponse, whether the call succeeds
                // or fails.
                hub.show();
                presenter.submit(item.getTaskId());
            });
        }
    }

    @Override
    public void onTaskResponse(@Nullable ReadTaskProto.SubmitTaskResponse response, @Nullable Exception exception) {
        // Dismissed first, so the overlay goes away on both outcomes.
        hub.dismiss();
        if (exception != null) {
            ErrorHandler.handle(getContext(), exception, "ReadDetailFragment");
        } else {
            // a ViewStub inflates once
            if (welfareView == null) {
                welfareView = welfareStub.inflate();
            }
            ((TextView) welfareView).setText(getString(R.string.fragment_user_wallet_format1, response.getReward() / 100f));
            // Updates the in-memory user info and posts the account to subscribers.
            actionRepository.saveAccount(response.getAccount());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_detail;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ReadDetailFragment newInstance(@Nullable RouteProto.Route route, @Nullable String url, int itemId, @Nullable String title) {
            // The base arguments carry the route, url and title but no options, so the nav bar
            // always shows here.
            Bundle arguments = HybridFragmentX.arguments(route, url, null, title);
            arguments.putInt("arg_reading_item_id", itemId);
            ReadDetailFragment fragment = new ReadDetailFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
