/*
 * Shared RecyclerView.Adapter supertype for these adapters, adding no members.
 */
package com.n2n.cardpro.view.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter {
}
