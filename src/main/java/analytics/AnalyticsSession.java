/*
 * Holds a single static analytics session and the list of events transformed for it. start() must
 * run first: it replaces the session and installs a fresh empty event list. getTransformedEvents
 * throws until start() or the setter has supplied that list.
 */
package analytics;

import app.db.Preconditions;

import com.facebook.internal.e0_2;
import com.facebook.k0_2;
import com.facebook.w_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import runtime.Intrinsics;

public abstract class AnalyticsSession {
    public static SessionInfo session;
    public static List transformedEvents;
    public static int eventCount;

    /**
     * HTTP 200 and 202 count as success, while 503, 504 and 429 are kept apart as the codes worth
     * retrying.
     */
    public static final HashSet successStatusCodes = Preconditions.newHashSet(new Integer[]{200, 202});
    public static final HashSet retryStatusCodes = Preconditions.newHashSet(new Integer[]{503, 504, 429});

    public static final void start(String applicationId, String url, String userId) {
        Intrinsics.checkNotNullParameter(url, "url");
        com.facebook.internal.c_2 settings = e0_2.d;
        w_2.h(k0_2.APP_EVENTS);
        // Each call discards any earlier session and any events already collected, because a new
        // empty list replaces the old one.
        session = new SessionInfo(applicationId, url, userId);
        transformedEvents = new ArrayList();
    }

    /**
     * Throws through the runtime helper, instead of returning null, while the list is still unset.
     */
    public static List getTransformedEvents() {
        List transformedEvents = AnalyticsSession.transformedEvents;
        if (transformedEvents == null) {
            Intrinsics.throwUninitialized("transformedEvents");
            throw null;
        }
        return transformedEvents;
    }

    public static void setTransformedEvents(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        transformedEvents = list;
    }
}
