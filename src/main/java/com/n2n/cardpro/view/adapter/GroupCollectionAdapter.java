/*
 * Shows groups in a RecyclerView, each row with its name, its card count and an edit button. Taps
 * on the edit button and on the row are sent to MainActivity by position only, not by group id.
 * Both taps are ignored when the context is not a MainActivity.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemRcvMenuRightBinding;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupCollectionAdapter extends BaseAdapter {
    /**
     * Empty until setListGroup supplies the groups, so the list shows nothing at first.
     */
    private List<Group.Data> mListGroup = new ArrayList<>();
    private Context mContext;

    public GroupCollectionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRcvMenuRightBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                  R.layout.item_rcv_menu_right,
                                                                  parent, false);

        return new GroupListHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupListHolder) {
            final Group.Data group = mListGroup.get(position);
            final GroupListHolder vh = (GroupListHolder) holder;
            DataManager.getInstance().getListGroup().get(position).getId();
            vh.tvFavouriteName.setText(group.getName());
            // Concatenating with an empty string yields a String whatever type getCards returns,
            // so setText takes the text overload and never the one that reads an int as a resource
            // id.
            vh.tvNumberCard.setText("" + group.getCards());

            // position is final at bind time, so the index passed is where the row was when it was
            // last bound.
            vh.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).showEditGroupDialog(position);
                    }
                }
            });

            vh.btnGroupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).requestCardByGroupId(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        DebugLog.d("ItemCount:" + mListGroup.size());
        return mListGroup.size();
    }

    public List<Group.Data> getListGroup() {
        return mListGroup;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must refresh it.
     */
    public void setListGroup(List<Group.Data> listGroup) {
        mListGroup = listGroup;
    }

    /**
     * Private holder that copies the four bound views out of the binding once, when the holder is
     * created.
     */
    private class GroupListHolder extends RecyclerView.ViewHolder {
        private ItemRcvMenuRightBinding mBinding;
        private final TextView tvFavouriteName;
        private final TextView tvNumberCard;
        private final LinearLayout btnEdit;
        private final RelativeLayout btnGroupItem;

        public GroupListHolder(ItemRcvMenuRightBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            tvFavouriteName = mBinding.tvFavouriteName;
            tvNumberCard = mBinding.tvNumberCard;
            btnEdit = mBinding.btnEdit;
            btnGroupItem = mBinding.btnGroupItem;
        }

    }
}
