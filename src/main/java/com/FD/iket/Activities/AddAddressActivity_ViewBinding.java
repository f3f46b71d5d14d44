/*
 * Connects AddAddressActivity's view fields and click handlers to its layout. The constructor
 * looks up each view by id, failing with an error that names the field when a view is missing or
 * has the wrong type. It attaches debouncing click listeners that call onLocateFabClicked and
 * onViewClicked. unbind reverses this by clearing the activity's fields and the listeners, and it
 * throws if called twice.
 */
package com.FD.iket.Activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View locateFabView;
    private View submitBtnView;

    /**
     * Binds against the activity window's decor view, so setContentView must already have run.
     */
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", MaterialEditText.class);
        target.addressTitleEt = Utils.findRequiredViewAsType(source, R.id.addressTitle_et, "field 'addressTitleEt'", MaterialEditText.class);
        target.cellNumberEt = Utils.findRequiredViewAsType(source, R.id.cellNumber_et, "field 'cellNumberEt'", MaterialEditText.class);
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumber_et, "field 'phoneNumberEt'", MaterialEditText.class);
        target.blockSp = Utils.findRequiredViewAsType(source, R.id.block_sp, "field 'blockSp'", Spinner.class);
        // The state spinner field is bound to the view with id city_sp.
        target.stateSp = Utils.findRequiredViewAsType(source, R.id.city_sp, "field 'stateSp'", Spinner.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", MaterialEditText.class);
        target.postalCodeEt = Utils.findRequiredViewAsType(source, R.id.postalCode_et, "field 'postalCodeEt'", MaterialEditText.class);
        // The locate button is both a field and a click target, so it is looked up once and then
        // cast, and the view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.locate_fab, "field 'locateFab' and method 'onLocateFabClicked'");
        target.locateFab = Utils.castView(view, R.id.locate_fab, "field 'locateFab'", FloatingActionButton.class);
        locateFabView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // fully dispatched, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocateFabClicked();
            }
        });
        target.locateTv = Utils.findRequiredViewAsType(source, R.id.locate_tv, "field 'locateTv'", TextView.class);
        // The submit button has only a click handler and no field, so it is found without a cast.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.nameEt = null;
        target.addressTitleEt = null;
        target.cellNumberEt = null;
        target.phoneNumberEt = null;
        target.blockSp = null;
        target.stateSp = null;
        target.addressEt = null;
        target.postalCodeEt = null;
        target.locateFab = null;
        target.locateTv = null;

        // Removing the listeners drops their references to the activity.
        locateFabView.setOnClickListener(null);
        locateFabView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
