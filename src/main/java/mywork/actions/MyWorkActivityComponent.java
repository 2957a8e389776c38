package mywork.actions;

/** Hilt injector of MyWorkActivity: it has no injected fields, so nothing is declared here. */
public interface MyWorkActivityComponent {
}
