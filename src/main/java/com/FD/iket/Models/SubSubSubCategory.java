package com.FD.iket.Models;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.ProductsActivity;
import com.FD.iket.R;

import java.util.List;

/**
 * This is a leaf row. A click always opens ProductsActivity for a non-null item, whatever the
 * external listener returns.
 */
public class SubSubSubCategory<Parent extends IItem & IExpandable & ISubItem & IClickable> extends AbstractExpandableItem<Parent, SubSubSubCategory.ViewHolder, SubSubSubCategory<Parent>> {
    @com.google.gson.annotations.SerializedName("ID")
    @com.google.gson.annotations.Expose
    private int iD;
    @com.google.gson.annotations.SerializedName("PhotoUrl")
    @com.google.gson.annotations.Expose
    private String photoUrl;

    @com.google.gson.annotations.SerializedName("Title")
    @com.google.gson.annotations.Expose
    private String title;
    @com.google.gson.annotations.SerializedName("Product")
    @com.google.gson.annotations.Expose
    private List<Product> product = null;
    @com.google.gson.annotations.SerializedName("SubCategoryIdFk")
    @com.google.gson.annotations.Expose
    private int subCategoryIdFk;


	private OnClickListener<SubSubSubCategory> mOnClickListener;

	public OnClickListener<SubSubSubCategory> getOnClickListener() {
		return mOnClickListener;
	}

	private final OnClickListener<SubSubSubCategory<Parent>> onClickListener = new OnClickListener<SubSubSubCategory<Parent>>() {
		@Override
		public boolean onClick(View v, IAdapter adapter, SubSubSubCategory category, int position) {
			// The external listener still runs when category is null, and receives the null.
			if (category != null) {
				// The "Title" and "JSON" keys must match wherever these extras are read. The
				// product list travels as the string that Gson.toJson produces.
				v.getContext().startActivity(new Intent( v.getContext(), ProductsActivity.class)
						.putExtra("Title", category.title)
						.putExtra("JSON", new Gson().toJson(category.product)));
			}
			// The listener only decides whether the click counts as handled. Navigation has
			// already happened.
			return mOnClickListener != null && mOnClickListener.onClick(v, adapter, category, position);
		}
	};

    public SubSubSubCategory() {
    }

    public SubSubSubCategory<Parent> withOnClickListener(OnClickListener<SubSubSubCategory> onClickListener) {
		this.mOnClickListener = onClickListener;
		return this;
	}

    public SubSubSubCategory<Parent> withPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
		return this;
	}

    /**
     * A null list is stored as is and passed on to Gson.toJson when the row is clicked.
     */
    public SubSubSubCategory<Parent> withProducts( List<Product> products) {
		this.product = products;
		return this;
	}

    /**
     * The double cast through the raw type is what lets this typed listener fit the signature. The
     * compiler does not check it.
     */
    public OnClickListener<Parent> getOnItemClickListener() {
		return (OnClickListener<Parent>) (OnClickListener) onClickListener;
	}

	/**
     * set the name of this item
     *
     * @param name
     * @return this
     */
    public SubSubSubCategory<Parent> withName(String name) {
        this.title = name;
        return this;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        // This must differ from SubSubCategory's type id, so that child and parent rows get
        // separate holders.
        return R.id.fastadapter_sub_item_id;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.sub_sub_sub_category;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Context ctx = holder.itemView.getContext();

        holder.nameTv.setText(title);
        // The drawable logo_colored is set on request before loading into iconIv.
        RequestCreator request = Picasso.with(ctx).load(photoUrl);
        request.placeholder(R.drawable.logo_colored);
        request.fit();
        request.into(holder.iconIv);

    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.nameTv.setText(null);
        // The drawable is cleared so a recycled holder does not show the previous row's image.
        holder.iconIv.setImageDrawable(null);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        protected View view;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }
    }
}
