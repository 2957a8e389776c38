/*
 * Fills an ad layout from a NativeAdContent. bindAd looks up six child views by id, sets the
 * headline, body, call-to-action text and star rating, and makes a click anywhere on the view open
 * the store page for ad.storePackage. It then queues Coil requests that load imageUrl into the
 * media view and iconUrl into the icon view. bindAd must run after a layout containing those ids
 * is inside this view, since each lookup result is used directly.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import app.knitting.ui.NativeAdContent;
import results.ResultHandler;

public final class MyNativeAdView extends FrameLayout {


    public static final int DEFAULT_VALUE = 0;

    public MyNativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Throws NullPointerException straight away when context is null.
        Intrinsics.checkNotNull(context);
    }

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
        starsView.setRating(ad.starRating);

        // The whole ad view is the click target, not just the call-to-action button.
        // Opens the promoted app's store page (the body of ViewClickDispatcher case 11).
        setOnClickListener(view -> ResultHandler.openStore(view.getContext(), ad.storePackage));

        Intrinsics.checkNotNull(mediaView);

        // Load the media image into its view
        String mediaUrl = ad.imageUrl;
        // enqueue returns immediately, so the image arrives after bindAd returns. Each request is
        // built from its target view's own context.
        ImageLoader imageLoader = Coil.imageLoader(mediaView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(mediaView.getContext());
        builder.data(mediaUrl);
        builder.target(mediaView);
        ImageRequest request = builder.build();
        imageLoader.enqueue(request);



        Intrinsics.checkNotNull(iconView);
        // Repeats the media steps with a separate loader lookup and request for the icon.
        String iconUrl = ad.iconUrl;
        ImageLoader iconImageLoader = Coil.imageLoader(iconView.getContext());
        ImageRequest.Builder iconBuilder = new ImageRequest.Builder(iconView.getContext());
        iconBuilder.data(iconUrl);
        iconBuilder.target(iconView);
        ImageRequest iconRequest = iconBuilder.build();

        iconImageLoader.enqueue(iconRequest);
    }
}
