package common;

import android.graphics.drawable.Drawable;

public class Session {
    private final int number;
    private final String title;
    private final Integer page;
    private final Drawable image;

    public Session(int number, String title, Integer page, Drawable image) {
        this.number = number;
        this.title = title;
        this.page = page;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPage() {
        return page;
    }
}
