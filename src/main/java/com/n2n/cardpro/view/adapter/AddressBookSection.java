/*
 * Renders one section of a sectioned RecyclerView that lists contacts by name. While binding, it
 * compares each contact's phone with listPhoneExist, writes the result into the contact's own
 * flags, and draws two icons from those flags. A row tap flips the follow flag, keeps
 * listPhoneFollowId in step (added on follow, removed by phone on unfollow), and reports that list
 * plus two section-wide booleans to the OnItemClickListener. The PhoneNumber objects belong to the
 * caller, so flag changes show up in its lists too.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.entity.PhoneNumber;
import com.n2n.cardpro.utils.DebugLog;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class AddressBookSection extends StatelessSection {

    private Context context;
    private String titleHeader;
    private List<PhoneNumber> listPhoneContact = new ArrayList<>();
    /**
     * Phones matched against the contacts by exact string equality; an entry whose isCheckUsingApp
     * is true also marks the matching contact as followed when that row is bound.
     */
    private List<PhoneNumber> listPhoneExist = new ArrayList<>();
    /**
     * Phones the user has followed in this section, built up by taps; each entry is a new
     * PhoneNumber created with the flag true, and an unfollow removes the first entry with the
     * same phone.
     */
    private List<PhoneNumber> listPhoneFollowId = new ArrayList<>();
    /**
     * Only read for its size in a debug log while binding; it is filled from outside through the
     * setter.
     */
    private List<PhoneNumber> listPhoneFollowCache = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Section-wide, not per row: holds the result of the last toggle on any row, and keeps its
     * previous value when a tapped phone has no match in listPhoneExist.
     */
    private boolean checkFollow = false;
    /**
     * Also section-wide; set on each tap that reaches the toggle path, and true when the tapped
     * contact has no app icon flag.
     */
    private boolean checkShowBottomSheet;
    private SearchAddressBookdapter mSearchAdapter = new SearchAddressBookdapter();

    /**
     * Leaves every list empty and the listener null, so setOnItemClickListener must be called
     * before any row is tapped.
     */
    public AddressBookSection() {
        super(new SectionParameters.Builder(R.layout.item_address_book)
                .headerResourceId(R.layout.item_header_address_book)
                .build());
    }

    /**
     * Keeps references to the given lists rather than copies, so binding and taps change flags on
     * the caller's PhoneNumber objects.
     */
    public AddressBookSection(Context context, String titleHeader, List<PhoneNumber> listPhoneContact, List<PhoneNumber> listPhoneExist,OnItemClickListener onItemClickListener) {
        super(new SectionParameters.Builder(R.layout.item_address_book)
                .headerResourceId(R.layout.item_header_address_book)
                .build());
        this.listPhoneContact = listPhoneContact;
        this.listPhoneExist = listPhoneExist;
        this.titleHeader = titleHeader;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With no exist list nothing matches, so rows show only flags already set on the contacts,
     * taps only report the current follow list, and the header title stays null.
     */
    public AddressBookSection(Context context,List<PhoneNumber> listPhoneContact,OnItemClickListener onItemClickListener) {
        super(new SectionParameters.Builder(R.layout.item_address_book)
                .headerResourceId(R.layout.item_header_address_book)
                .build());
        this.listPhoneContact = listPhoneContact;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(AddressBookSection.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getContentItemsTotal() {
        return listPhoneContact.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
        DebugLog.d("KKKKKK: "+ getListPhoneFollowCache().size());
        // For each pair with equal phones: if the contact is the row being bound, set its app flag
        // and show the app icon, and when the exist entry is using the app also set its follow and
        // using-app flags; a match at any other index hides both icons on this holder instead.
        // Example: exist holds phone A and contacts are [A, B]; binding row 0 shows the app icon,
        // while binding row 1 hides both icons because A matched at index 0.
        for (int i = 0;i<listPhoneExist.size();i++){
            for (int j =0 ;j<listPhoneContact.size();j++){
                if (listPhoneExist.get(i).getPhone().equals(listPhoneContact.get(j).getPhone())){
                    if (position == j){
                        listPhoneContact.get(j).setCheckIconApp(true);
                        itemHolder.imgUsingApp.setVisibility(View.VISIBLE);
                        if(listPhoneExist.get(i).isCheckUsingApp()){
                            listPhoneContact.get(j).setCheckFollow(true);
                            listPhoneContact.get(j).setCheckUsingApp(true);
                            itemHolder.imgCheck.setVisibility(View.VISIBLE);
                        }
                    }else{
                        itemHolder.imgUsingApp.setVisibility(View.GONE);
                        itemHolder.imgCheck.setVisibility(View.GONE);
                    }

                }
            }
        }
        itemHolder.tvItem.setText(listPhoneContact.get(position).getName());
        // These checks only switch icons on, so anything the loop above hid is restored from flags
        // stored on the contact, including flags set by an earlier bind or tap.
        if (listPhoneContact.get(position).isCheckIconApp()){
            itemHolder.imgUsingApp.setVisibility(View.VISIBLE);
        }
        if(listPhoneContact.get(position).isCheckFollow()){
            itemHolder.imgCheck.setVisibility(View.VISIBLE);
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A contact that is both followed and using the app is final: the tap only shows a
                // toast and the listener is not called.
                if (listPhoneContact.get(position).isCheckFollow() && listPhoneContact.get(position).isCheckUsingApp()){
                    Toast.makeText(context, "You have followed this contact", Toast.LENGTH_SHORT).show();
                }else{
                    // The bottom-sheet flag is the inverse of the app icon flag, so it is true
                    // only for contacts that no exist entry has matched while binding.
                    if (listPhoneContact.get(position).isCheckIconApp()){
                        checkShowBottomSheet = false;
                    }else{
                        checkShowBottomSheet = true;
                    }
                    String phoneNumber = listPhoneContact.get(position).getPhone();
                    // Every exist entry with the tapped phone toggles the follow state once, so a
                    // phone listed twice is followed and then unfollowed in the same tap, leaving
                    // the row unchanged.
                    for (int i = 0;i<listPhoneExist.size();i++){
                        if (listPhoneExist.get(i).getPhone().equals(phoneNumber)){
                            if (!listPhoneContact.get(position).isCheckFollow()){
                                itemHolder.imgCheck.setVisibility(View.VISIBLE);
                                listPhoneContact.get(position).setCheckFollow(true);
                                checkFollow = true;
                                // Stores a new PhoneNumber rather than the exist entry itself,
                                // which is why the removal below has to search by the phone
                                // string.
                                listPhoneFollowId.add(new PhoneNumber(listPhoneExist.get(i).getPhone(),true));
                                DebugLog.d("1: "+listPhoneExist.get(i).getPhone());
                            }else{
                                itemHolder.imgCheck.setVisibility(View.GONE);
                                listPhoneContact.get(position).setCheckFollow(false);
                                checkFollow = false;
                                // drop the followed entry for this phone, not the index in listPhoneExist
                                for (int k = 0; k < listPhoneFollowId.size(); k++) {
                                    if (listPhoneFollowId.get(k).getPhone().equals(phoneNumber)) {
                                        // The break stops after the first match, so one unfollow
                                        // removes exactly one entry even if the phone was added
                                        // more than once.
                                        listPhoneFollowId.remove(k);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Called on every tap except the already-followed case, even when no exist
                    // entry matched and nothing changed; the list passed is the live field.
                    onItemClickListener.onItemClick(listPhoneFollowId,checkShowBottomSheet,checkFollow);
                }
            }
        });
    }

    public List<PhoneNumber> getListPhoneFollowCache() {
        return listPhoneFollowCache;
    }

    public void setListPhoneFollowCache(List<PhoneNumber> listPhoneFollowCache) {
        this.listPhoneFollowCache = listPhoneFollowCache;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
        headerHolder.tvHeader.setText(titleHeader);
    }

    /**
     * Looks up the name text and both icons once from item_address_book, so binding does no view
     * searches.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;
        private final ImageView imgUsingApp;
        private final ImageView imgCheck;

        public MyItemViewHolder(View itemView) {
            super(itemView);

            tvItem = (TextView) itemView.findViewById(R.id.tvName);
            imgUsingApp = (ImageView)itemView.findViewById(R.id.imgUsingApp);
            imgCheck = (ImageView)itemView.findViewById(R.id.imgCheck);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvHeader;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);

            tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(List<PhoneNumber> listPhoneFollowId,boolean checkShowBottomSheet,boolean checkFollow);
    }
}
