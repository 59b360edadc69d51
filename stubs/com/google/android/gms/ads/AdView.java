// Stand-in for the ads SDK's banner view: a plain placeholder box that keeps the last request it
// was asked to load. The real ads service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import adsdk.AdRequestParams;

public class AdView extends TextView {
    public AdRequestParams request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setText("Ad");
    }

    /**
     * Only keeps the request here; the SDK's AdView requests and shows an ad.
     */
    public void loadAd(AdRequestParams request) {
        this.request = request;
    }
}
