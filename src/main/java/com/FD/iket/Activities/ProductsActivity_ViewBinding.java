/*
 * Binds ProductsActivity's views once its layout is set. Each view is looked up by id in the given
 * root, cast, and stored in the activity's package-private fields. The four buttons get click
 * listeners that call the activity's handler methods. unbind() reverses all of this, and it may
 * run only once.
 */
package com.FD.iket.Activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class ProductsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which uses null to detect a second call.
     */
    private ProductsActivity target;

    /**
     * These views are kept only so unbind() can remove the listeners added here.
     */
    private View sortBtnView;
    private View filterBtnView;
    private View goToCartBtnView;
    private View searchBtnView;

    public ProductsActivity_ViewBinding(ProductsActivity target) {
        // Uses the decor view as root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if the layout lacks the id; the quoted text names the field
        // in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sortBtn' and method 'onSortBtnClicked'");
        target.sortBtn = Utils.castView(view, R.id.sort_btn, "field 'sortBtn'", Button.class);
        sortBtnView = view;
        // The debouncing listener ignores a click that arrives right after a handled one, so a
        // double tap does not open the sort screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSortBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn, "field 'filterBtn' and method 'onFilterBtnClicked'");
        target.filterBtn = Utils.castView(view, R.id.filter_btn, "field 'filterBtn'", Button.class);
        filterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFilterBtnClicked();
            }
        });
        target.productsRv = Utils.findRequiredViewAsType(source, R.id.products_rv, "field 'productsRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goToCart_btn, "field 'goToCartBtn' and method 'onGoToCartClicked'");
        target.goToCartBtn = Utils.castView(view, R.id.goToCart_btn, "field 'goToCartBtn'", Button.class);
        goToCartBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onGoToCartClicked();
            }
        });
        target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cartTotal_tv, "field 'cartTotalTv'", TextView.class);
        // The search button has no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onSearchBtnClicked'");
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSearchBtnClicked();
            }
        });
    }

    public void unbind() {
        ProductsActivity target = this.target;
        // A second unbind() throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.sortBtn = null;
        target.filterBtn = null;
        target.productsRv = null;
        target.goToCartBtn = null;
        target.cartTotalTv = null;

        // Removing the listeners stops the views from calling back into the released activity.
        sortBtnView.setOnClickListener(null);
        sortBtnView = null;
        filterBtnView.setOnClickListener(null);
        filterBtnView = null;
        goToCartBtnView.setOnClickListener(null);
        goToCartBtnView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
