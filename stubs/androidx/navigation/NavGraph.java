// Stand-in for the navigation runtime's NavGraph, beside this project's stand-in NavDestination: a
// graph of destinations, read from an XML resource (aapt has no res/navigation).
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public int startDestinationId;
    public final List<NavDestination> destinations = new ArrayList<>();

    /**
     * Reads a graph: the root's android:id and startDestination, then each child's android:id and
     * android:label.
     */
    public static NavGraph inflate(Context context, int xmlId) {
        NavGraph graph = new NavGraph();
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                NavDestination destination = graph;
                if (parser.getDepth() == 1) {
                    graph.startDestinationId = parser.getAttributeResourceValue(null, "startDestination", 0);
                } else {
                    destination = new NavDestination();
                    destination.parent = graph;
                    destination.label = context.getText(parser.getAttributeResourceValue(ANDROID, "label", 0));
                    graph.destinations.add(destination);
                }
                destination.id = parser.getAttributeResourceValue(ANDROID, "id", 0);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph", e);
        }
        return graph;
    }

    /** The destination matching a deep-link request; no destination of this graph declares one. */
    public NavDestination.DeepLinkMatch matchDeepLink(NavDeepLinkRequest request) {
        return null;
    }

    public static class Companion {
        /** The graph's start destination, followed down through nested graphs. */
        public static NavDestination findStartDestination(NavGraph graph) {
            NavDestination destination = graph;
            while (destination instanceof NavGraph) {
                destination = NavController.findDestination((NavGraph) destination, ((NavGraph) destination).startDestinationId);
            }
            return destination;
        }
    }
}
