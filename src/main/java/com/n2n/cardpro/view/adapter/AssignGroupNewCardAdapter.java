/*
 * Lists groups for assigning to a card, showing each group's name with a check icon that mirrors
 * the group's own isCheck flag. It reads no outside state while binding, so whoever owns the list
 * sets the flags and then refreshes the adapter. Replacing the list through setmListGroup only
 * swaps the reference and does not notify the view by itself.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemRcvAssignGroupCardBinding;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AssignGroupNewCardAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's Group.Data flags appear on the next bind.
     */
    private List<Group.Data> mListGroup = new ArrayList<>();
    private Context mContext;
    private int cardPosition;

    public AssignGroupNewCardAdapter(Context mContext, List<Group.Data> listGroup) {
        this.mContext = mContext;
        this.mListGroup = listGroup;
    }

    public AssignGroupNewCardAdapter(Context mContext, List<Group.Data> listGroup,int cardPosition) {
        this.mContext = mContext;
        this.mListGroup = listGroup;
        this.cardPosition = cardPosition;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRcvAssignGroupCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rcv_assign_group_card, parent, false);
        DebugLog.d("Create view holder");
        return new GroupListHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupListHolder) {
            final Group.Data group = mListGroup.get(position);
            final GroupListHolder vh = (GroupListHolder) holder;
            vh.tvGroupName.setText(group.getName());

           // Both branches set the visibility, so a recycled holder shows only the flag of the
           // group now bound.
           if(!mListGroup.get(position).isCheck()){
                vh.imgCheck.setVisibility(View.GONE);
            }else{
                vh.imgCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    public List<Group.Data> getmListGroup() {
        return mListGroup;
    }

    public void setmListGroup(List<Group.Data> mListGroup) {
        this.mListGroup = mListGroup;
    }

    @Override
    public int getItemCount() {
        return mListGroup.size();
    }

    private class GroupListHolder extends RecyclerView.ViewHolder{
        private ItemRcvAssignGroupCardBinding mBinding;
        private final TextView tvGroupName;
        private final ImageView imgCheck;


        public GroupListHolder(ItemRcvAssignGroupCardBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

            tvGroupName = mBinding.tvAssignGroupName;
            imgCheck = mBinding.imgCheck;



        }
    }
}
