/*
 * Fills LocateActivity's view fields from views found by id under a root view and wires its locate
 * and submit buttons to the activity's click handlers through debounced listeners. The constructor
 * does all the lookups and wiring, and unbind undoes them. Each lookup is required, so a layout
 * without one of these ids fails when the binding is built.
 */
package com.FD.iket.Activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class LocateActivity_ViewBinding implements Unbinder {
  private LocateActivity target;

  /**
   * Kept only so unbind can remove the click listener from the locate button.
   */
  private View locateFabView;

  private View submitBtnView;

  /**
   * Searches the activity's window decor view, so the content view must already be set when this
   * runs.
   */
  public LocateActivity_ViewBinding(LocateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocateActivity_ViewBinding(final LocateActivity target, View view) {
    this.target = target;

    target.citySp = Utils.findRequiredViewAsType(view, R.id.city_sp, "field 'citySp'", Spinner.class);
    target.blockSp = Utils.findRequiredViewAsType(view, R.id.block_sp, "field 'blockSp'", Spinner.class);
    // Looked up once as a plain View so the same view serves as the typed field and carries the
    // click listener.
    View view2 = Utils.findRequiredView(view, R.id.locate_fab, "field 'locateFab' and method 'onLocateFabClicked'");
    target.locateFab = Utils.castView(view2, R.id.locate_fab, "field 'locateFab'", FloatingActionButton.class);
    locateFabView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateFabClicked();
      }
    });
    View view23 = Utils.findRequiredView(view, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitBtnClicked'");
    target.submitBtn = Utils.castView(view23, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClicked();
      }
    });
    target.locateTv = Utils.findRequiredViewAsType(view, R.id.locate_tv, "field 'locateTv'", TextView.class);
    target.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
    target.location = Utils.findRequiredViewAsType(view, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    LocateActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto views after unbind.
    target.citySp = null;
    target.blockSp = null;
    target.locateFab = null;
    target.submitBtn = null;
    target.locateTv = null;
    target.text = null;
    target.location = null;

    // Removing the listeners stops the buttons from calling into the released activity.
    locateFabView.setOnClickListener(null);
    locateFabView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
