// Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks): the long link is
// <domain prefix>/?link=<deep link>&apn=<package>, or the long link set as a whole.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Uri getLink() {
            return link;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Uri getLongLink() {
            return longLink;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (longLink != null) {
                return new DynamicLink(longLink);
            }
            if (domainUriPrefix == null || link == null) {
                throw new IllegalStateException("Missing domain URI prefix or link");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon();
            uri.appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                uri.appendQueryParameter("apn", androidParameters.packageName);
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null && (domainUriPrefix == null || link == null)) {
                return FirebaseDynamicLinks.shorten(null);
            }
            // The short link comes from a local hash of the long link, so the returned task has
            // already finished; the real library asks the Firebase service for the short link, and
            // its task finishes only when the reply arrives.
            return FirebaseDynamicLinks.shorten(buildDynamicLink().getUri());
        }
    }
}
