package app.knitting.ui;

/** A house (cross-promotion) ad: the texts, images and store package of a sibling app. */
public final class NativeAdContent {
    public String headline;
    public String body;
    public String callToAction;
    public String imageUrl;
    public String iconUrl;
    public float starRating;
    public String storePackage;
}
