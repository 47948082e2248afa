// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter):
// SectionParameters, the layouts a section inflates for its items and its header.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Item layout (required) and header layout (optional) of a section.
 */
public class SectionParameters {

    final int itemResourceId;
    /** Null when the section has no header. */
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.mItemResourceId;
        headerResourceId = builder.mHeaderResourceId;
    }

    /**
     * Builds parameters from the item layout and, optionally, a header layout.
     */
    public static class Builder {

        private final int mItemResourceId;
        private Integer mHeaderResourceId;

        public Builder(int itemResourceId) {
            mItemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            mHeaderResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
