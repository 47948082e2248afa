/*
 * Lists address-book contacts and marks those whose phone number matches an entry in
 * listPhoneExist. On bind, each contact's flags are updated from its matching entry, and the icons
 * and follow button are then drawn from those flags. Tapping a row toggles the matching entry's id
 * in listPhoneFollowId and hands that list to OnItemSearchClickListener, together with whether a
 * bottom sheet should show. The follow button only reports its position to OnFollowClickListener.
 * Contacts match entries only when the phone strings are equal.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemAddressBookBinding;
import com.n2n.cardpro.entity.PhoneNumber;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressBookdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The rows shown; binding and tapping write the checkIconApp, checkFollow and checkUsingApp
     * flags back into these objects, so the flags outlive the holder.
     */
    private List<PhoneNumber> listPhoneContact = new ArrayList<>();
    /**
     * Entries matched to contacts by phone string; their isCheckUsingApp flag and getId feed each
     * matching row.
     */
    private List<PhoneNumber> listPhoneExist = new ArrayList<>();
    /**
     * Ids, as strings, of the entries selected by tapping rows; it grows and shrinks one id per
     * tap and is never cleared here.
     */
    private List<String> listPhoneFollowId = new ArrayList<>();
    /**
     * Only stored and returned by this class.
     */
    private List<PhoneNumber> listPhoneCache = new ArrayList<>();
    /**
     * Recomputed on every tap that is not already a followed app user.
     */
    private boolean checkShowBottomSheet;

    private OnItemSearchClickListener onItemSearchClickListener;
    private OnFollowClickListener onFollowClickListener;

    /**
     * Leaves mContext and both listeners null; they must be supplied before rows are bound or
     * tapped, since binding reads colours through mContext.
     */
    public SearchAddressBookdapter() {
    }

    public SearchAddressBookdapter(Context context, OnItemSearchClickListener onItemSearchClickListener, OnFollowClickListener onFollowClickListener) {
        DebugLog.d("CardCollectionAdapter: constructor");
        this.mContext = context;
        this.onItemSearchClickListener = onItemSearchClickListener;
        this.onFollowClickListener = onFollowClickListener;
    }

    public void setOnItemClickListener(OnItemSearchClickListener onItemSearchClickListener) {
        this.onItemSearchClickListener = onItemSearchClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebugLog.d("CardCollectionAdapter: onCreateViewHolder");
        ItemAddressBookBinding bind = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_address_book, parent, false);
        return new MyItemViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DebugLog.d("CardCollectionAdapter: onBindViewHolder");
        if (holder instanceof MyItemViewHolder) {
            DebugLog.d("list holder");
            MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
            itemHolder.tvItem.setText(listPhoneContact.get(position).getName());

            // Compares every entry with every contact on each bind, but only a match at j ==
            // position changes this row. Example: an entry at i=0 shares a phone with the contact
            // at j=3. Binding position 3 sets that contact's checkIconApp and shows imgUsingApp.
            // Binding position 1 hides both icons, and the flag checks below then redraw them.
            for (int i = 0; i < listPhoneExist.size(); i++) {
                for (int j = 0; j < listPhoneContact.size(); j++) {
                    if (listPhoneExist.get(i).getPhone().equals(listPhoneContact.get(j).getPhone())) {
                        if (position == j) {

                            listPhoneContact.get(j).setCheckIconApp(true);
                            itemHolder.imgUsingApp.setVisibility(View.VISIBLE);

                            // An entry that uses the app marks the contact both followed and using
                            // the app, which shows imgCheck and makes later taps only show the
                            // toast.
                            if (listPhoneExist.get(i).isCheckUsingApp()) {

                                listPhoneContact.get(j).setCheckFollow(true);
                                listPhoneContact.get(j).setCheckUsingApp(true);
                                itemHolder.imgCheck.setVisibility(View.VISIBLE);

                                // The button styled here is redrawn below from the contact's own
                                // isCheckFollowUser flag, which this loop does not copy from the
                                // entry.
                                if (listPhoneExist.get(i).isCheckFollowUser()) {

                                    itemHolder.btnFollowUser.setText("UnFollow");
                                    itemHolder.btnFollowUser.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                    itemHolder.btnFollowUser.setBackgroundResource(R.drawable.boder_unfollow);

                                } else {

                                    itemHolder.btnFollowUser.setText("Follow");
                                    itemHolder.btnFollowUser.setTextColor(ContextCompat.getColor(mContext, R.color.colorBackground));
                                    itemHolder.btnFollowUser.setBackgroundResource(R.drawable.boder_follow);

                                }
                            }


                        } else {
                            itemHolder.imgUsingApp.setVisibility(View.GONE);
                            itemHolder.imgCheck.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // These checks set the icons and the follow button from the contact's flags either
            // way, so a recycled holder keeps nothing of the row it showed before.
            itemHolder.tvItem.setText(listPhoneContact.get(position).getName());

            if (listPhoneContact.get(position).isCheckIconApp()) {

                itemHolder.imgUsingApp.setVisibility(View.VISIBLE);
            } else {
                itemHolder.imgUsingApp.setVisibility(View.GONE);
            }


            if (listPhoneContact.get(position).isCheckFollow()) {

                itemHolder.imgCheck.setVisibility(View.VISIBLE);
            } else {
                itemHolder.imgCheck.setVisibility(View.GONE);
            }


            if (listPhoneContact.get(position).isCheckFollowUser()) {

                itemHolder.btnFollowUser.setText("UnFollow");
                itemHolder.btnFollowUser.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                itemHolder.btnFollowUser.setBackgroundResource(R.drawable.boder_unfollow);
            } else {
                itemHolder.btnFollowUser.setText("Follow");
                itemHolder.btnFollowUser.setTextColor(ContextCompat.getColor(mContext, R.color.colorBackground));
                itemHolder.btnFollowUser.setBackgroundResource(R.drawable.boder_follow);
            }

            // The listener captures the position from this bind and uses it to index
            // listPhoneContact when tapped.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A contact that is already followed and using the app only gets a toast; the
                    // selection and the listener are left alone.
                    if (listPhoneContact.get(position).isCheckFollow() &&
                            listPhoneContact.get(position).isCheckUsingApp()) {

                        Toast.makeText(mContext, "You have followed this contact", Toast.LENGTH_SHORT).show();

                    } else {

                        // checkIconApp is set only when a bind found a matching entry, so the
                        // bottom sheet is requested for contacts without one.
                        if (listPhoneContact.get(position).isCheckIconApp()) {

                            checkShowBottomSheet = false;

                        } else {

                            checkShowBottomSheet = true;
                        }


                        String phoneNumber = listPhoneContact.get(position).getPhone();

                        // Toggle the selection of the matching registered contact
                        for (int i = 0; i < listPhoneExist.size(); i++) {

                            // A contact with no matching entry toggles nothing, but the listener
                            // below is still called, with checkShowBottomSheet true.
                            if (listPhoneExist.get(i).getPhone().equals(phoneNumber)) {

                                // The first tap selects and appends the entry's id; the next tap
                                // deselects it. Example: id 42 appends "42", then tapping again
                                // removes "42".
                                if (!listPhoneContact.get(position).isCheckFollow()) {

                                    itemHolder.imgCheck.setVisibility(View.VISIBLE);

                                    listPhoneContact.get(position).setCheckFollow(true);

                                    listPhoneFollowId.add(String.valueOf(listPhoneExist.get(i).getId()));


                                } else {

                                    itemHolder.imgCheck.setVisibility(View.GONE);

                                    listPhoneContact.get(position).setCheckFollow(false);

                                    if (listPhoneFollowId.size() != 0) {

                                        // Removes entries equal to the entry's id string.
                                        for (int j = 0; j < listPhoneFollowId.size(); j++) {

                                            if (listPhoneFollowId.get(j).equals(String.valueOf(listPhoneExist.get(i).getId()))) {
                                                listPhoneFollowId.remove(j);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Passes the live id list rather than a copy, so the listener sees later
                        // taps too.
                        onItemSearchClickListener.onItemSearchClick(listPhoneFollowId, checkShowBottomSheet);
                    }
                }
            });

            itemHolder.btnFollowUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is reported; the listener decides whether to follow or
                    // unfollow and updates the contact flags that the next bind reads.
                    onFollowClickListener.onItemFollowClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listPhoneContact.size();
    }

    public interface OnItemSearchClickListener {
        void onItemSearchClick(List<String> listPhoneId, boolean checkShowBottomSheet);
    }

    public interface OnFollowClickListener {
        void onItemFollowClick(int position);
    }

    /**
     * Caches the row's views; the follow control is a TextView whose text, colour and background
     * switch between Follow and UnFollow.
     */
    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItem;
        private ImageView imgUsingApp;
        private ImageView imgCheck;
        private TextView btnFollowUser;

        public MyItemViewHolder(ItemAddressBookBinding binding) {
            super(binding.getRoot());

            tvItem = binding.tvName;
            imgUsingApp = binding.imgUsingApp;
            imgCheck = binding.imgCheck;
            btnFollowUser = binding.btnFollowUser;

        }
    }

    public List<PhoneNumber> getListPhoneContact() {
        return listPhoneContact;
    }

    /**
     * Replaces the reference only; the displayed rows change when the view next counts and binds
     * them.
     */
    public void setListPhoneContact(List<PhoneNumber> listPhoneContact) {
        this.listPhoneContact = listPhoneContact;
    }

    public List<PhoneNumber> getListPhoneExist() {
        return listPhoneExist;
    }

    public void setListPhoneExist(List<PhoneNumber> listPhoneExist) {
        this.listPhoneExist = listPhoneExist;
    }

    public List<PhoneNumber> getListPhoneCache() {
        return listPhoneCache;
    }

    public void setListPhoneCache(List<PhoneNumber> listPhoneCache) {
        this.listPhoneCache = listPhoneCache;
    }
}
