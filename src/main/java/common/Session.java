/*
 * Passes everything to SessionItem; the Integer page is unboxed on the way, so a null page throws
 * NullPointerException.
 */
package common;

import android.graphics.drawable.Drawable;

import helpers.SessionItem;

// A session of the viewer's menu: the same as a session of the Dashboard.
public class Session extends SessionItem {

    public Session(int number, String title, Integer page, Drawable image) {
        super(number, title, page, image);
    }
}
