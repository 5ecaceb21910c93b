// Stand-in for the native ad templates of the Google Mobile Ads samples, which no registry serves:
// it shows the native ad it is given as a plain solid block.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only tints the view; the real template shows the ad's contents.
        setBackgroundColor(Color.rgb(255, 224, 178));
    }
}
