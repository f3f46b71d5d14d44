/*
 * Connects each field of an address row holder to its view in the inflated row, and clears those
 * fields again. The constructor does every lookup at once, so the holder's fields are usable as
 * soon as it returns. unbind undoes this and may run only once per instance. ButterKnife.bind on
 * the holder finds this class by the holder's class name followed by _ViewBinding.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. A missing id
    // or a view of another type throws, and the quoted field description appears in the message.
    target.titleRb = Utils.findRequiredViewAsType(source, R.id.title_rb, "field 'titleRb'", RadioButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", RelativeLayout.class);
    target.deliveryPrice = Utils.findRequiredViewAsType(source, R.id.specificAddressDeliveryPrice_AddressNewUi, "field 'deliveryPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // Clearing target before the fields makes a second call fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRb = null;
    target.titleTv = null;
    target.addressTv = null;
    target.deleteBtn = null;
    target.editBtn = null;
    target.parentL = null;
    target.deliveryPrice = null;
  }
}
