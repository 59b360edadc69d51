package view;

/**
 * A view's running property animation, kept per view in ViewHelper.animators.
 */
public final class PropertyAnimator {
}
