/*
 * Callback for a click or a long click on a view at a given position.
 */
package com.n2n.cardpro.view.helper;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
