/*
 * Shows the banner carousel on this screen. bindBanners fills the ConvenientBanner, taken as the
 * container's first child, with one image page per BannerItem. Each page's image view sends its
 * clicks back to this holder. UpdateUI stores the item's Route as the view tag, so onClick reads
 * that tag and hands it to the navigator.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.ralreza.library.utils.ImageLoader;
import com.ralreza.library.widget.HLImageView;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.data.proto.IncomeProtos.BannerItem;
import com.ralreza.prototype.data.proto.RouteProto.Route;
import com.ralreza.shishiz.R;

import java.util.List;

class MineBannerHolder implements View.OnClickListener {

    private CommandFactory navigator;
    private ConvenientBanner banner;
    private ViewGroup container;

    MineBannerHolder(ViewGroup container, CommandFactory navigator) {
        this.navigator = navigator;
        this.container = container;
        // Expects the inflated banner layout to hold the ConvenientBanner at child index 0; the
        // cast fails otherwise.
        this.banner = (ConvenientBanner) container.getChildAt(0);
    }

    void bindBanners(List<BannerItem> items) {
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, items)
        .setPageIndicator(new int[]{R.drawable.fragment_mine_banner_indicator1, R.drawable.fragment_mine_banner_indicator2});
        // only auto-scroll when there is more than one banner
        if (items.size() > 1) {
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // Pages advance every 3000 ms, and the indicator moves to the right edge only in this
            // multi-page case.
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Any other tag, including null, is ignored.
        if (tag instanceof Route) {
            navigator.openRoute(v.getContext(), (Route) tag);
        }
    }

    private final class BannerImageHolder implements Holder<BannerItem> {

        private HLImageView imageView;

        @Override
        public View createView(Context context) {
            // Each holder gets one image view, and UpdateUI writes to the view made here, so
            // createView must run before UpdateUI.
            imageView = new HLImageView(context);
            imageView.setOnClickListener(MineBannerHolder.this);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItem data) {
            imageView.setTag(data.getRoute());
            ImageLoader.load(imageView, data.getImageUrl());
        }
    }

}
