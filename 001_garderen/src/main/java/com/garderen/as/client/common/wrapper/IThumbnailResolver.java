package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.List;

/**
 * Finds the thumbnail file of an object or of a type of objects; the id of the object whose
 * file it found is its source id.
 */
public interface IThumbnailResolver {

    public WrappedFile getThumbnail() throws ApplicationException, ValidationException, AuthorizationException;

    public String getSourceId();

    /**
     * The ids of the objects already visited while resolving, so that a chain of resolvers does
     * not loop.
     */
    public List<String> getVisitedObjects();

    public ThumbnailScope getThumbnailScope();

    public ThumbnailClass getThumbnailClass();
}
