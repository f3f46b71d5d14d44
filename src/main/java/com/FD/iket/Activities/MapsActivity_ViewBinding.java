/*
 * Copies the activity's two required views into its action_btn and toolbarTitle fields, found
 * under the window's decor view or under a given root view, and sets them to null on unbind.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, and a second unbind
 * throws because target is already cleared.
 */
package com.FD.iket.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  public MapsActivity_ViewBinding(MapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    target.action_btn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'action_btn'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_btn = null;
    target.toolbarTitle = null;
  }
}
