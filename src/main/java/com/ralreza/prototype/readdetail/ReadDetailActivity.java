package com.ralreza.prototype.readdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralreza.prototype.data.proto.ReadTaskProto;
import com.ralreza.prototype.data.proto.RouteProto;
import com.ralreza.prototype.ui.base.BaseActivity;
import com.ralreza.prototype.ui.base.BaseFragment;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 1, 11}, bv = {1, 0, 2}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \b2\u00020\u0001:\u0001\bB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0014\u00a8\u0006\t", d2 = {"Lcom/ralreza/prototype/readdetail/ReadDetailActivity;", "Lcom/ralreza/prototype/ui/base/BaseActivity;", "()V", "onBackPressed", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_shiszRelease"})
public final class ReadDetailActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    private HashMap<Integer, View> viewCache;

    @JvmStatic
    public static final void start(@Nullable Context context, @Nullable RouteProto.Route route) {
        Companion.start(context, route);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            showFragment(ReadDetailFragment.Companion.newInstance(route, getIntent().getStringExtra("arg_basic_url"),
                    getIntent().getIntExtra("arg_reading_item_id", 0), getIntent().getStringExtra("arg_reading_title")));
        }
    }

    @Override
    public void onBackPressed() {
        // Let the current fragment handle the back press first
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        boolean handled = false;
        if (supportFragmentManager != null) {
            Fragment fragment = supportFragmentManager.findFragmentById(android.R.id.content);
            if (fragment instanceof BaseFragment) {
                handled = ((BaseFragment) fragment).onBackPressed();
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Metadata(k = 1, mv = {1, 1, 11}, bv = {1, 0, 2}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0007\u00a8\u0006\t", d2 = {"Lcom/ralreza/prototype/readdetail/ReadDetailActivity$Companion;", "", "()V", "start", "", "context", "Landroid/content/Context;", "route", "Lcom/ralreza/prototype/data/proto/RouteProto$Route;", "app_shiszRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the reading item carried by the route and opens the detail screen for it.
         */
        @JvmStatic
        public final void start(@Nullable Context context, @Nullable RouteProto.Route route) {
            try {
                if (route != null) {
                    ReadTaskProto.ReadingItem readingItem = ReadTaskProto.ReadingItem.parseFrom(route.getData());
                    Intent intent = new Intent(context, ReadDetailActivity.class);
                    intent.putExtra("arg_base_route", route.toByteArray());
                    intent.putExtra("arg_basic_url", readingItem.getUrl());
                    intent.putExtra("arg_reading_item_id", readingItem.getId());
                    intent.putExtra("arg_reading_title", readingItem.getTitle());
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // A route that cannot be parsed opens nothing
            }
        }
    }
}
