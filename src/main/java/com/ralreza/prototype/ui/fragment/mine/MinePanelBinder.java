/*
 * Renders one server-described panel into a container view and turns taps on it into route
 * navigation. bindPanel sets the panel title, then picks a builder by panel type: a four-column
 * grid of icon entries, a single welfare card with an action button, or a full-width image. Every
 * tappable view built here stores its route as its view tag and uses this object as its click
 * listener. That way onClick needs no per-view state and only reads the tag back.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralreza.library.utils.ImageLoader;
import com.ralreza.library.widget.HLButton;
import com.ralreza.library.widget.HLGridLayout;
import com.ralreza.library.widget.HLImageView;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.data.proto.IncomeProtos;
import com.ralreza.prototype.data.proto.RouteProto;
import com.ralreza.shishiz.R;

import java.util.List;

class MinePanelBinder implements View.OnClickListener {
    private ViewGroup container;
    private CommandFactory navigator;

    MinePanelBinder(ViewGroup container, CommandFactory navigator) {
        this.container = container;
        this.navigator = navigator;
    }

    /**
     * A null container makes the call a no-op. Nothing is removed from the content view first, so
     * binding twice appends a second panel after the first. A type not listed in the switch sets
     * only the title.
     */
    void bindPanel(IncomeProtos.PanelItem panelItem) {
        if (container == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        AppCompatTextView titleView = container.findViewById(R.id.title);
        titleView.setText(panelItem.getTitle());
        switch (panelItem.getType()) {
            case GRID:
                addGridPanel(inflater, container.findViewById(R.id.content), panelItem.getGrid());
                break;
            case WELFARE:
                addWelfarePanel(inflater, container.findViewById(R.id.content), panelItem.getWelfare());
                break;
            case IMAGE:
                addImagePanel(container.findViewById(R.id.content), panelItem.getImage());
                break;
        }
    }

    private void addGridPanel(LayoutInflater inflater, ViewGroup viewGroup, IncomeProtos.PanelItem.Grid grid) {
        HLGridLayout gridLayout = new HLGridLayout(viewGroup.getContext());
        gridLayout.setColumnCount(4);
        List<IncomeProtos.GridEntry> items = grid.getItemsList();
        for (IncomeProtos.GridEntry item : items) {
            // Inflating with the grid as parent but attachToRoot false gives each cell layout
            // params resolved against the grid. addView then attaches the cell after its tag,
            // listener, icon and title are set.
            View gridPanel = inflater.inflate(R.layout.fragment_mine_panel_item, gridLayout, false);
            gridPanel.setTag(item.getRoute());
            gridPanel.setOnClickListener(this);
            HLImageView iconView = gridPanel.findViewById(R.id.icon);
            ImageLoader.loadGridIcon(iconView, item.getIcon());
            HLTextView titleView = gridPanel.findViewById(R.id.title);
            titleView.setText(item.getTitle());
            // Both branches apply the same offset and only visibility depends on showBadge, so the
            // badge is always positioned and then explicitly shown or hidden.
            if (item.getShowBadge()) {
                iconView.getBadge().setOffset(1.0f, -1.0f).setVisible(true);
            } else {
                iconView.getBadge().setOffset(1.0f, -1.0f).setVisible(false);
            }
            gridLayout.addView(gridPanel);
        }
        // An empty item list still adds an empty grid.
        viewGroup.addView(gridLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addWelfarePanel(LayoutInflater inflater, ViewGroup viewGroup, IncomeProtos.PanelItem.Welfare welfare) {
        ViewGroup ad = (ViewGroup) inflater.inflate(R.layout.layout_fragment_mine_panel_welfare, viewGroup, false);
        ImageLoader.loadIcon(ad.findViewById(R.id.icon), welfare.getIcon());
        ((HLTextView) ad.findViewById(R.id.title)).setText(welfare.getTitle());
        ((HLTextView) ad.findViewById(R.id.tips)).setText(welfare.getTips());
        HLButton actionButton = ad.findViewById(R.id.action);
        actionButton.setText(welfare.getActionText());
        actionButton.setTag(welfare.getRoute());
        actionButton.setOnClickListener(this);
        viewGroup.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addImagePanel(ViewGroup viewGroup, IncomeProtos.PanelItem.Image image) {
        HLImageView imageView = new HLImageView(viewGroup.getContext());
        // Adjusting view bounds lets the wrap-content height follow the loaded image's proportions
        // across the full width.
        imageView.setAdjustViewBounds(true);

        viewGroup.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView.setTag(image.getRoute());
        imageView.setOnClickListener(this);
        ImageLoader.loadImage(imageView, image.getImageUrl());
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not a Route, including a null tag, are ignored. This one handler
        // serves grid cells, the welfare action button and the image.
        Object tag = v.getTag();
        if (tag instanceof RouteProto.Route) {
            navigator.openRoute(v.getContext(), (RouteProto.Route) tag);
        }
    }
}
