// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter):
// StatelessSection, one section (optional header + items) of a SectionedRecyclerViewAdapter.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A section of a SectionedRecyclerViewAdapter: a header row, when the parameters name a header
 * layout, followed by getContentItemsTotal() item rows.
 */
public abstract class StatelessSection {

    private final SectionParameters mParameters;

    public StatelessSection(SectionParameters sectionParameters) {
        mParameters = sectionParameters;
    }

    /**
     * Number of item rows, not counting the header.
     */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * @param position index of the item inside this section, header not counted
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Holder for the header view. Sections with a header must override this.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("Section with a header must override getHeaderViewHolder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    boolean hasHeader() {
        return mParameters.headerResourceId != null;
    }

    int getItemResourceId() {
        return mParameters.itemResourceId;
    }

    int getHeaderResourceId() {
        return mParameters.headerResourceId;
    }

    /**
     * Rows this section takes in the adapter, header included.
     */
    int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }
}
