/*
 * Supplies string labels for a Spinner. The closed view always uses a single text row. Drop-down
 * rows use the same row unless withIcon is set, in which case they use a layout with a header and
 * a check icon. Row views are reused through a ViewHolder kept as the view's tag. selectedPosition
 * is set from outside and picks which drop-down row gets the green icon and black text.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FD.iket.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mData;
    /**
     * Defaults to false, so the two-argument constructor gives plain drop-down rows.
     */
    private Boolean withIcon = false;
    /**
     * Defaults to 0, which is the header row, so no item row is highlighted until
     * setSelectedPosition is called.
     */
    private Integer selectedPosition = 0;

    public SpinnerAdapter(Context context, ArrayList<String> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    public SpinnerAdapter(Context context, ArrayList<String> data, Boolean withIcon) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        this.withIcon = withIcon;
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new view is inflated only when there is no view to reuse. Otherwise the holder comes
        // from the tag set on an earlier pass.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.spinner, parent, false);
            holder.text = convertView.findViewById(R.id.text_tv);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(mData.get(position));

        convertView.setTag(holder);

        // Only the right padding is cleared. The other sides keep the layout's padding.
        convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), 0, convertView.getPaddingBottom());

        return convertView;
    }

    private View getDropDownCustomView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.spinner_dialog, parent, false);
            holder.text = convertView.findViewById(R.id.text_tv);
            holder.headerText = convertView.findViewById(R.id.header_tv);
            holder.header = convertView.findViewById(R.id.header_l);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(mData.get(position));

        // Row 0 is shown as a header: its label plus a fixed suffix goes in the header text, and
        // the plain text row is hidden.
        if (position == 0) {
            holder.headerText.setText(mData.get(position) + " خود را انتخاب کنید");

            holder.header.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
        } else if (position == selectedPosition) {
            holder.header.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_green_500_24dp, 0);
            holder.text.setTextColor(mContext.getResources().getColor(R.color.md_black_1000));
        } else {
            holder.header.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_grey_500_24dp, 0);
            holder.text.setTextColor(mContext.getResources().getColor(R.color.md_grey_500));

        }

        convertView.setTag(holder);

        // Drop-down rows lose all padding.
        convertView.setPadding(0, 0, 0, 0);
        
        return convertView;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // withIcon is a Boolean that is unboxed here, so a null passed to the three-argument
        // constructor throws at this point.
        if (withIcon) {
            return getDropDownCustomView(position, convertView, parent);
        } else {
            return getCustomView(position, convertView, parent);
        }
    }

    /**
     * headerText and header are set only for rows built by getDropDownCustomView.
     */
    public class ViewHolder {
        TextView text;
        TextView headerText;
        LinearLayout header;
    }
}
