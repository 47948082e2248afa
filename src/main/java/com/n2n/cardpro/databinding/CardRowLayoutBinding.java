/*
 * Binds the views of one card item in the row layout: the card image, the zoom button, the name,
 * company, phone and email text, and the group, favourite, share and expand controls. Its id
 * table, slot numbers and fields match the grid item binding, so code that reads these fields
 * works with either layout. The constructor runs a single mapBindings walk into a sixteen-slot
 * array and casts each slot into a public final field. The inflate and bind factories are the only
 * entry points, and each checks the root's layout tag. With no declared variables, the flag
 * methods only mark and clear a single rebind bit.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class CardRowLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; slot 0 is left for the root CardView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout btnExpandView;

    public final ImageView btnFavourite;

    public final ImageView btnShare;

    public final ImageView btnZoom;

    public final ImageView btngroup;

    public final TextView cardName;

    public final TextView companyName;

    public final TextView email;

    public final ImageView imageView;

    public final ImageView imgCard;

    public final LinearLayout llEmailControl;

    public final LinearLayout llExpandButtonControll;

    public final LinearLayout llItemListCardControl;

    public final LinearLayout llPhoneControl;

    /**
     * The root CardView, private because it is only used to clear its tag.
     */
    private final CardView mboundView0;

    public final TextView phoneNumber;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItemListCardControl, 1);
        sViewsWithIds.put(R.id.imgCard, 2);
        sViewsWithIds.put(R.id.btnZoom, 3);
        sViewsWithIds.put(R.id.card_name, 4);
        sViewsWithIds.put(R.id.company_name, 5);
        sViewsWithIds.put(R.id.llPhoneControl, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.llEmailControl, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.llExpandButtonControll, 10);
        sViewsWithIds.put(R.id.btngroup, 11);
        sViewsWithIds.put(R.id.btnFavourite, 12);
        sViewsWithIds.put(R.id.btnShare, 13);
        sViewsWithIds.put(R.id.btnExpandView, 14);
        sViewsWithIds.put(R.id.imageView, 15);
    }

    public CardRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: fifteen ids plus the root. Each slot index in the casts below must match
        // this view's number in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // If the layout gives this id a view that is not a LinearLayout, this cast fails.
        this.btnExpandView = (LinearLayout) bindings[14];
        this.btnFavourite = (ImageView) bindings[12];
        this.btnShare = (ImageView) bindings[13];
        this.btnZoom = (ImageView) bindings[3];
        this.btngroup = (ImageView) bindings[11];
        this.cardName = (TextView) bindings[4];
        this.companyName = (TextView) bindings[5];
        this.email = (TextView) bindings[9];
        this.imageView = (ImageView) bindings[15];
        this.imgCard = (ImageView) bindings[2];
        this.llEmailControl = (LinearLayout) bindings[8];
        this.llExpandButtonControll = (LinearLayout) bindings[10];
        this.llItemListCardControl = (LinearLayout) bindings[1];
        this.llPhoneControl = (LinearLayout) bindings[6];
        this.mboundView0 = (CardView) bindings[0];
        // Removes the root's layout marker tag once mapping is finished.
        this.mboundView0.setTag(null);
        this.phoneNumber = (TextView) bindings[7];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because no variables exist.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // This layout has no variables, so the result is false for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Both steps share the monitor with invalidateAll, so an invalidation made during this
            // call is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static com.n2n.cardpro.databinding.CardRowLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardRowLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the root's layout_ attributes against the given parent; attachToRoot controls
        // whether the view is also added to that parent.
        return android.databinding.DataBindingUtil.<com.n2n.cardpro.databinding.CardRowLayoutBinding>inflate(inflater, com.n2n.cardpro.R.layout.card_row_layout, root, attachToRoot, bindingComponent);
    }
    public static com.n2n.cardpro.databinding.CardRowLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardRowLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ parameters are ignored until the view
        // is placed.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.card_row_layout, null, false), bindingComponent);
    }
    public static com.n2n.cardpro.databinding.CardRowLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardRowLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root inflated from card_row_layout; a grid item view or an untagged view
        // fails here.
        if (!"layout/card_row_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.n2n.cardpro.databinding.CardRowLayoutBinding(bindingComponent, view);
    }
}
