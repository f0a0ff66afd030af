/*
 * Packs route, url, options and title into arguments, then injects itself through the app's
 * fragment injector in onAttach. In onViewCreated it sets the title, applies the options and loads
 * the url into the bridge view. Back presses walk the page history first.
 */
package com.ralreza.prototype.ui.hybrid;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ralreza.jsbridge.HLBridgeWebView;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.prototype.ui.base.BaseFragment;
import com.ralreza.shishiz.R;

import dagger.android.support.AndroidSupportInjection;

import org.json.JSONObject;

/**
 * A web page under a nav bar showing the title. The options are JSON: "hideNavBar" hides the bar.
 */
public class HybridFragmentX extends BaseFragment {

    @BindView(R.id.nav_bar)
    HLTextView mNavBar;
    @BindView(R.id.bridge)
    public HLBridgeWebView mBridgeView;

    public static HybridFragmentX newInstance(ActionRepository repository, Route route, String url, String options, String title) {
        HybridFragmentX fragment = new HybridFragmentX();
        fragment.setArguments(arguments(route, url, options, title));
        return fragment;
    }

    protected static Bundle arguments(Route route, String url, String options, String title) {
        Bundle arguments = new Bundle();
        if (route != null) {
            // The route is kept as its protobuf bytes; a null route leaves the key absent.
            arguments.putByteArray("arg_route", route.toByteArray());
        }
        arguments.putString("arg_url", url);
        arguments.putString("arg_options", options);
        arguments.putString("arg_title", title);
        return arguments;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the service fields are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        mNavBar.setText(arguments.getString("arg_title"));
        // Options are a JSON object string; a missing or empty one keeps the nav bar.
        String options = arguments.getString("arg_options");
        try {
            // Malformed JSON throws into the catch below and leaves the bar visible:
            // {"hideNavBar":true} hides it, but text that isn't JSON does not.
            if (!TextUtils.isEmpty(options) && new JSONObject(options).optBoolean("hideNavBar")) {
                mNavBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The page loads only after the title and bar state are set.
        mBridgeView.loadUrl(arguments.getString("arg_url"));
    }

    /**
     * Goes back in the page's history while it has one.
     */
    @Override
    public boolean onBackPressed() {
        if (mBridgeView.canGoBack()) {
            mBridgeView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hybrid;
    }
}
