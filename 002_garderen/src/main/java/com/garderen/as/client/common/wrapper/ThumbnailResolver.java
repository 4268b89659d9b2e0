/*
 * Resolves a default thumbnail file for a thumbnail class. getThumbnail takes the class's default
 * placement path and looks up the file ID in a static map that all instances share. On a miss it
 * queries static files by exact placement path and caches the first match's content-management ID.
 * It then stores that ID as its own source ID, adds it to its visited list, and wraps itself into
 * a WrappedFile that carries the placement path. A static initializer runs this lookup for every
 * ThumbnailClass value when the class loads, so later calls usually hit the map.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbnailResolver implements IThumbnailResolver {

    private static final long serialVersionUID = -7565810171833967091L;
    
    private static final ContextLogger log =
        LoggingManager.getContextLogger(ThumbnailResolver.class);
    
    /**
     * Starts null; the public constructor routes through setThumbnailClass, which replaces null
     * with SYSTEM, but the protected constructor leaves it null.
     */
    private ThumbnailClass thumbnailClass = null;
    /**
     * Defaults to TYPE, and setThumbnailScope ignores null, so this field never becomes null.
     */
    private ThumbnailScope thumbnailScope = ThumbnailScope.TYPE;
    /**
     * IDs already resolved along the current chain; setVisitedObjects stores the given list
     * itself, so several resolvers can append to one list.
     */
    private List<String> visitedObjects = new ArrayList<String>();
    /**
     * Set by getThumbnail to the resolved file ID just before the wrapped file is built.
     */
    protected String sourceId = null;

    // Cache of thumbnail file IDs 
    private static Map<ThumbnailClass, String> fileIdMap =
        Collections.synchronizedMap(new HashMap<ThumbnailClass, String>());
    
    // Pre-load the thumbnail fileIds map
    static {
        // Runs once at class load, after fileIdMap is initialized above; each throwaway resolver's
        // lasting effect is the entry it puts into the shared map.
        for (ThumbnailClass thumbnailClass : ThumbnailClass.values()) {
            try {
                WrappedFile wf = 
                    new ThumbnailResolver(thumbnailClass).getThumbnail();
                log.debug("Initialized " + thumbnailClass + " default thumbnail " + 
                    thumbnailClass.getDefaultFile() + " id " + wf.getSourceId());
            } catch (Exception e) {
                // A failure for one class, such as the IllegalStateException when no file matches,
                // is only logged, so the loop continues and later calls query again.
                if (log.isErrorEnabled()) {
                    log.error(e);
                }
            } // end try-catch
        }
    }
    
    /**
     * Hands out the live synchronized map itself, so callers read and change the shared cache.
     */
    public static Map<ThumbnailClass, String> getFileIdMap() {
        return fileIdMap;
    }

    /**
     * Leaves thumbnailClass null, so getThumbnail here would use the hard-coded generic path and
     * look up the cache under a null key.
     */
    protected ThumbnailResolver() {}
    
    public ThumbnailResolver(ThumbnailClass thumbnailClass) {
        setThumbnailClass(thumbnailClass);
    }
    
    public List<String> getVisitedObjects() {
        return visitedObjects;
    }

    public void setVisitedObjects(List<String> visitedObjects) {
        this.visitedObjects = visitedObjects;
    }

    public ThumbnailClass getThumbnailClass() {
        return thumbnailClass;
    }
    
    protected void setThumbnailClass(ThumbnailClass thumbnailClass) {
        // Null maps to SYSTEM, so instances built by the public constructor always hold a class.
        if (thumbnailClass == null) {
            this.thumbnailClass = ThumbnailClass.SYSTEM;
        } else {
            this.thumbnailClass = thumbnailClass;
        }
    }

    public ThumbnailScope getThumbnailScope() {
        return thumbnailScope;
    }

    public void setThumbnailScope(ThumbnailScope scope) {
        if (scope != null) {
            thumbnailScope = scope;
        }        
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String id) {
        sourceId = id;
    }

    public WrappedFile getThumbnail() throws ApplicationException, ValidationException, AuthorizationException {
        
        // Get the placement path of the default thumbnail
        String placementPath = "/VgnExtConsole/Thumbnails/generic_thumbnail_128.png";
        // False only for instances made by the protected constructor; otherwise the class's own
        // default file replaces the generic path.
        if (getThumbnailClass() != null) {
            placementPath = getThumbnailClass().getDefaultFile();
        }
        // Load the thumbnail into the map
        String id = getFileIdMap().get(getThumbnailClass());
        // A cache miss triggers a database lookup by exact placement path.
        if (id == null) {

            StaticFileDBQuery query = new StaticFileDBQuery();
    
            StaticFileWhereClause where = new StaticFileWhereClause();
            where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
            query.addWhereClause(where);
            
            // Only the first hit's ID is used from this query.
            RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
            
            IPagingList ipl = QueryManager.execute(query, rp);
            // No match leaves id null, which the check below turns into an IllegalStateException;
            // nothing is cached, so the next call queries again.
            if (ipl != null && ipl.size() > 0) {
                StaticFile staticFile = (StaticFile)ipl.get(0);
                id = staticFile.getContentManagementId().getId();
                
                // Add the thumbnail to the file ID map
                getFileIdMap().put(getThumbnailClass(), id);
            } // end if
            
        } // end if
        // Ensure that thumbnail was found
        if (id == null) {
            throw new IllegalStateException("Unable to find default thumbnail file " + placementPath);
        }
        // Create the wrapped file for the default thumbnail
        setSourceId(id);
        // sourceId is set first, so the resolver passed in here already carries the resolved ID.
        WrappedFile wrappedFile = new WrappedFile(this);
        // Appends to this resolver's visited list, which may be shared with other resolvers.
        visitedObjects.add(getSourceId());

        // Set the placement path value so the wrapped file can compute an URL
        // for the default thumbnail
        wrappedFile.setPlacementPath(placementPath);
        return wrappedFile;
    }
    
}
