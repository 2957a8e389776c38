package mywork.actions;

/** Hilt injector of MyWorkFragment: it has no injected fields, so nothing is declared here. */
public interface MyWorkFragmentComponent {
}
