/*
 * Fills a Firebase dynamic link builder for an invite. The deep link carries the user id and the
 * URL-encoded user name as query parameters, and the domain prefix is fixed. Android, Google
 * Analytics and social preview settings are handed to the three shared configurer singletons. The
 * user id, name and activity are captured at construction, and invoke does all the work once the
 * builder is passed in.
 */
package app.sharing;

import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import com.alrotia.crossstitch.activity.InviteActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DynamicLinkBuilder extends ke.j_2 implements je.l_2 {
    public final String userId;
    public final String userName;
    public final InviteActivity activity;

    public DynamicLinkBuilder(String userId, String userName, InviteActivity inviteActivity) {
        super(1);
        this.userId = userId;
        this.userName = userName;
        this.activity = inviteActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // Stays empty when userName is null, and the link then carries an empty
        // "name=" value.
        String encodedName = "";
        DynamicLink.Builder builder = (DynamicLink.Builder)value;
        ud.b_2.E(builder, "$this$dynamicLink");
        String name = this.userName;
        if (name != null) {
            try {
                // URLEncoder applies form encoding, so a name "a b&c" becomes "a+b%26c" and cannot
                // split the query string.
                encodedName = URLEncoder.encode(name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw rethrowUnchecked(e);
            }
            ud.b_2.C(encodedName, "encode(...)");
        }
        String link = "https://invite-links.example/?uid=" + this.userId + "&name=" + encodedName;
        builder.setLink(Uri.parse(link));
        builder.setDomainUriPrefix("https://invite-links.example");
        // The activity's own package name becomes the Android app target of the link.
        String packageName = this.activity.getPackageName();
        ud.b_2.C(packageName, "getPackageName(...)");
        FirebaseDynamicLinksKt.androidParameters(builder, packageName, AndroidParamsConfigurer.INSTANCE);
        FirebaseDynamicLinksKt.googleAnalyticsParameters(builder, GoogleAnalyticsParamsConfigurer.INSTANCE);
        FirebaseDynamicLinksKt.socialMetaTagParameters(builder, SocialMetaTagConfigurer.INSTANCE);
        return xd.a0_2.a;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
