/*
 * Supplies the three concrete pieces the base remote segment factory asks for: properties built
 * from a java.util.Properties, an admin, and a query. The admin and the query are given the same
 * properties object, so they share its cached evaluator. A subclass replaces one piece by
 * overriding one method, as the extended factory does for the query.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.AbstractRemoteSegmentFactory;

import java.util.Properties;

/**
 * Creates objects for managing or providing segment segmentation data.
 */
public class UserProfileSegmentsFactory extends AbstractRemoteSegmentFactory<UserProfileSegmentsProperties, UserProfileSegmentsAdmin, UserProfileSegmentsQuery> {

    @Override
    protected UserProfileSegmentsProperties newSegmentProperties(Properties properties) throws ValidationException {
        return new UserProfileSegmentsProperties(properties);
    }

    @Override
    protected UserProfileSegmentsAdmin newSegmentAdmin(UserProfileSegmentsProperties properties) {
        return new UserProfileSegmentsAdmin(properties);
    }

    @Override
    protected UserProfileSegmentsQuery newSegmentQuery(UserProfileSegmentsProperties properties) throws ValidationException {
        // The query constructor calls initializeEvaluator, so a ValidationException from that hook
        // surfaces here.
        return new UserProfileSegmentsQuery(properties);
    }
}
