/*
 * A single-method callback taking a view, so a lambda can implement it.
 */
package unnamed;

import android.view.View;

// An action on a view; true when it was carried out.
public interface ViewCommand {
    boolean dismissView(View view);
}
