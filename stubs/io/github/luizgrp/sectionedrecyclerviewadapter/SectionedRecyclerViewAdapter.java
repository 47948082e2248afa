// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter):
// SectionedRecyclerViewAdapter, a RecyclerView adapter that lays its sections out one after
// another.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of sections. Each section's rows (its header, then its items) follow the
 * previous section's. View types are two per section: 2 * index for its header, 2 * index + 1
 * for its items.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<StatelessSection> mSections = new ArrayList<>();

    /**
     * Appends a section after the existing ones.
     */
    public void addSection(StatelessSection section) {
        mSections.add(section);
    }

    public void removeAllSections() {
        mSections.clear();
    }

    /**
     * The section that holds the row at an adapter position.
     */
    public StatelessSection getSectionForPosition(int position) {
        return mSections.get(sectionIndexForPosition(position));
    }

    /**
     * Index of the item at an adapter position inside its section, header not counted. The
     * header row itself gives -1.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (StatelessSection section : mSections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return position - start - (section.hasHeader() ? 1 : 0);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : mSections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionIndexForPosition(position);
        return 2 * index + (getPositionInSection(position) < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = mSections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? section.getHeaderResourceId() : section.getItemResourceId(), parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatelessSection section = getSectionForPosition(position);
        int positionInSection = getPositionInSection(position);
        if (positionInSection < 0) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, positionInSection);
        }
    }

    private int sectionIndexForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mSections.size(); i++) {
            start += mSections.get(i).getSectionItemsTotal();
            if (position < start) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
