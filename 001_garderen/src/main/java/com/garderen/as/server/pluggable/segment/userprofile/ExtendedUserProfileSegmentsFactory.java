/*
 * Subclasses the user profile segment factory so that its query hook builds an
 * ExtendedUserProfileSegmentsQuery, while properties and admin creation stay inherited.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ValidationException;

/**
 * An example of extending this package.
 */
public class ExtendedUserProfileSegmentsFactory extends UserProfileSegmentsFactory {

    @Override
    protected ExtendedUserProfileSegmentsQuery newSegmentQuery(UserProfileSegmentsProperties properties) throws ValidationException {
        return new ExtendedUserProfileSegmentsQuery(properties);
    }
}
