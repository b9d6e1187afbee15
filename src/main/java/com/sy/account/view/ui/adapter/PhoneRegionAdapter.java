/*
 * Binds a list of phone region entries into RecyclerView rows, each with a logo, a name, an
 * optional group heading and a divider. The first headerCount entries form a leading block, and
 * only its first row shows the popular-title heading. Each later entry shows a letter heading only
 * if it is the first entry with that first letter, which is found by scanning the list from
 * headerCount on. Taps on a row's click view pass the bound entry to the function given to the
 * constructor. Rows are inflated in onCreateViewHolder, and the holder looks up their child views
 * once.
 */
package com.sy.account.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.account.R;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.helper.StringHelper;
import com.sy.listener.function.Function1;

import java.util.List;

import unnamed.HolderListener;

public class PhoneRegionAdapter extends RecyclerView.Adapter<PhoneRegionAdapter.PhoneRegionViewHolder> {

    /**
     * Entries shown in this order, with the first headerCount of them forming the leading block; a
     * null list gives zero rows.
     */
    public List<PhoneRegionBean> items;
    /**
     * Count of leading entries grouped under the popular title; positions from this index onward
     * are grouped by first letter instead.
     */
    public int headerCount;
    public String popularTitle;

    public Function1<PhoneRegionBean> clickListener;

    public PhoneRegionAdapter(List<PhoneRegionBean> items, int headerCount, Function1<PhoneRegionBean> clickAction) {
        this.items = items;
        this.headerCount = headerCount;
        this.clickListener = clickAction;

        // Resolved once here and reused every time position 0 is bound, so the string is not
        // looked up on each bind.
        popularTitle = StringHelper.ls(R.string.str_home_tab_popular);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneRegionViewHolder holder, int position) {
        holder.countryLogoView.setImageResource(items.get(position).getCountryLogo());
        holder.regionNameView.setText(items.get(position).getCountryName());

        // Inside the leading block only position 0 carries a heading; with headerCount 0 this
        // branch is never taken and position 0 is grouped by letter.
        if (position < headerCount) {
            if (position == 0) {
                holder.groupIndexView.setVisibility(View.VISIBLE);
                holder.groupIndexView.setText(popularTitle);
            } else {
                holder.groupIndexView.setVisibility(View.GONE);
            }
        } else {
            // show the letter header only on the first item of each letter group
            String firstChar = items.get(position).getFirstLetter();
            // Finds the lowest index at or after headerCount whose first letter matches this
            // row's, and stays -1 when none matches. With headerCount 3 and letters A, A, B at
            // indexes 3 to 5, rows 3 and 5 show headings and row 4 hides its heading. Same-letter
            // entries must be adjacent for each group to get one heading, and each bind costs a
            // scan of the list.
            int firstPosition = -1;
            if (getItemCount() > headerCount) {
                for (int i = headerCount; i < getItemCount(); i++) {
                    if (firstChar.equals(items.get(i).getFirstLetter())) {
                        firstPosition = i;
                        break;
                    }
                }
            }
            if (position == firstPosition) {
                holder.groupIndexView.setVisibility(View.VISIBLE);
                holder.groupIndexView.setText(items.get(position).getFirstLetter());
            } else {
                holder.groupIndexView.setVisibility(View.GONE);
            }
        }

        // INVISIBLE rather than GONE on the last row hides its divider but keeps the row height
        // the same as the others.
        holder.lineView.setVisibility(position == (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);

        // With no function, no click handler is attached to the row.
        if (clickListener != null) {
            holder.clickView.setOnClickListener(view -> clickListener.invoke(items.get(position)));
        }
    }

    @NonNull
    @Override
    public PhoneRegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_region_list, parent, false);
        return new PhoneRegionViewHolder(view, null);
    }

    /**
     * Caches the row's five child views so binding does not search the layout again.
     */
    static class PhoneRegionViewHolder extends RecyclerView.ViewHolder {
        public TextView groupIndexView;
        public TextView regionNameView;
        public ImageView countryLogoView;
        public View lineView;
        public View clickView;

        public PhoneRegionViewHolder(View itemView, HolderListener l) {
            super(itemView);

            groupIndexView = itemView.findViewById(R.id.tv_group_index);
            regionNameView = itemView.findViewById(R.id.tv_region);
            countryLogoView = itemView.findViewById(R.id.iv_country_logo);
            lineView = itemView.findViewById(R.id.view_line);
            clickView = itemView.findViewById(R.id.view_click);
        }
    }
}
