/*
 * Keeps one Builder per tab position in a SparseArray. A Builder collects an icon, a badge flag
 * and a count. Its build() creates a small FrameLayout with the icon and badge once, refreshes its
 * contents and installs it as the tab's custom view. Tabs must already exist before build(),
 * because a missing position is skipped without any error.
 */
package com.FD.iket.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A TabLayout whose tabs show an icon with an optional count badge. with(tab) returns the same
 * Builder for a tab every time, so a later updateBadge(count).build() keeps its icon.
 */
public class BadgeTabLayout extends TabLayout {
    /**
     * Keyed by tab position, so each builder and its view live as long as the layout does.
     */
    private final SparseArray<Builder> builders = new SparseArray<>();

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the builder on first use for a position. The position is not checked against the tab
     * count until build().
     */
    public Builder with(int tab) {
        Builder builder = builders.get(tab);
        if (builder == null) {
            builder = new Builder(tab);
            builders.put(tab, builder);
        }
        return builder;
    }

    public class Builder {
        private final int position;
        private int iconRes;
        private boolean badge;
        private int badgeCount;
        private FrameLayout view;
        private ImageView iconView;
        private TextView badgeView;

        Builder(int position) {
            this.position = position;
        }

        public Builder icon(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder badge(boolean badge) {
            this.badge = badge;
            return this;
        }

        public Builder badgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        /**
         * Only stores the new count; call build() afterwards to show it.
         */
        public Builder updateBadge(int badgeCount) {
            return badgeCount(badgeCount);
        }

        /**
         * Sets the icon and badge view as the tab's custom view. The badge shows only when it is
         * enabled and the count is above zero.
         */
        public void build() {
            Tab tab = getTabAt(position);
            if (tab == null) {
                return;
            }
            // The view is created once per Builder, so repeated builds refresh the same icon and
            // badge views instead of adding new ones.
            if (view == null) {
                createView();
            }
            iconView.setImageResource(iconRes);
            badgeView.setText(String.valueOf(badgeCount));
            // Example: badge(true) with count 3 shows "3", while count 0 hides the badge even when
            // it is enabled.
            badgeView.setVisibility(badge && badgeCount > 0 ? VISIBLE : GONE);
            tab.setCustomView(view);
        }

        private void createView() {
            Context context = getContext();
            float density = getResources().getDisplayMetrics().density;
            view = new FrameLayout(context);

            iconView = new ImageView(context);
            // 24dp converted to pixels by the screen density; on a density-3 screen the icon is 72
            // by 72 pixels.
            int iconSize = (int) (24 * density);
            view.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

            badgeView = new TextView(context);
            badgeView.setTextColor(Color.WHITE);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badgeView.setGravity(Gravity.CENTER);
            // An oval GradientDrawable turns the square badge view into a red circle.
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(Color.RED);
            badgeView.setBackground(background);
            // The 16dp badge, 48 pixels at density 3, is pinned to the top-end corner of the frame
            // over the icon.
            int badgeSize = (int) (16 * density);
            view.addView(badgeView, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
        }
    }
}
