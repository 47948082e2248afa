/*
 * Adds a vertical divider to a RecyclerView and lazily supplies a LinearLayoutManager.
 * setUpDevider stores the divider it creates in a field. removeDevider and addDevider detach and
 * reattach that same stored instance, so setUpDevider must run before them. Each divider method
 * logs any exception through DebugLog and does not rethrow it.
 */
package com.n2n.cardpro.view.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.utils.DebugLog;

public class RecycleViewHelper {
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private DividerItemDecoration divider;

    public RecycleViewHelper(Context context) {
        this.mContext = context;
    }

    public void setUpDevider(RecyclerView recyclerView) {
        try {
            // Uses the RecyclerView's own context rather than mContext, so the divider and its
            // drawable resolve against that view's theme.
            this.divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            this.divider.setDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.custom_devider));
            recyclerView.addItemDecoration(this.divider);

        } catch (Exception e) {
            DebugLog.e(e.getMessage());

        }
    }

    public void removeDevider(RecyclerView recyclerView) {
        try {
            recyclerView.removeItemDecoration(divider);

        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    public void addDevider(RecyclerView recyclerView) {
        try {
            recyclerView.addItemDecoration(this.divider);

        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * Built from the application context on the first call and reused on every later call. Returns
     * null when the helper was constructed with a null context.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        if (mLinearLayoutManager == null && mContext != null) {
            mLinearLayoutManager = new LinearLayoutManager(this.mContext.getApplicationContext());
        }
        return mLinearLayoutManager;
    }
}
