/*
 * Decides which segments of a group apply to the current request. init takes every segment from
 * the shared evaluator, asks getIncludedSegments for the ones that match, and splits the names
 * into a TRUE set of included segments and a FALSE set of excluded ones. getIncludedSegments first
 * sets each user profile provider found in the request context as a named context variable on the
 * evaluator. It then lets the evaluator judge the request.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.service.ProviderResolver;
import com.garderen.as.server.pluggable.segment.AbstractSegmentQuery;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.as.server.pluggable.segment.SegmentConfigSpELEvaluator;
import com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines how the segment group is queried.
 * 
 */
public class UserProfileSegmentsQuery extends AbstractSegmentQuery<UserProfileSegmentsProperties> implements ISegmentQuery {

    private static final ContextLogger log = LoggingManager.getContextLogger(ProviderResolver.class);

    public UserProfileSegmentsQuery(UserProfileSegmentsProperties properties) throws ValidationException {
        super(properties);
        // Called after super, so the base state is set up before the hook runs. It also runs
        // before any subclass constructor body.
        initializeEvaluator(properties);
    }

    /**
     * Sub-classes can customize the evaluator; the default implementation does
     * nothing.
     * @param properties 
     * @throws ValidationException 
     */
    protected void initializeEvaluator(UserProfileSegmentsProperties properties) throws ValidationException {
    }

    /**
     * Sub-classes can update the evaluator context variables.
     * 
     * @param rc
     */
    protected void updateEvaluator(RequestContext rc) {
        SegmentConfigSpELEvaluator evaluator = getProperties().getEvaluator();
        try {
            // Obtain the context providers and mix in what ever is available in the context
            for (UserProfileProvider provider : rc.getProviders(UserProfileProvider.class)) {
                // Each provider's profile is set under the provider's name, so the SpEL
                // expressions can refer to it.
                evaluator.setContextVariable(provider.getName(), provider.getUserProfile());
            }
        } catch (Exception e) {
            // The failure is logged and not rethrown, so evaluation still goes ahead with whatever
            // variables were set before it.
            log.error("Could not get UserProfile providers", e);
        }
    }

    /**
     * Splits all segments into included (TRUE) and excluded (FALSE) sets.
     */
    public Map<Boolean, Set<String>> mergeSegments(List<String> allSegments, List<String> includedSegments) {

        // includedSegments must not be longer than allSegments, because a negative initial
        // capacity makes the ArrayList constructor throw IllegalArgumentException.
        List<String> excludedSegments = new ArrayList<String>(allSegments.size() - includedSegments.size());

        // Example: all [a, b, c] and included [b] give excluded [a, c], so the result maps TRUE to
        // {b} and FALSE to {a, c}. contains scans the list, so this loop grows with the product of
        // the two list sizes.
        for (String segment : allSegments) {
            if (!includedSegments.contains(segment)) {
                excludedSegments.add(segment);
            }
        }

        Map<Boolean, Set<String>> segments = new HashMap<Boolean, Set<String>>();

        // The sets drop duplicates. An included name that is absent from allSegments still ends up
        // in the TRUE set.
        segments.put(Boolean.TRUE, new HashSet<String>(includedSegments));
        segments.put(Boolean.FALSE, new HashSet<String>(excludedSegments));

        return segments;
    }

    @Override
    public Map<Boolean, Set<String>> init(RequestContext rc) throws AuthorizationException, ValidationException, ApplicationException {

        // The context is checked first because getIncludedSegments dereferences it.
        assertNotNull(rc, "context");

        List<String> allSegments = getProperties().getEvaluator().getAllSegments();
        // No hints are passed, and this class's override ignores them anyway.
        List<String> includedSegments = getIncludedSegments(rc, null);

        return mergeSegments(allSegments, includedSegments);
    }

    /**
     * Override AbstractSegmentQuery to compute which segments have been
     * selected.
     */
    @Override
    protected List<String> getIncludedSegments(RequestContext rc, Set<String> hints) throws AuthorizationException, ValidationException, ApplicationException {

        // Must run before evaluation so the expressions see the profiles of the current request.
        updateEvaluator(rc);

        return getProperties().getEvaluator().getIncludedSegments(rc.getRequest());
    }
}
