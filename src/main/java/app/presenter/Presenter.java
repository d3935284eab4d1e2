package app.presenter;

/**
 * The drag sorting of the post image strip (app.post2.PostImageAdapter): taps are ignored while a
 * cell is being dragged.
 */
public interface Presenter {
    /** True while a cell is dragged. */
    boolean isDragging();
}
