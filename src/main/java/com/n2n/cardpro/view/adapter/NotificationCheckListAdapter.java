/*
 * Shows notification entries as rows in a RecyclerView, one row per entry of the list handed in
 * through setmListNotification. Each row is inflated from item_notification_list through data
 * binding and wrapped in a holder that keeps its two text views. On each bind the entry at that
 * position is read into mModel, and its message and creation time fill the row. The setter only
 * swaps the list reference, so rows show the new list when the view next counts and binds them.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemNotificationListBinding;
import com.n2n.cardpro.entity.httpresponse.GetNotificationListResponse;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class NotificationCheckListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so that getItemCount returns 0 before any list is set; passing null to the
     * setter would make getItemCount throw.
     */
    private List<GetNotificationListResponse.DataNotification> mListNotification = new ArrayList<>();
    /**
     * Holds the most recently bound entry; it is overwritten on every bind and read only inside
     * onBindViewHolder.
     */
    private GetNotificationListResponse.DataNotification mModel;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_notification_list, parent, false);
        DebugLog.d("Create view holder");
        return new NotificationListHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationListHolder) {
            NotificationListHolder vh = (NotificationListHolder)holder;

            // The position is below getItemCount, so it indexes the same list that was counted.
            mModel = mListNotification.get(position);

            // Only type 2 gets text. Any other type is shown blank, so a recycled holder keeps
            // none of the text it showed before.
            if(mModel.getType() == 2){
                vh.tvNotificationContent.setText(mModel.getData().getMessage());
                vh.tvNotificationTimeStamp.setText(mModel.getCreated_at());
            } else {
                vh.tvNotificationContent.setText("");
                vh.tvNotificationTimeStamp.setText("");
            }
        }
    }

    /**
     * Returns the live list, so changes made through it appear on the next bind.
     */
    public List<GetNotificationListResponse.DataNotification> getmListNotification() {
        return mListNotification;
    }

    public void setmListNotification(List<GetNotificationListResponse.DataNotification> mListNotification) {
        this.mListNotification = mListNotification;
    }

    @Override
    public int getItemCount() {
        return mListNotification.size();
    }

    /**
     * Caches the row's text views so binding does not look them up each time; the timestamp view
     * is the binding's tvNotificationTime.
     */
    private class NotificationListHolder extends RecyclerView.ViewHolder {
        private final ItemNotificationListBinding mBinding;
        private final TextView tvNotificationContent;
        private final TextView tvNotificationTimeStamp;

        public NotificationListHolder(ItemNotificationListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            tvNotificationContent = mBinding.tvNotificationContent;
            tvNotificationTimeStamp = mBinding.tvNotificationTime;
        }
    }
}
