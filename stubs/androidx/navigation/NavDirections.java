// Stand-in for androidx's NavDirections: an action id with the arguments for its destination.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    Bundle getArguments();

    int getActionId();
}
