/*
 * Continuation used by CachedImageFetcher.fetch; each resume passes back into fetch.
 */
package app.ui;

public final class SuspendStateMachine extends de.c_2 {
    public CachedImageFetcher L$0;
    public Object result;
    public int label;
    public final CachedImageFetcher this$0;

    public SuspendStateMachine(CachedImageFetcher this$0, be.g_2 completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit of label, then calls fetch again with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
