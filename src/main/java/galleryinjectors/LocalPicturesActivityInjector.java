package galleryinjectors;

/** Hilt injector of LocalPicturesActivity: it has no injected fields, so nothing is declared here. */
public interface LocalPicturesActivityInjector {
}
