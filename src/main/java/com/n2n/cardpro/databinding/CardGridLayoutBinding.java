/*
 * Binds the views of one card item in the grid layout: the card image, the zoom button, the name,
 * company, phone and email text, and the expand, group, favourite and share controls. The static
 * table assigns fifteen ids to slots 1 through 15, with the root CardView in slot 0. The
 * constructor has mapBindings walk the inflated item once and copies each slot into a typed public
 * field. Instances come only from the inflate and bind factories, which all pass through a tag
 * check on the root. The layout declares no variables, so the flag methods only mark and clear one
 * pending-rebind bit.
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

public class CardGridLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids from the layout and values are array slots; slot 0 is never listed because
     * it is the root's.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Begins with every bit set, so a new binding always reports pending bindings.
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
     * The root CardView, private because the binding only clears its tag.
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

    public CardGridLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 16 is the fifteen table entries plus the root at index 0; adding an id
        // to the table means raising this count as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each index here must match the number that this view's id has in the static table; a
        // mismatch casts the wrong view and throws ClassCastException.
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
        // Clears the root's layout marker tag after mapping.
        this.mboundView0.setTag(null);
        this.phoneNumber = (TextView) bindings[7];
        // Records the binding on the root view so DataBindingUtil.getBinding can look it up from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for the next frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings next zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables exist in this layout, so every id is refused.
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
            // Taking and zeroing the flags under one lock stops a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static com.n2n.cardpro.databinding.CardGridLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardGridLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, the root's layout_ attributes are resolved against it, which
        // matters for grid cells whose size comes from those attributes.
        return android.databinding.DataBindingUtil.<com.n2n.cardpro.databinding.CardGridLayoutBinding>inflate(inflater, com.n2n.cardpro.R.layout.card_grid_layout, root, attachToRoot, bindingComponent);
    }
    public static com.n2n.cardpro.databinding.CardGridLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardGridLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null, so the root's layout_ parameters are discarded at inflation.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.card_grid_layout, null, false), bindingComponent);
    }
    public static com.n2n.cardpro.databinding.CardGridLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.CardGridLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from card_grid_layout carries this tag; any other view fails here
        // before any view is cast.
        if (!"layout/card_grid_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.n2n.cardpro.databinding.CardGridLayoutBinding(bindingComponent, view);
    }
}
