package drawing;

/**
 * Told of each step that changes the drawing, with what it replaced.
 */
public interface OnDrawListener {
    /**
     * The action holds the pixels the step replaced, not those it drew.
     */
    void onAction(DrawingAction action);
}
