package listeners;

/**
 * A screen that picks the brush and background colours for its canvas.
 */
public interface ColorPickerListener {
}
