/*
 * Base for resolvers that map a managed object to its wrapped files. Factory methods choose the
 * concrete resolver: static files get a StaticFileResolver and other managed objects get a
 * resolver from WrapperSettingsManager. A helper looks up stored static files by placement path.
 * getThumbnail and getWrappedFileForFormat both route to the subclass's getWrappedFile, so
 * overriding that one method changes all three.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.List;

public abstract class WrappedFileResolver extends ThumbnailResolver implements
        IWrappedFileResolver
{
    private static final long serialVersionUID = -3317311795635338250L;

    /**
     * @param mo
     *            ManagedObject
     * @return WrappedFileResolver
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static WrappedFileResolver getInstance(ManagedObject mo)
            throws ApplicationException, ValidationException
    {
        // Returns null for a null object, since isInstance is false for null.
        WrappedFileResolver ret = null;

        if (StaticFile.class.isInstance(mo))
        {
            ret = new StaticFileResolver((StaticFile) mo);
        }
        else if (ManagedObject.class.isInstance(mo))
        {
            ret = WrapperSettingsManager.getInstance().getWrapperResolver(mo);
        }

        return ret;
    }

    /**
     * @param managedObjectId
     * @return WrappedFileResolver
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static WrappedFileResolver getInstance(String managedObjectId)
            throws ValidationException, ApplicationException
    {
        WrappedFileResolver ret = null;
        if (managedObjectId != null)
        {
            // The resolver kind is chosen from the id suffix, "STFL" for static files and "RCRD"
            // for records; any other suffix, or a null id, gives null.
            if (managedObjectId.endsWith("STFL"))
            {
                ret = new StaticFileResolver(managedObjectId);
            }
            else if (managedObjectId.endsWith("RCRD"))
            {
                ret = WrapperSettingsManager.getInstance().getWrapperResolver(managedObjectId);
            }
        }
        return ret;
    }

    /**
     * The default has no formats and returns a fresh empty list on each call.
     */
    public List<WrappedFileFormat> getWrappedFileFormats(
            WrappedFileType wrappedFileType) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        return new ArrayList<WrappedFileFormat>();
    }

    /**
     * Find StaticFile based on placement path
     * 
     * @param placementPath
     *            Placement Path
     * @param rp
     *            RequestParameters
     * @return StaticFile
     * @throws ApplicationException
     *             ApplicationException
     * @throws ValidationException
     *             ValidationException
     */
    public static StaticFile findStaticFileByPlacementPath(String placementPath,
            RequestParameters rp) throws ApplicationException, ValidationException
    {
        // A null path returns null without querying.
        StaticFile ret = null;

        if (placementPath != null)
        {
            // search for static files with the given placement path
            StaticFileDBQuery query = new StaticFileDBQuery();
            StaticFileWhereClause where = new StaticFileWhereClause();
            where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
            query.addWhereClause(where);

            // Matches the placement path exactly; when several static files share it, the first in
            // query order is returned, and no match gives null.
            List list = QueryManager.execute(query, rp).asList();

            // return first Static File in the list
            if (list.size() > 0)
            {
                ret = (StaticFile) list.get(0);
            }
        }

        return ret;
    }

    /**
     * Final, so every thumbnail request goes through getWrappedFile with the THUMBNAIL type; this
     * is how WMMResolver's status-based thumbnails are reached.
     */
    @Override
    public final WrappedFile getThumbnail() throws ApplicationException,
            ValidationException, AuthorizationException
    {
        return getWrappedFile(
                com.garderen.as.client.common.wrapper.WrappedFileType.THUMBNAIL);
    }

    /**
     * The default ignores formatId and returns the same file that getWrappedFile gives for that
     * type.
     */
    @Override
    public WrappedFile getWrappedFileForFormat(
            WrappedFileType wrappedFileType, String formatId)
            throws ValidationException, ApplicationException,
            AuthorizationException
    {
        return getWrappedFile(wrappedFileType);
    }
}
