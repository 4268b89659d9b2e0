/*
 * Subclasses UserProfileSegmentsQuery and overrides both evaluator hooks, each only delegating to
 * the superclass, so queries behave the same but a subclass has a place for custom evaluator
 * setup.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * An example of extending this package.
 */
public class ExtendedUserProfileSegmentsQuery extends UserProfileSegmentsQuery {

    public ExtendedUserProfileSegmentsQuery(UserProfileSegmentsProperties properties) throws ValidationException {
        super(properties);
    }

    /**
     * Runs from the superclass constructor, before this class's own field initializers have run,
     * so it must not rely on fields declared here.
     */
    @Override
    protected void initializeEvaluator(UserProfileSegmentsProperties properties) throws ValidationException {
        super.initializeEvaluator(properties);
    }

    @Override
    protected void updateEvaluator(RequestContext rc) {
        super.updateEvaluator(rc);
    }
}
