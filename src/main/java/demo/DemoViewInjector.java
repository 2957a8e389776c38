package demo;

/**
 * The injector that DemoView's view component implements (Hilt's generated view injector). DemoView
 * only casts its component to it; nothing is injected into the view.
 */
public interface DemoViewInjector {
}
