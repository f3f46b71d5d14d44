/*
 * Connects AddressActivity's view fields and two click handlers to the views of its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. The other
 * constructor looks up each required view by id, casts it, and stores it in the activity's fields.
 * The submit and add-location clicks go through debouncing listeners that forward to
 * onSubmitBtnClicked and onViewClicked.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View submitBtnView;

  private View addLocationFabView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type. The
    // message names the field so the broken binding can be identified.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    target.whereToSendTv = Utils.findRequiredViewAsType(source, R.id.whereToSend_tv, "field 'whereToSendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitBtnClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one
    // OrderActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.addLocation_fab, "method 'onViewClicked'");
    addLocationFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.addressRv = null;
    target.whereToSendTv = null;
    target.submitBtn = null;

    // Listeners are cleared so the views no longer reference the activity through this binding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    addLocationFabView.setOnClickListener(null);
    addLocationFabView = null;
  }
}
