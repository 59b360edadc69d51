package activity;

/**
 * Closes the colour dialog without a choice.
 */
public final class BackgroundColorCloseListener extends CancelClickListener {
}
