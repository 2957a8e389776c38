// Stand-in for Firebase Dynamic Links (the library needs the real Firebase core and Google's link
// server, neither of which runs here): builds the long link from its parts and a short link from
// the long link, locally.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The short link keeps the long link's host and path and puts an 8-letter code of its hash after them. */
    static Task<ShortDynamicLink> shorten(Uri longLink) {
        if (longLink == null || longLink.getAuthority() == null) {
            return Tasks.forException(new IllegalArgumentException("Missing domain URI prefix or long link"));
        }
        String path = longLink.getPath() == null ? "" : longLink.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Uri shortLink = Uri.parse(longLink.getScheme() + "://" + longLink.getAuthority() + path + "/" + code(longLink.toString()));
        Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortLink;
            }

            @Override
            public Uri getPreviewLink() {
                return previewLink;
            }
        });
    }

    private static String code(String text) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(ALPHABET.charAt((hash[i] & 0xff) % ALPHABET.length()));
        }
        return code.toString();
    }
}
