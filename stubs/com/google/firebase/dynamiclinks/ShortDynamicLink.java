// Stand-in for Firebase Dynamic Links' ShortDynamicLink (see FirebaseDynamicLinks): the short and preview links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
