package galleryinjectors;

/** Injector of PictureListActivity; it has nothing to inject. */
public interface PictureListActivityInjector {
}
