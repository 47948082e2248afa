/*
 * Shows a list of cards in a RecyclerView, either as a grid or as expandable rows, and sends taps
 * on each card to the hosting MainActivity. onCreateViewHolder picks the grid or row layout from
 * mIsShowGridLayout, and CardListHolder reads the same flag to cast the binding, so the flag must
 * keep one value from inflation to holder construction. onBindViewHolder fills a holder from the
 * card at its position, sets its expanded or collapsed look from the card's own flag, and wires
 * the click listeners. The favourite and expand toggles write back into the CardData objects, so
 * that state lives in the shared list rather than in the views.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.CardGridLayoutBinding;
import com.n2n.cardpro.databinding.CardRowLayoutBinding;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CardCollectionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; setListCard swaps in the
     * caller's list by reference, and the toggles below change its elements in place.
     */
    private List<GetCardListResponse.CardData> mListCard = new ArrayList<>();
    /**
     * Read when holders are created, to choose the layout, and again when they are bound, to
     * decide whether the expand behaviour applies.
     */
    private boolean mIsShowGridLayout;
    private boolean mCheckFavourite = false;

    public CardCollectionAdapter(Context context) {
        DebugLog.d("CardCollectionAdapter: constructor");
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebugLog.d("CardCollectionAdapter: onCreateViewHolder");
        ViewDataBinding binding;
        DebugLog.d("CardCollectionAdapter: mIsShowGridLayout:" + mIsShowGridLayout);
        // Both layouts feed the same holder class, so the layout chosen here must match the cast
        // in CardListHolder's constructor, which checks the same flag.
        if (mIsShowGridLayout) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                              R.layout.card_grid_layout, parent, false);
        }
        else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                              R.layout.card_row_layout, parent, false);
        }
        return new CardListHolder(binding);

    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DebugLog.d("CardCollectionAdapter: onBindViewHolder");
        if (holder instanceof CardListHolder) {
            DebugLog.d("list holder");

            // position is final, so every listener below reports the position the item had when it
            // was bound, not one read at click time.
            final GetCardListResponse.CardData card = mListCard.get(position);
            final CardListHolder vh = (CardListHolder) holder;

            vh.mCardName.setText(card.getCard_name());
            vh.mCompanyName.setText(card.getCompany_name());

            // An empty front image URL falls back to the bundled blank card picture; otherwise
            // Picasso loads the URL into the card image view.
            if (card.getFront_image().isEmpty()) {
                Picasso.with(mContext).load(R.mipmap.blank_card).into(vh.imgCard);
            }
            else {
                Picasso.with(mContext).load(card.getFront_image()).into(vh.imgCard);
            }

            // Both branches set the icon on every bind because holders are recycled; without the
            // else branch a previous card's selected icon would stay on this one.
            if (card.is_favorite()) {
                vh.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                                                                        R.mipmap.favorite_icon_selected));
            }
            else {
                vh.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                                                                        R.mipmap.favorite_icon));
            }

            // Only row mode supports expanding. The expanded state is kept on the card, so a
            // recycled holder is restored from the model rather than from whatever it last showed.
            if (!isShowGridLayout()) {

                DebugLog.d("Layout Error list:");
                if (!card.isCheckExpand()) {
                    DebugLog.d("Layout Error normal :");
                    setLayoutNormal(vh);
                }
                else {
                    DebugLog.d("Layout Error expand :");
                    setLayoutExpand(vh);
                }
                // Phone and email are filled even while collapsed, so expanding only has to change
                // visibility and colours.
                vh.mPhoneNumber.setText(card.getPhone_number());
                vh.mEmail.setText(card.getEmail());
                // Each tap flips between the two looks and records the new state on the card; for
                // example a collapsed card (checkExpand false) is expanded and marked true, so
                // scrolling it away and back keeps it expanded.
                vh.btnExpandView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!card.isCheckExpand()) {
                            DebugLog.d("Layout Error Normal click :");
                            setLayoutExpand(vh);
                            card.setCheckExpand(true);
                            DebugLog.d("Layout Error Normal click :" + vh.llExpandButtonControll.getVisibility());

                        }
                        else if (card.isCheckExpand()) {
                            DebugLog.d("Layout Error Expand click :");
                            setLayoutNormal(vh);
                            card.setCheckExpand(false);
                            DebugLog.d("Layout Error Expand click :" + vh.llExpandButtonControll.getVisibility());
                        }
                    }
                });
            }
            else {
                DebugLog.d("Layout Error Grid:");
                // Grid cells always show the collapsed look and get no expand listener.
                setLayoutNormal(vh);

            }


            // Acts only when the context is a MainActivity; with any other context the tap does
            // nothing.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).clickCardItem(view, position, card.getFront_image(), card.getBack_image(),
                                                                card.is_follow());
                    }
                }
            });

            // Returns true even when the context is not a MainActivity, so the long press is
            // always consumed and never falls through to the click listener.
            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).clickLongCardItem(String.valueOf(card.getId()), card.is_follow());
                    }
                    return true;
                }
            });


            // Only the card name is passed on for sharing.
            vh.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).clickShare(card.getCard_name());
                    }
                }
            });

            // Makes the same call as tapping the item itself, with the same bind-time position and
            // images.
            vh.btngroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).clickCardItem(view, position, card.getFront_image(), card.getBack_image(),
                                                                card.is_follow());
                    }
                }
            });
            // The icon changes at once, MainActivity is told with the card id as a string, and
            // then the card flag flips; the flag decides the next tap's direction and the icon on
            // rebind. For example, a card with is_favorite true gets the plain icon,
            // clickUnFavourite is called, and the flag becomes false.
            vh.btnFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        if (card.is_favorite()) {
                            vh.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                                                                                    R.mipmap.favorite_icon));
                            ((MainActivity) mContext).clickUnFavourite(String.valueOf(card.getId()));
                            card.setIs_favorite(false);
                        }
                        else {
                            vh.btnFavourite.setBackground(ContextCompat.getDrawable(mContext,
                                                                                    R.mipmap.favorite_icon_selected));
                            ((MainActivity) mContext).clickFavourite(String.valueOf(card.getId()));
                            card.setIs_favorite(true);

                        }
                    }
                }
            });
        }
    }


    /**
     * Expanded look: shows the button row, zoom, phone and email, and switches to white text on a
     * colorBackground background.
     */
    private void setLayoutExpand(final CardListHolder vh) {
        DebugLog.d("Layout Error1:");

        vh.llExpandButtonControll.setVisibility(View.VISIBLE);
        vh.btnZoom.setVisibility(View.VISIBLE);
        vh.llPhoneControl.setVisibility(View.VISIBLE);
        vh.llEmailControl.setVisibility(View.VISIBLE);
        vh.llItemListCardControl.setBackground(
                ContextCompat.getDrawable(mContext, R.color.colorBackground));
        vh.imageArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_white_24dp);

        vh.mCardName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        vh.mCompanyName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        vh.mPhoneNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        vh.mEmail.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Collapsed look: hides the extra rows and sets colorBackground text on white. Phone and email
     * colours are left alone because both rows are hidden; setLayoutExpand sets them again before
     * showing them.
     */
    private void setLayoutNormal(final CardListHolder vh) {
        DebugLog.d("Layout Error2:");

        vh.llExpandButtonControll.setVisibility(View.GONE);
        vh.btnZoom.setVisibility(View.GONE);
        vh.llPhoneControl.setVisibility(View.GONE);
        vh.llEmailControl.setVisibility(View.GONE);
        vh.llItemListCardControl.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.white));
        vh.imageArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_grey_24dp);

        vh.mCardName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBackground));
        vh.mCompanyName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBackground));
    }

    @Override
    public int getItemCount() {
        DebugLog.d("mListCard size:" + mListCard.size());
        return mListCard.size();
    }

    /**
     * Returns the live list, so the in-place favourite and expand changes are visible to callers.
     */
    public List<GetCardListResponse.CardData> getListCard() {
        return mListCard;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; callers must trigger a
     * refresh themselves for the new data to appear.
     */
    public void setListCard(List<GetCardListResponse.CardData> listCard) {
        mListCard = listCard;
    }

    public boolean isShowGridLayout() {
        return mIsShowGridLayout;
    }

    public void setShowGridLayout(boolean showGridLayout) {
        mIsShowGridLayout = showGridLayout;
    }

    /**
     * Inner class so its constructor can read the adapter's grid flag. It casts the generic
     * binding to the grid or row binding type and copies out the same set of views, so
     * onBindViewHolder can work with either layout through one set of fields.
     */
    public class CardListHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;
        private ImageView imgCard;
        private TextView mCardName;
        private TextView mCompanyName;
        private TextView mPhoneNumber;
        private TextView mEmail;
        private LinearLayout btnExpandView;
        private ImageView imageArrow;
        private ImageView btnZoom;
        private LinearLayout llExpandButtonControll, llItemListCardControl;
        private LinearLayout llPhoneControl, llEmailControl;
        private ImageView btnShare, btngroup, btnFavourite;

        public CardListHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The cast matches the binding only if the flag still has the value it had when
            // onCreateViewHolder inflated this binding.
            if (isShowGridLayout()) {
                imgCard = ((CardGridLayoutBinding) mBinding).imgCard;
                mCardName = ((CardGridLayoutBinding) mBinding).cardName;
                mCompanyName = ((CardGridLayoutBinding) mBinding).companyName;
                mPhoneNumber = ((CardGridLayoutBinding) mBinding).phoneNumber;
                mEmail = ((CardGridLayoutBinding) mBinding).email;
                btnExpandView = ((CardGridLayoutBinding) mBinding).btnExpandView;
                imageArrow = ((CardGridLayoutBinding) mBinding).imageView;
                btnZoom = ((CardGridLayoutBinding) mBinding).btnZoom;
                llExpandButtonControll = ((CardGridLayoutBinding) mBinding).llExpandButtonControll;
                llItemListCardControl = ((CardGridLayoutBinding) mBinding).llItemListCardControl;
                llPhoneControl = ((CardGridLayoutBinding) mBinding).llPhoneControl;
                llEmailControl = ((CardGridLayoutBinding) mBinding).llEmailControl;
                btnShare = ((CardGridLayoutBinding) mBinding).btnShare;
                btngroup = ((CardGridLayoutBinding) mBinding).btngroup;
                btnFavourite = ((CardGridLayoutBinding) mBinding).btnFavourite;
            }
            else {
                imgCard = ((CardRowLayoutBinding) mBinding).imgCard;
                mCardName = ((CardRowLayoutBinding) mBinding).cardName;
                mCompanyName = ((CardRowLayoutBinding) mBinding).companyName;
                mPhoneNumber = ((CardRowLayoutBinding) mBinding).phoneNumber;
                mEmail = ((CardRowLayoutBinding) mBinding).email;
                btnExpandView = ((CardRowLayoutBinding) mBinding).btnExpandView;
                imageArrow = ((CardRowLayoutBinding) mBinding).imageView;
                btnZoom = ((CardRowLayoutBinding) mBinding).btnZoom;
                llExpandButtonControll = ((CardRowLayoutBinding) mBinding).llExpandButtonControll;
                llItemListCardControl = ((CardRowLayoutBinding) mBinding).llItemListCardControl;
                llPhoneControl = ((CardRowLayoutBinding) mBinding).llPhoneControl;
                llEmailControl = ((CardRowLayoutBinding) mBinding).llEmailControl;
                btnShare = ((CardRowLayoutBinding) mBinding).btnShare;
                btngroup = ((CardRowLayoutBinding) mBinding).btngroup;
                btnFavourite = ((CardRowLayoutBinding) mBinding).btnFavourite;
            }
        }
    }
}
