/*
 * Base for resolvers that produce wrapped files for managed objects. Static factories choose the
 * resolver: static files get a StaticFileResolver and other managed objects go through the wrapper
 * settings manager, with string IDs routed by their suffix. getThumbnail is redirected from the
 * inherited default-thumbnail lookup to getWrappedFile with the THUMBNAIL type. Format listing
 * defaults to an empty list, and format-specific lookup defaults to the format-less result. A
 * static helper finds a static file by exact placement path.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.List;

public abstract class WrappedFileResolver extends ThumbnailResolver implements IWrappedFileResolver {

    private static final long serialVersionUID = -3317311795635338250L;
    
    public static WrappedFileResolver getInstance(ManagedObject mo) throws ApplicationException, ValidationException {
        WrappedFileResolver ret = null;
        
        // A null mo fails both isInstance checks, so the result is null.
        if (StaticFile.class.isInstance(mo)) {
            ret = new StaticFileResolver((StaticFile)mo);
        } else if (ManagedObject.class.isInstance(mo)) {
            ret = WrapperSettingsManager.getInstance().getWrapperResolver(mo);
        }
        
        return ret;
    }
    
    public static WrappedFileResolver getInstance(String managedObjectId) throws ValidationException, ApplicationException {
        WrappedFileResolver ret = null;
        
        if (managedObjectId != null) {
            
            // Only the suffix decides: STFL goes to a static file resolver and RCRD to the
            // settings manager, while any other suffix or a null ID returns null.
            if (managedObjectId.endsWith("STFL")) {
                ret = new StaticFileResolver(managedObjectId);
            } else if (managedObjectId.endsWith("RCRD")) {
                ret = WrapperSettingsManager.getInstance().getWrapperResolver(managedObjectId);
            }
        }
        
        return ret;
    }
    
    public List<WrappedFileFormat> getWrappedFileFormats(WrappedFileType wrappedFileType)
        throws ApplicationException, ValidationException, AuthorizationException {
        // Default is a fresh empty list on each call, so callers may add to it.
        return new ArrayList<WrappedFileFormat>();
    }
    
    public static StaticFile findStaticFileByPlacementPath(String placementPath, RequestParameters rp)
        throws ApplicationException, ValidationException {
        StaticFile ret = null;
        
        if (placementPath != null) {

            StaticFileDBQuery query = new StaticFileDBQuery();
    
            StaticFileWhereClause where = new StaticFileWhereClause();
            where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
            query.addWhereClause(where);
            
            // The first match wins if several files share the path; a null path skips the query
            // and returns null.
            IPagingList ipl = QueryManager.execute(query, rp);
            
            if (ipl.size() > 0) {
                ret = (StaticFile)ipl.get(0);
            }
        }
        
        return ret;
    }
    
    // The thumbnail is resolved as a wrapped file of the thumbnail type
    @Override
    public final WrappedFile getThumbnail() throws ApplicationException, ValidationException, AuthorizationException {
        // Being final, subclasses shape thumbnails only through getWrappedFile, and the parent's
        // cached default lookup is never used for them.
        return getWrappedFile(WrappedFileType.THUMBNAIL);
    }
    
    public WrappedFile getWrappedFileForFormat(WrappedFileType wrappedFileType, String formatId)
        throws ValidationException, ApplicationException, AuthorizationException {
        // formatId is ignored by default, so the result matches the format-less request.
        return getWrappedFile(wrappedFileType);
    }    
}
