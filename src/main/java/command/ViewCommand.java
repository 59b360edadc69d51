package command;

import android.view.View;

/**
 * An action performed on a view, such as an accessibility action; returns whether it was done.
 */
public interface ViewCommand {
    boolean dismiss(View view);
}
