// Stands in for the app's build of Material's SwipeDismissBehavior (members renamed d and w()).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    // Told when the view has been dismissed; the owner sets it.
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public OnDismissListener listener;

    // Swipe direction: 0 start to end, 1 end to start, 2 any (the default).
    public int d = 2;

    // Whether the view may be dismissed; subclasses decide, the library's default is yes.
    public boolean w() {
        return true;
    }
}
