/*
 * Connects the nine view fields of an order-history row holder to the views inside an inflated
 * row, and clears them on unbind. The constructor looks up each view by id and checks that it has
 * the expected type; a missing or mistyped view fails at that point. unbind copies the target to a
 * local variable and sets this.target to null before clearing the fields. A second unbind call
 * therefore finds null and throws.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.HistoryViewHolder target;

    public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target, View source) {
        this.target = target;

        // The fields are assigned one by one in this order. A failure part-way through leaves the
        // earlier fields set and the later ones unset.
        target.trackingCodeTv = Utils.findRequiredViewAsType(source, R.id.trackingCode_tv, "field 'trackingCodeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.showFactorBtn = Utils.findRequiredViewAsType(source, R.id.showFactor_btn, "field 'showFactorBtn'", Button.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", RelativeLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.HistoryViewHolder target = this.target;
        // Unbinding twice is an error; the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views; if a field is
        // added to the holder, it needs a line both here and in the constructor.
        target.trackingCodeTv = null;
        target.dateTv = null;
        target.timeTv = null;
        target.priceTv = null;
        target.statusTv = null;
        target.showFactorBtn = null;
        target.parentL = null;
        target.imgLogo = null;
        target.name = null;
    }
}
