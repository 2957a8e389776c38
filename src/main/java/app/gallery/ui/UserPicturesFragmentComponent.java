package app.gallery.ui;

/** Hilt injector of UserPicturesFragment: it has no injected fields, so nothing is declared here. */
public interface UserPicturesFragmentComponent {
}
