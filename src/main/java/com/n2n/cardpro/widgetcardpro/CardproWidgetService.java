/*
 * Widget collection service whose onGetViewFactory returns null for every intent, so it supplies
 * no view factory.
 */
package com.n2n.cardpro.widgetcardpro;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CardproWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return null;
    }
}
