/*
 * Builds one Firebase component per factory instance: the index fixed at construction selects
 * which registrar's static method create() calls, and the ComponentContainer is passed through
 * unchanged. Each branch returns that method's result as is.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
	
    /**
     * Set once in the constructor and read on every create() call, so one instance always builds
     * the same kind of component.
     */
    public final int index;

	public RegistrarFactory(int i) {
		this.index = i;
	}

	@Override
	public final Object create(ComponentContainer componentContainer) {
		switch (this.index) {
			case 0:
				return AbtRegistrar.a(componentContainer);
			case 1:
				return ExecutorsRegistrar.h(componentContainer);
			case 2:
				return ExecutorsRegistrar.a(componentContainer);
			case 3:
				return ExecutorsRegistrar.f(componentContainer);
			case 4:
				return ExecutorsRegistrar.e(componentContainer);
			case 5:
				return DatabaseRegistrar.a(componentContainer);
			case 6:
				return FirebaseDynamicLinkRegistrar.a(componentContainer);
			case 7:
				return FirebaseInstallationsRegistrar.a(componentContainer);
			// Any index outside 0 to 7, negative ones included, falls through to the
			// DefaultUserAgentPublisher branch.
			default:
				return DefaultUserAgentPublisher.a(componentContainer);
		}
	}
}
