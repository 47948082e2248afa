/*
 * Lists the results of an optical scan, one row per scanned field, pairing a header from mHeaders
 * with the text from mContents at the same index. Both lists are supplied through their setters
 * before the RecyclerView asks for a count. The count comes from mContents alone, so mHeaders
 * needs at least as many entries. On bind the header is the Fields value's toString, with
 * "Unknown" widened to "Unknown Field", and the content is shown lowercased.
 */
package com.n2n.cardpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ItemListOpticalScanBinding;
import com.n2n.cardpro.presenter.OpticalScanPresenter;
import com.n2n.cardpro.utils.DebugLog;

import java.util.List;

public class OCRAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setHeaders is called; it is read only when a row is bound.
     */
    private List<OpticalScanPresenter.Fields> mHeaders;
    /**
     * Null until setContents is called, and getItemCount reads its size, so it must be set before
     * the list is displayed.
     */
    private List<String> mContents;

    public OCRAdapter(Context mContext) {
        DebugLog.d("Constructor");
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemListOpticalScanBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_list_optical_scan, parent, false);
        return new OCRScanHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugLog.d("onBindViewHolder");
        if (holder instanceof OCRScanHolder) {
            DebugLog.d("onBindViewHolder 1");
            // Example: header Unknown with content "MAIN ROAD" shows "Unknown Field" above "main
            // road"; toLowerCase uses the default locale.
            String txtFieldHeader = mHeaders.get(position).toString();
            String txtFieldTexture = mContents.get(position).toLowerCase();
            OCRScanHolder vh = (OCRScanHolder) holder;
            if (txtFieldHeader.equals("Unknown")) {
                txtFieldHeader = "Unknown Field";
            }
            vh.mTxtFieldHeader.setText(txtFieldHeader);
            vh.mTxtFieldTexture.setText(txtFieldTexture);
        }
    }

    @Override
    public int getItemCount() {
        // Only the contents list sets the row count; a shorter header list fails at the first
        // position past its end.
        DebugLog.d("ItemCount:"+ mContents.size());
        return mContents.size();
    }

    public List<OpticalScanPresenter.Fields> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(List<OpticalScanPresenter.Fields> mHeaders) {
        this.mHeaders = mHeaders;
    }

    public List<String> getContents() {
        return mContents;
    }

    public void setContents(List<String> mContents) {
        this.mContents = mContents;
    }

    private class OCRScanHolder extends RecyclerView.ViewHolder {
        private ItemListOpticalScanBinding mBinding;
        private TextView mTxtFieldTexture, mTxtFieldHeader;

        public OCRScanHolder(ItemListOpticalScanBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mTxtFieldTexture = mBinding.txtFieldTexture;
            mTxtFieldHeader = mBinding.txtFieldHeader;
        }

    }
}
