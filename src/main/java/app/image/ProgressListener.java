package app.image;

/** What a progress body reports to; ProgressRegistry is the one kind, read through its statics. */
public interface ProgressListener {
}
