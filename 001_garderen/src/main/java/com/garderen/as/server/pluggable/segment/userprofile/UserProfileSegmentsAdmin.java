/*
 * Administers a user profile segment group by returning the list of all segments from the
 * evaluator that the group's properties build. The evaluator is built on first use, so the first
 * call can throw a runtime exception if the XML configuration cannot be loaded.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.RemoteSegmentAdmin;

import java.util.List;

/**
 * Defines how a segment group is managed.
 * 
 */
public class UserProfileSegmentsAdmin extends RemoteSegmentAdmin<UserProfileSegmentsProperties> {

    public UserProfileSegmentsAdmin(UserProfileSegmentsProperties properties) {
        super(properties);
    }

    /**
     * Uses the evaluator to get all segments.
     */
    @Override
    public List<String> getAllSegments() throws AuthorizationException, ValidationException, ApplicationException {
        return getProperties().getEvaluator().getAllSegments();
    }
}
