package app.sharing;

import com.google.firebase.dynamiclinks.DynamicLink;

import app.reflect.Lambda;
import checks.Intrinsics;
import core.Unit;
import functions.Function1;

/**
 * Configurator for a Firebase Dynamic Links short link request.
 * <p>
 * The lambda configures the provided {@link DynamicLink.Builder}
 * with the long link information extracted from an existing
 * {@link DynamicLink} instance.
 */
public final class ShortLinkConfigurer extends Lambda implements Function1 {

    // dynamic link that describes the long URL to shorten
    public final DynamicLink link;

    // store the dynamic link reference for later use
    public ShortLinkConfigurer(DynamicLink link) {
        // Arity 1: the builder is passed as the only argument.
        super(1);
        this.link = link;
    }

    // set the long link on the provided builder
    @Override
    public final Object invoke(Object value) {
        // A null builder throws before anything is set. Only the long link is applied, and other
        // builder fields are left unchanged.
        Intrinsics.checkNotNullParameter((DynamicLink.Builder) value, "$this$shortLinkAsync");
        // apply the long link from the original dynamic link
        ((DynamicLink.Builder) value).setLongLink(link.getUri());
        return Unit.INSTANCE;
    }
}
