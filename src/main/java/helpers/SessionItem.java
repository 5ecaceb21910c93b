/*
 * Holds one Dashboard row: number, title, starting page and image, all fixed when made. A blank
 * row has number 0 and a null title, page and image. SessionAdapter tells the two kinds apart by
 * the null title.
 */
package helpers;

import android.graphics.drawable.Drawable;

// A session of the Dashboard; one made with no arguments is a blank row.
public class SessionItem {
    private int number;
    private String title;
    private Integer page;
    private Drawable image;

    public SessionItem() {
    }

    public SessionItem(int number, String title, int page, Drawable image) {
        this.number = number;
        this.title = title;
        this.page = page;
        this.image = image;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPage() {
        return page;
    }

    public Drawable getImage() {
        return image;
    }
}
