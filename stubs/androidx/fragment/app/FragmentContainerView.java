// Stand-in for androidx's FragmentContainerView: in an l_2 activity it puts a NavHostFragment for its app:navGraph
// at its own id, and the fragments' views go into it.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.navigation.fragment.NavHostFragment;

import b.b.k.l_2;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int graph = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) graph = attrs.getAttributeResourceValue(i, 0);
        }
        while (!(context instanceof l_2) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof l_2 && graph != 0) {
            ((l_2) context).h().add(new NavHostFragment(graph, getId()), getId(), null);
        }
    }
}
