/*
 * Binds MainActivity's pager, badge tab layout, top bar views and two image buttons from views
 * found by id. Debounced clicks on the delete and search buttons call onDeleteBtnClicked and
 * onSearchBtnClicked. unbind clears all fields and listeners and throws if called twice. Since
 * every view is required, the layout must have each of these ids.
 */
package com.FD.iket.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;
import com.FD.iket.Views.BadgeTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Stored so unbind can remove the delete button's click listener.
   */
  private View deleteBtnView;

  private View searchBtnView;

  /**
   * The decor view is searched, so this must come after setContentView, as MainActivity.onCreate
   * does.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View view) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Cast to BadgeTabLayout so the activity can build tabs with badges.
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", BadgeTabLayout.class);
    target.logoTextIv = Utils.findRequiredViewAsType(view, R.id.logoText_iv, "field 'logoTextIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(view, R.id.search_et, "field 'searchEt'", SearchView.class);
    target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The same view becomes the field and receives the listener.
    View deleteBtn = Utils.findRequiredView(view, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteBtnClicked'");
    target.deleteBtn = Utils.castView(deleteBtn, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
    deleteBtnView = deleteBtn;
    deleteBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBtnClicked();
      }
    });
    View searchBtn = Utils.findRequiredView(view, R.id.search_btn, "field 'searchBtn' and method 'onSearchBtnClicked'");
    target.searchBtn = Utils.castView(searchBtn, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    searchBtnView = searchBtn;
    searchBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.logoTextIv = null;
    target.searchEt = null;
    target.titleTv = null;
    target.deleteBtn = null;
    target.searchBtn = null;

    // The listeners are detached so the buttons stop calling the released activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
