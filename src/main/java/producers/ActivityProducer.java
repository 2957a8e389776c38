/*
 * Supplies one of two view-model inputs of a ComponentActivity on demand: invoke() checks kind on
 * every call and returns the default view-model factory for 4 and the ViewModelStore for any other
 * value, caching neither.
 */
package producers;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** The activity's view-model producers: kind 4 gives its factory, kind 5 its store. */
public final class ActivityProducer implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getViewModelStore();
        }
    }
}
