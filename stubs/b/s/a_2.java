// Stand-in for ActionOnlyNavDirections (shortened name b.s.a_2): an action id with no arguments.
package b.s;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public class a_2 implements NavDirections {
    final int actionId;

    public a_2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public int getActionId() {
        return actionId;
    }
}
