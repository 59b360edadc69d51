package activity;

/**
 * Closes the colour dialog without a choice.
 */
public final class BrushColorCloseListener extends CancelClickListener {
}
