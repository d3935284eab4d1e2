package app.analysis;

/**
 * Listener of the post image strip (app.post2.PostImageAdapter), tied to the screen that shows
 * the strip.
 */
public interface AnalysisConfigBuilder {
    /** The screen the strip belongs to (the post editor). */
    Object getHost();
}
