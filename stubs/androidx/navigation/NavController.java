// Stand-in for androidx's NavController: reads the graph from res/xml (fragment destinations, actions with
// app:destination, app:popUpTo, app:popUpToInclusive), keeps the back stack and moves between fragments.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NavController {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    final FragmentManager fragments;
    final int container;
    int graph;
    final HashMap<Integer, String> classes = new HashMap<>();
    // action id -> {source destination (0 for a global action), destination, popUpTo, popUpToInclusive}
    final HashMap<Integer, int[]> actions = new HashMap<>();
    final ArrayList<Fragment> stack = new ArrayList<>();
    final ArrayList<Integer> ids = new ArrayList<>();

    // Reads the graph and shows its start destination.
    public NavController(Context context, FragmentManager fragments, int graphRes, int container) {
        this.fragments = fragments;
        this.container = container;
        int start = 0;
        int source = 0;
        try (XmlResourceParser parser = context.getResources().getXml(graphRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals("fragment")) source = 0;
                if (event != XmlPullParser.START_TAG) continue;
                int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                switch (parser.getName()) {
                    case "navigation":
                        graph = id;
                        start = value(parser, "startDestination");
                        break;
                    case "fragment":
                        source = id;
                        classes.put(id, parser.getAttributeValue(ANDROID, "name"));
                        break;
                    case "action":
                        actions.put(id, new int[] {source, value(parser, "destination"), value(parser, "popUpTo"),
                                value(parser, "popUpToInclusive")});
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        push(start, null);
    }

    // A reference or a boolean/int value of an app: attribute, 0 when absent or false.
    static int value(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                int reference = parser.getAttributeResourceValue(i, 0);
                return reference != 0 ? reference : parser.getAttributeIntValue(i, 0);
            }
        }
        return 0;
    }

    // navigate: the action must belong to the current destination or to the graph. popUpTo first pops the
    // stack down to that destination (the whole stack for the graph), then the current fragment's view goes
    // and the destination is shown with the directions' arguments.
    public void a(NavDirections directions) {
        int[] action = actions.get(directions.getActionId());
        int current = ids.get(ids.size() - 1);
        if (action == null || action[0] != 0 && action[0] != current) {
            throw new IllegalArgumentException("Navigation action " + directions.getActionId()
                    + " cannot be found from the current destination " + current);
        }
        int popUpTo = action[2];
        if (popUpTo != 0 && (popUpTo == graph || ids.contains(popUpTo))) {
            while (!ids.isEmpty()) {
                int top = ids.get(ids.size() - 1);
                if (top == popUpTo && action[3] == 0) break;
                pop();
                if (top == popUpTo) break;
            }
        }
        if (!stack.isEmpty()) fragments.hide(stack.get(stack.size() - 1));
        push(action[1], directions.getArguments());
    }

    // popBackStack: destroys the top fragment and shows the one below; false (nothing done) on the last one.
    public boolean b() {
        if (stack.size() < 2) return false;
        pop();
        fragments.add(stack.get(stack.size() - 1), container, null);
        return true;
    }

    void pop() {
        ids.remove(ids.size() - 1);
        fragments.remove(stack.remove(stack.size() - 1));
    }

    void push(int destination, Bundle arguments) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(classes.get(destination)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        stack.add(fragment);
        ids.add(destination);
        fragments.add(fragment, container, arguments);
    }
}
