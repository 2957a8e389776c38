/*
 * Stateless callback that receives the Android parameters builder of a Firebase dynamic link and
 * sets nothing more on it, so the link carries only the package name that DynamicLinkBuilder
 * passes to androidParameters.
 */
package app.sharing;

import com.google.firebase.dynamiclinks.DynamicLink;

public final class AndroidParamsConfigurer extends ke.j_2 implements je.l_2 {
    public static final AndroidParamsConfigurer INSTANCE = new AndroidParamsConfigurer(1);

    public AndroidParamsConfigurer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        DynamicLink.AndroidParameters.Builder builder = (DynamicLink.AndroidParameters.Builder)value;
        ud.b_2.E(builder, "$this$androidParameters");
        return xd.a0_2.a;
    }
}
