/*
 * Each open method ends in context.startActivity, either for ReadDetailActivity or for an
 * ACTION_VIEW intent on a url.
 */
package com.ralreza.prototype.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.prototype.readdetail.ReadDetailActivity;

/**
 * Opens the app's destinations: routes from the server, urls, and the site's own pages.
 */
public class CommandFactory {
    private final String siteUrl;

    public CommandFactory(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * A "read" route opens the reading detail; any other route opens its url, if it has one.
     */
    public void openRoute(Context context, Route route) {
        if ("read".equals(route.getPath())) {
            ReadDetailActivity.start(context, route);
        } else if (!TextUtils.isEmpty(route.getUrl())) {
            // A route with neither the read path nor a url does nothing.
            openUrl(context, route.getUrl());
        }
    }

    public void openUrl(Context context, String url) {
        // When no installed app can open the url, startActivity throws ActivityNotFoundException,
        // which reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openLogin(Context context) {
        // siteUrl is joined without a separator, so a root ending in '/' gives root + "login".
        openUrl(context, siteUrl + "login");
    }

    public void openProfile(Context context) {
        openUrl(context, siteUrl + "profile");
    }

    public void openIncomeDetail(Context context, int tab) {
        // The tab goes in the query: tab 1 opens siteUrl + "income?tab=1".
        openUrl(context, siteUrl + "income?tab=" + tab);
    }
}
