/*
 * Shared base for several activities that show banner ads through BannerAdFragment; each instance
 * performs dependency injection at most once. The variant2 value passed by each subclass picks the
 * ContextAvailableListener code registered at construction. It also picks which component type and
 * activity class injectActivity casts to. A subclass must pass the variant matching its own class,
 * or those casts throw ClassCastException.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.activity.CategoryActivity;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;
import com.alrotia.crossstitch.ui.mywork.MyWorkActivity;

import app.sharing.BannerAdFragment;
import app.sharing.CategoryActivityComponent;
import app.sharing.ShareActivityComponent;
import app.sharing.ShareVideoActivityComponent;
import base.ContextAvailableListener;
import mywork.actions.MyWorkActivityComponent;

public abstract class BaseActivity extends BannerAdFragment {
    public final int variant2;
    public boolean injected2=false;

    public BaseActivity(int variant2) {
        // The parent always receives 1, so only variant2 tells the subclasses apart here.
        super(1);
        this.variant2 = variant2;
        // Variants 1 to 4 register listener codes 4, 7, 8 and 12; variant 0 and any other value
        // fall through to code 2.
        switch (variant2) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableListener(this, 4));
                break;
            case 2:
                addOnContextAvailableListener(new ContextAvailableListener(this, 7));
                break;
            case 3:
                addOnContextAvailableListener(new ContextAvailableListener(this, 8));
                break;
            case 4:
                addOnContextAvailableListener(new ContextAvailableListener(this, 12));
                break;
            default:
                addOnContextAvailableListener(new ContextAvailableListener(this, 2));
        }
    }

    @Override
    public final void injectActivity() {
        switch(variant2) {
            case 0:
                // injected2 makes each instance inject only once, even if injectActivity is called
                // again.
                if (!injected2) {
                    injected2 = true;
                    KnittingActivityComponent component = (KnittingActivityComponent) generatedComponent();
                    KnittingActivity activity = (KnittingActivity) this;
                    // getClass() only dereferences the component, so a null generatedComponent()
                    // result throws NullPointerException here.
                    component.getClass();
                }break;
            case 1:
                if (!injected2) {
                    injected2 = true;
                    CategoryActivityComponent component = (CategoryActivityComponent) generatedComponent();
                    CategoryActivity activity = (CategoryActivity) this;
                    component.getClass();
                }break;
            case 2:
                if (!injected2) {
                    injected2 = true;
                    ShareActivityComponent component = (ShareActivityComponent) generatedComponent();
                    ShareActivity activity = (ShareActivity) this;
                    component.getClass();
                }break;
            case 3:
                if (!injected2) {
                    injected2 = true;
                    ShareVideoActivityComponent component = (ShareVideoActivityComponent) generatedComponent();
                    ShareVideoActivity activity = (ShareVideoActivity) this;
                    component.getClass();
                }break;
            // Any variant outside 0 to 3 is treated as MyWorkActivity, so variant 4 and unknown
            // values both end up here.
            default:
                if (!injected2) {
                    injected2 = true;
                    MyWorkActivityComponent component = (MyWorkActivityComponent) generatedComponent();
                    MyWorkActivity activity = (MyWorkActivity) this;
                    component.getClass();
                }break;
        }
    }
}
