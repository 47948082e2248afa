/*
 * Lists cards with a checkbox each, for choosing cards to export by email, and passes row taps to
 * the OnItemClickListener given by the caller. onBindViewHolder sets each checkbox from the card's
 * export flag and changes it nowhere else. A tap therefore shows up only after the listener side
 * updates the card and the row is bound again.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemEmailExportBinding;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.utils.DebugLog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ExportEmailAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetCardListResponse.CardData> mListCard = new ArrayList<>();
    private boolean mIsShowGridLayout;
    /**
     * Set once in the constructor and called with the bound position of each tapped row.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ExportEmailAdapter(Context context, OnItemClickListener listener) {
        DebugLog.d("CardCollectionAdapter: constructor");
        mContext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEmailExportBinding itemEmailExportBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_email_export, parent, false);
        return new CardListHolder(itemEmailExportBinding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugLog.d("CardCollectionAdapter: onBindViewHolder");
        if (holder instanceof CardListHolder) {
            DebugLog.d("list holder");

            GetCardListResponse.CardData card = mListCard.get(position);
            CardListHolder vh = (CardListHolder) holder;

            vh.mCardName.setText(card.getCard_name());
            vh.mCompanyName.setText(card.getCompany_name());
            // The checkbox is set both ways on every bind so that a recycled holder does not keep
            // the previous card's tick.
            if (card.isCheckExporCard()) {
                vh.chbExport.setChecked(true);
            }
            else {
                vh.chbExport.setChecked(false);
            }

            // An empty front image URL shows the blank card placeholder; otherwise Picasso loads
            // the URL.
            if (card.getFront_image().isEmpty()) {
                Picasso.with(mContext).load(R.mipmap.blank_card).into(vh.imgCard);
            }
            else {
                Picasso.with(mContext).load(card.getFront_image()).into(vh.imgCard);
            }
            // Copied into a final local so the anonymous listener can capture it; it holds the
            // position at bind time.
            final int data=position;
            vh.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Only the position is passed, so the listener looks up the card in the same
                    // list this adapter shows.
                    ExportEmailAdapter.this.listener.onItemClick(data);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        DebugLog.d("mListCard size:" + mListCard.size());
        return mListCard.size();
    }

    public List<GetCardListResponse.CardData> getListCard() {
        return mListCard;
    }

    /**
     * Swaps the list reference without notifying; the caller must refresh the RecyclerView.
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
     * Holder for the single email-export layout; it copies the views out of the binding once, so
     * binds need no repeated lookups.
     */
    public class CardListHolder extends RecyclerView.ViewHolder {
        private ItemEmailExportBinding mBinding;
        private ImageView imgCard;
        private CheckBox chbExport;
        private TextView mCardName;
        private TextView mCompanyName;
        private TextView mPhoneNumber;
        private TextView mEmail;
        private ImageView btnZoom;

        public CardListHolder(ItemEmailExportBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            imgCard = mBinding.imgCard;
            mCardName = mBinding.cardName;
            mCompanyName = mBinding.companyName;
            mPhoneNumber = mBinding.phoneNumber;
            mEmail = mBinding.email;
            btnZoom = mBinding.btnZoom;
            chbExport = mBinding.chbExport;

        }
    }
}
