/*
 * Finds the type-level thumbnail for an object type. getThumbnail reads the type's default
 * thumbnail path, looks up the static file at that path and wraps it in a StaticFileResolver with
 * TYPE scope and this resolver's thumbnail class. If any step gives nothing, it takes the
 * type-scoped default for the thumbnail class from FileWrapperManager and merges the
 * visited-object lists.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

public class ManagedObjectTypeResolver extends ThumbnailResolver {
    private static final long serialVersionUID = 5621024713055383455L;
    private static final ContextLogger log = LoggingManager.getContextLogger(ManagedObjectTypeResolver.class);
    /**
     * May be null; getSourceId is then null and getThumbnail goes straight to the default.
     */
    private ObjectType objectType;

    public ManagedObjectTypeResolver(ObjectType ot, ThumbnailClass thumbnailClass) {
        setThumbnailClass(thumbnailClass);
        objectType = ot;
    }

    /**
     * @param objectType
     *            The objectType to set.
     */
    public void setObjectType(ObjectType objectType) {
        this.objectType = objectType;
    }

    /**
     * @return Returns the objectType.
     */
    public ObjectType getObjectType() {
        return objectType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.client.common.wrapper.ThumbnailResolver#getSourceId()
     */
    @Override
    public String getSourceId() {
        // The source id is the type's content management id, or null without a type.
        String ret = null;
        if (getObjectType() != null) {
            ret = getObjectType().getContentManagementId().getId();
        }
        return ret;
    }

    @Override
    public WrappedFile getThumbnail() throws ApplicationException, ValidationException, AuthorizationException {
        WrappedFile ret = null;
        if (this.getObjectType() != null) {
            String path = this.getObjectType().getData().getDefaultThumbnailPath();
            if (path != null) {
                StaticFile sf = findByPlacementPathNoFinderException(path);
                if (sf != null) {
                    StaticFileResolver sfwr = new StaticFileResolver(sf);
                    // The type's id is added to the shared visited list only when a static file is
                    // followed.
                    if (getSourceId() != null) {
                        getVisitedObjects().add(getSourceId());
                    }
                    sfwr.setVisitedObjects(this.getVisitedObjects());
                    sfwr.setThumbnailScope(ThumbnailScope.TYPE);
                    sfwr.setThumbnailClass(getThumbnailClass());
                    ret = sfwr.getThumbnail();
                }
            }
        }
        if (ret == null) {
            // natural object default thumbnail
            ret = FileWrapperManager.getInstance().getTypeScopedThumbnail(getThumbnailClass());
            ThumbnailResolver resolver = (ThumbnailResolver) ret.getThumbnailResolver();
            List<String> visitedObjects = this.getVisitedObjects();
            visitedObjects.addAll(resolver.getVisitedObjects());
            resolver.setVisitedObjects(visitedObjects);
        }
        return ret;
    }

    /**
     * placementPath lookup based on common Finder API Shortcut which returns
     * null upon FINDER_ERROR errorCode exception
     * 
     * @param placementPath
     * @return StaticFile or null
     * @throws ValidationException
     * @throws ApplicationException
     */
    private static StaticFile findByPlacementPathNoFinderException(String placementPath) throws ValidationException, ApplicationException {
        // Returns the first match for the path, or null when there are no results or the finder
        // fails with FINDER_ERROR; any other ApplicationException is rethrown.
        StaticFile sf = null;
        try {
            String[] pathArray = { placementPath };
            IPagingList ipl = StaticFile.findByPlacementPath(pathArray, RequestParameters.getImmutableInstanceTopRelationOnly());
            List results = ipl.asList();
            if (results.size() > 0) {
                sf = (StaticFile) results.get(0);
            }
            return sf;
        } catch (ApplicationException e) {
            if (!e.getErrorCode().equals(ASErrorCode.FINDER_ERROR)) {
                throw e;
            }
            return null;
        }
    }
}
