package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import f3.a_2;
import f3.q_2;

import p3.k_2;

import app.ui.handlers.ViewClickDispatcher;

import ud.b_2;

import app.knitting.ui.NativeAdContent;

public final class MyNativeAdView extends FrameLayout {


    public static final int DEFAULT_VALUE = 0;

    public MyNativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        b_2.A(context);
    }

    /**
     * All six ids must exist in the inflated layout. A missing one yields null from findViewById,
     * and the first setter on it throws.
     */
    public final void bindAd(final NativeAdContent ad) {
        ImageView mediaView = findViewById(R.id.ad_media);
        TextView headlineView = findViewById(R.id.ad_headline);
        TextView bodyView = findViewById(R.id.ad_body);
        Button ctaView = findViewById(R.id.ad_call_to_action);
        ImageView iconView = findViewById(R.id.ad_app_icon);
        RatingBar starsView = findViewById(R.id.ad_stars);


        headlineView.setText(ad.headline);
        bodyView.setText(ad.body);
        ctaView.setText(ad.callToAction);
        starsView.setRating(ad.rating);

        // The whole ad view is the click target, not just the call-to-action button.
        setOnClickListener(new ViewClickDispatcher(11, this, ad));

        b_2.A(mediaView);

        // Load the media image into its view
        String mediaUrl = ad.mediaUrl;
        // Media and icon each get their own loader and request, built from their own view's
        // context.
        f3.i_2 imageLoader = a_2.a(mediaView.getContext());
        p3.i_2 builder = new p3.i_2(mediaView.getContext());
        builder.c = mediaUrl;
        builder.e(mediaView);
        k_2 request = builder.a();
        // The cast requires a_2.a to return a q_2; otherwise a ClassCastException is thrown here.
        q_2 realImageLoader = (q_2) imageLoader;
        realImageLoader.b(request);



        b_2.A(iconView);
        String iconUrl = ad.iconUrl;
        f3.i_2 iconImageLoader = a_2.a(iconView.getContext());
        p3.i_2 iconBuilder = new p3.i_2(iconView.getContext());
        iconBuilder.c = iconUrl;
        iconBuilder.e(iconView);
        k_2 iconRequest = iconBuilder.a();

        q_2 iconRealImageLoader = (q_2) iconImageLoader;
        iconRealImageLoader.b(iconRequest);
    }
}
