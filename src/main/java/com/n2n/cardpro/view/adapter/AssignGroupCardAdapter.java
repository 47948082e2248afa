/*
 * Lists groups with a check icon on a card-details screen, taking each group's checked state from
 * the host activity's edited group list. On every row bind it copies check flags, matched by group
 * name, from that activity into all groups of mListGroup. It then shows or hides the row's icon
 * from the bound group's flag. The context must therefore be a CardDetailsActivity, and because
 * the group objects belong to the caller, the copied flags stay in its list.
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
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.CardDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AssignGroupCardAdapter extends BaseAdapter {
    private List<Group.Data> mListGroup = new ArrayList<>();
    private Context mContext;
    /**
     * Index into DataManager's card list, read only by a debug log; the two-argument constructor
     * leaves it 0, and that list must still hold an entry at this index or binding throws.
     */
    private int cardPosition;

    public AssignGroupCardAdapter(Context mContext, List<Group.Data> listGroup) {
        this.mContext = mContext;
        this.mListGroup = listGroup;
    }

    public AssignGroupCardAdapter(Context mContext, List<Group.Data> listGroup,int cardPosition) {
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

            DebugLog.d("TAOLACARDPOSITION"+cardPosition);
            DebugLog.d("Group size:"+DataManager.getInstance().getListGroup().size());
            DebugLog.d("Group of card size:"+DataManager.getInstance().getListCard().get(cardPosition).getGroup().size());
           // Runs over all groups on each bind, not just the bound row; when several edited
           // entries share a name, the last one's flag wins. Example: groups [Work, Home] with
           // edited [Home checked]; any bind sets Home checked and leaves Work's flag as it was.
           for (int i = 0;i<mListGroup.size();i++){
               for (int j =0;j<((CardDetailsActivity)mContext).getListGroupNameEdit().size();j++){
                   if (mListGroup.get(i).getName().equals(((CardDetailsActivity)mContext).getListGroupNameEdit().get(j).getName())){
                       mListGroup.get(i).setCheck(((CardDetailsActivity)mContext).getListGroupNameEdit().get(j).isCheck());
                   }
               }
           }
            // Both branches set the visibility, so a recycled holder never keeps the icon of the
            // group it showed before.
            if(mListGroup.get(position).isCheck()){
                vh.imgCheck.setVisibility(View.VISIBLE);
            }else{
                vh.imgCheck.setVisibility(View.GONE);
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
