// Stand-in for the navigation runtime's NavGraph (shrunk name e1.s), which no registry here serves:
// a graph of destinations, read from an XML resource (aapt has no res/navigation).
package e1;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class s_2 extends r_2 {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The id of the start destination. */
    public int v;
    public final List<r_2> destinations = new ArrayList<>();

    /**
     * Reads a graph: the root's android:id and startDestination, then each child's android:id and
     * android:label.
     */
    public static s_2 inflate(Context context, int xmlId) {
        s_2 graph = new s_2();
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                r_2 destination = graph;
                if (parser.getDepth() == 1) {
                    graph.v = parser.getAttributeResourceValue(null, "startDestination", 0);
                } else {
                    destination = new r_2();
                    destination.l = graph;
                    destination.label = context.getText(parser.getAttributeResourceValue(ANDROID, "label", 0));
                    graph.destinations.add(destination);
                }
                destination.r = parser.getAttributeResourceValue(ANDROID, "id", 0);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph", e);
        }
        return graph;
    }

    /** The destination matching a deep-link request; no destination of this graph declares one. */
    public r_2.b_2 l(p_2 request) {
        return null;
    }

    public static class a_2 {
        /** The graph's start destination, followed down through nested graphs. */
        public static r_2 a(s_2 graph) {
            r_2 destination = graph;
            while (destination instanceof s_2) {
                destination = i_2.e((s_2) destination, ((s_2) destination).v);
            }
            return destination;
        }
    }
}
