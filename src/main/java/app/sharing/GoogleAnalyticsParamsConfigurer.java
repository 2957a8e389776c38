/*
 * Stateless callback that tags each invite dynamic link with fixed Google Analytics source, medium
 * and campaign values, so traffic arriving through shared invites is grouped under one campaign.
 */
package app.sharing;

import com.google.firebase.dynamiclinks.DynamicLink;

public final class GoogleAnalyticsParamsConfigurer extends ke.j_2 implements je.l_2 {
    public static final GoogleAnalyticsParamsConfigurer INSTANCE = new GoogleAnalyticsParamsConfigurer(1);

    public GoogleAnalyticsParamsConfigurer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        DynamicLink.GoogleAnalyticsParameters.Builder builder = (DynamicLink.GoogleAnalyticsParameters.Builder)value;
        ud.b_2.E(builder, "$this$googleAnalyticsParameters");
        builder.setSource("android-app");
        builder.setMedium("social");
        builder.setCampaign("mgm");
        return xd.a0_2.a;
    }
}
