/*
 * Handles clicks for both buttons in MapTypeDialog. The index chooses the map type that is passed
 * to the selector function, and then the dialog is dismissed. The owner and the selector are
 * stored as Object and cast on every click, so they must be a MapTypeDialog and a Function1.
 */
package app.maptype.dialog;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.functions.Function1;

public final class MapTypeClickListener implements View.OnClickListener {

    public final int index;
    public final Object owner;
    public final Object selector;

    @Override
    public final void onClick(final View view) {
        // index 0 is the terrain button, 1 the satellite button
        switch (index) {
            case 0:
                ((Function1) selector).invoke(GoogleMap.MAP_TYPE_TERRAIN);
                ((MapTypeDialog) owner).dismiss();
                break;
            case 1:
                ((Function1) selector).invoke(GoogleMap.MAP_TYPE_SATELLITE);
                ((MapTypeDialog) owner).dismiss();
                break;
            default:
                // Any index other than 0 or 1 ends up here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }

    public MapTypeClickListener(final int index, final Object owner, final Object selector) {
        this.index = index;
        this.owner = owner;
        this.selector = selector;
    }

}
