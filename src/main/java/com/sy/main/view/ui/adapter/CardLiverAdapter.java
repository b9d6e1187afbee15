/*
 * Binds a list of UserInfo entries to fixed-size cards in a RecyclerView. Each bind fills the
 * cover, follow button, nickname, chat price, level icon, live status and nation flag, and
 * attaches listeners that capture this adapter and the card's entry. addMoreLivers appends entries
 * and redraws everything. changeFollowStatus marks one entry followed and rebinds only that
 * position. Padding sizes are read once through GlobalCtxHelper.application, so that must be set
 * before construction.
 */
package com.sy.main.view.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.common.account.UserInfo;
import com.sy.common.utils.LevelUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.function.Function1;
import com.sy.main.R;
import com.sy.view.widget.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.CardLiverFollowClickListener;
import unnamed.LiverCardClickListener;

/**
 * Grid of liver cards, each sized to the width and height given to the constructor. It also tracks
 * the most recently bound holder (getViewHolder).
 */
public class CardLiverAdapter extends RecyclerView.Adapter<CardLiverAdapter.LiverViewHolder> {

    /**
     * Kept as given without copying. getItemCount treats null as empty, and addMoreLivers replaces
     * null with a new list.
     */
    private List<UserInfo> livers;
    /**
     * Pixel size forced onto every card's layout params in LiverViewHolder.
     */
    private int itemWidth, itemHeight;
    /**
     * Checked at bind time, so setting it later only affects cards bound afterwards.
     */
    public Function1<UserInfo> clickListener;
    /**
     * Pixel offsets of the 3dp, 5dp and 8dp dimensions, used as status label padding.
     */
    private int paddingSmall, paddingMedium, paddingLarge;
    private LiverViewHolder currentHolder;
    /**
     * The follow button gets a click listener only while this is set and the button is visible.
     */
    public OnFollowStatusChangeListener followListener;

    public CardLiverAdapter(List<UserInfo> livers, int width, int height,
                            Function1<UserInfo> listener) {
        this.livers = livers;
        itemWidth = width;
        itemHeight = height;
        clickListener = listener;
        paddingSmall = GlobalCtxHelper.application.getResources().
                getDimensionPixelOffset(R.dimen.common_3dp);
        paddingMedium = GlobalCtxHelper.application.getResources().
                getDimensionPixelOffset(R.dimen.common_5dp);
        paddingLarge = GlobalCtxHelper.application.getResources().
                getDimensionPixelOffset(R.dimen.common_8dp);
    }

    @NonNull
    @Override
    public LiverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_card_liver, parent, false);
        return new LiverViewHolder(itemView, itemWidth, itemHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull LiverViewHolder holder, int position) {
        // currentHolder is always the holder bound last. getViewHolder returns this holder,
        // whichever position it shows.
        currentHolder = holder;
        UserInfo liver = livers.get(position);
        // A null entry returns before any view is touched, so the holder keeps what its previous
        // binding set.
        if (liver == null) {
            return;
        }
        // An empty cover URL shows the default drawable directly instead of starting a load.
        if (StringHelper.isEmpty(liver.getCover())) {
            holder.photo.setImageResource(R.drawable.ic_default_female_cover);
        } else {
            GlideHelper.loadImageFromUrl(liver.getCover(),
                    holder.photo, R.drawable.ic_default_female_cover);
        }
        currentHolder.followStatus.setVisibility(liver.isFollowed()
                ? View.GONE : View.VISIBLE);
        holder.nickname.setText(liver.getNickname());
        holder.phoneFee.setText(String.valueOf(liver.getChatPrice()));
        LevelUtil.showUserLevel(holder.levelIcon, liver.getLevel(), liver.isFemale());

        TextView liveStatus = holder.liveStatus;
        ImageView liveStatusView = holder.liveStatusView;
        // Living shows only the animated view. Otherwise busy wins over active for the text label,
        // and neither hides both views.
        if (liver.isLiving()) {
            liveStatusView.setVisibility(View.VISIBLE);
            liveStatus.setVisibility(View.GONE);
        } else {
            liveStatusView.setVisibility(View.GONE);
            if (liver.isBusy() || liver.isActive()) {
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setText(liver.isBusy() ? R.string.str_status_busy : R.string.str_status_active);
                // A busy label gets 8dp start padding and an active one 5dp. The top, end and
                // bottom padding stay 3dp, 5dp and 3dp.
                int left = liver.isBusy() ? paddingLarge : paddingMedium;
                liveStatus.setPaddingRelative(left, paddingSmall, paddingMedium, paddingSmall);
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application,
                        liver.isBusy() ? R.drawable.bg_live_busy_circle : R.drawable.bg_live_active_circle);
                if (drawable != null) {
                    // Compound drawables are drawn within the bounds they already have, so the
                    // bounds are set to the minimum size first. Without this step the circle has
                    // zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    liveStatus.setCompoundDrawablesRelative(drawable, null, null, null);
                }
            } else {
                liveStatus.setVisibility(View.GONE);
            }
        }
        if (StringHelper.isEmpty(liver.getNation())) {
            holder.countryName.setText(R.string.str_default_region);
            holder.countryLogo.setImageResource(R.drawable.ic_default_region);
        } else {
            holder.countryName.setText(liver.getNation());
            // A positive result is used as a drawable resource id. Zero or less falls back to the
            // default region icon.
            if (RegionUtil.getInstance().
                    getCountryLogo(liver.getNation()) > 0) {
                holder.countryLogo.setImageResource(
                        RegionUtil.getInstance().getCountryLogo(liver.getNation()));
            } else {
                holder.countryLogo.setImageResource(R.drawable.ic_default_region);
            }
        }
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new LiverCardClickListener(this, liver));
        }
        // This relies on the visibility set just above from isFollowed, so followed cards get no
        // follow listener.
        if (followListener != null
                && holder.followStatus.getVisibility() == View.VISIBLE) {
            holder.followStatus.setOnClickListener(
                    new CardLiverFollowClickListener(this, liver, position));
        }
        // Stores the entry as the card's tag, so code holding only the item view can reach its
        // UserInfo.
        holder.itemView.setTag(liver);
    }

    @Override
    public int getItemCount() {
        return livers != null ? livers.size() : 0;
    }

    public void addMoreLivers(List<UserInfo> users) {
        // Null or empty input is ignored and causes no refresh. Otherwise the whole list is
        // redrawn, not just the appended range.
        if (users != null && users.size() > 0) {
            if (livers == null) {
                livers = new ArrayList<>();
            }
            livers.addAll(users);
            notifyDataSetChanged();
        }
    }

    public void changeFollowStatus(int position) {
        // Only the upper bound is checked. A position at or past the end is ignored.
        // The card at position is bound again, which hides its follow button. The payload has
        // the same holder rebound in place, so the card is not attached anew.
        if (livers != null && livers.size() > position) {
            livers.get(position).setFollowed(true);
            notifyItemChanged(position, Boolean.TRUE);
        }
    }

    public LiverViewHolder getViewHolder() {
        return currentHolder;
    }

    public void setOnFollowStatusChangeListener(OnFollowStatusChangeListener listener) {
        followListener = listener;
    }

    /**
     * Requires livers to be non-null. It empties the list in place without notifying the
     * RecyclerView.
     */
    public void clear() {
        if (livers.size() > 0) {
            livers.clear();
        }
    }

    public static class LiverViewHolder extends RecyclerView.ViewHolder {
        private RadiusImageView photo;
        private GifImageView liveStatusView;
        private ImageView countryLogo, levelIcon;
        private TextView countryName, followStatus, liveStatus, phoneFee, nickname;

        /**
         * itemView already has layout params because it was inflated against the parent.
         * Overwriting width and height gives every card the constructor's size, whatever the
         * layout file says.
         */
        LiverViewHolder(View itemView, int itemWidth,
                               int itemHeight) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_liver_photo);
            liveStatusView = itemView.findViewById(R.id.iv_live_status);
            countryLogo = itemView.findViewById(R.id.iv_country_logo);
            countryName = itemView.findViewById(R.id.tv_country_name);
            levelIcon = itemView.findViewById(R.id.iv_level);
            followStatus = itemView.findViewById(R.id.tv_follow_status);
            liveStatus = itemView.findViewById(R.id.tv_live_status);
            phoneFee = itemView.findViewById(R.id.tv_phone_fee);
            TextView period = itemView.findViewById(R.id.tv_period);
            nickname = itemView.findViewById(R.id.tv_nickname);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Receives the follow state, the liver id and the card's adapter position.
     */
    public interface OnFollowStatusChangeListener {
        void followStatusChange(boolean follow, long liverId, int position);
    }
}
