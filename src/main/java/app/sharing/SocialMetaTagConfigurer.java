/*
 * Stateless callback that sets the fixed title, preview image and description shown when an invite
 * dynamic link is posted on social platforms; the same shared instance serves every link.
 */
package app.sharing;

import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;

public final class SocialMetaTagConfigurer extends ke.j_2 implements je.l_2 {
    public static final SocialMetaTagConfigurer INSTANCE = new SocialMetaTagConfigurer(1);

    public SocialMetaTagConfigurer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        DynamicLink.SocialMetaTagParameters.Builder builder = (DynamicLink.SocialMetaTagParameters.Builder)value;
        ud.b_2.E(builder, "$this$socialMetaTagParameters");
        builder.setTitle("Cross Stitch on Knits");
        // The image address is parsed into a Uri because the builder takes a Uri, not a String.
        builder.setImageUrl(Uri.parse("https://app-site.example/logo.png"));
        builder.setDescription("Take up a relaxing hobby, such as cross stitch.");
        return xd.a0_2.a;
    }
}
