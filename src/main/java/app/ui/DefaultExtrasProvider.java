/*
 * Zero-argument function that yields the owner's default CreationExtras. The variant is stored,
 * but every branch of both switches, default included, makes the same call, so any int gives the
 * same behaviour. Nothing is cached: each invoke asks the owner again, so the result reflects the
 * owner's state at call time.
 */
package app.ui;

public final class DefaultExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Must be non-null; a null owner makes defaultExtras throw NullPointerException.
     */
    public final androidx.lifecycle.HasDefaultViewModelProviderFactory owner;

    public DefaultExtrasProvider(androidx.lifecycle.HasDefaultViewModelProviderFactory owner, int variant) {
        // Arity 0 matches Function0.
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Returns whatever the owner returns, with no null check.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras defaultExtras() {
        switch (this.variant) {
            case 0:
                return this.owner.getDefaultViewModelCreationExtras();
            case 1:
                return this.owner.getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.getDefaultViewModelCreationExtras();
            case 3:
                return this.owner.getDefaultViewModelCreationExtras();
            case 4:
                return this.owner.getDefaultViewModelCreationExtras();
            case 5:
                return this.owner.getDefaultViewModelCreationExtras();
            case 6:
                return this.owner.getDefaultViewModelCreationExtras();
            case 7:
                return this.owner.getDefaultViewModelCreationExtras();
            case 8:
                return this.owner.getDefaultViewModelCreationExtras();
            case 9:
                return this.owner.getDefaultViewModelCreationExtras();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        // Every case routes to defaultExtras, so the result equals
        // owner.getDefaultViewModelCreationExtras() for variants 0 through 9 and for any other
        // value alike.
        switch (this.variant) {
            case 0:
                return defaultExtras();
            case 1:
                return defaultExtras();
            case 2:
                return defaultExtras();
            case 3:
                return defaultExtras();
            case 4:
                return defaultExtras();
            case 5:
                return defaultExtras();
            case 6:
                return defaultExtras();
            case 7:
                return defaultExtras();
            case 8:
                return defaultExtras();
            case 9:
                return defaultExtras();
            default:
                return defaultExtras();
        }
    }
}
