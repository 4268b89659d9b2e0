/*
 * Stores and rebuilds an AutonomyContent aggregate across several tables: one main content row, an
 * optional object-reference row, and child rows for channels, taxonomy, referenced objects,
 * referenced GUIDs and referenced paths. setIdentifiers fills missing ids before insertData writes
 * the main row and then each child collection. removeData deletes the children before the main
 * row. loadData and the public finders rebuild whole aggregates through getAutonomyContent, which
 * looks up every child table by the content id. Each public finder opens its own Environ from
 * DaoUtil, closes its connection in a finally block, and returns an empty list without touching
 * the database when its input is null or empty.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AutonomyContentChannelData;
import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.common.AutonomyContentObjRefData;
import com.garderen.as.client.common.AutonomyContentReferencedGUIDData;
import com.garderen.as.client.common.AutonomyContentReferencedObjRefData;
import com.garderen.as.client.common.AutonomyContentReferencedPathData;
import com.garderen.as.client.common.AutonomyContentTaxonomyData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsAtmyContentChannelDao;
import com.garderen.as.server.persist.dao.AsAtmyContentDao;
import com.garderen.as.server.persist.dao.AsAtmyContentObjRefDao;
import com.garderen.as.server.persist.dao.AsAtmyContentReferencedGUIDDao;
import com.garderen.as.server.persist.dao.AsAtmyContentReferencedObjDao;
import com.garderen.as.server.persist.dao.AsAtmyContentReferencedPathDao;
import com.garderen.as.server.persist.dao.AsAtmyContentTaxonomyDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentChannelRow;
import com.garderen.cms.server.dao.AsAtmyContentObjRefRow;
import com.garderen.cms.server.dao.AsAtmyContentReferencedGUIDRow;
import com.garderen.cms.server.dao.AsAtmyContentReferencedObjRow;
import com.garderen.cms.server.dao.AsAtmyContentReferencedPathRow;
import com.garderen.cms.server.dao.AsAtmyContentRow;
import com.garderen.cms.server.dao.AsAtmyContentTaxonomyRow;
import com.garderen.cms.server.dao.DaoUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Persistor for AutonomyContent: the overridden hooks handle single-object save, remove and load,
 * and the public finders return IPagingList results whose elements are fully populated
 * AutonomyContent objects.
 */
public class AutonomyContentPersistor extends PersistableUnmanagedObjectPersistor
{
    @Override
    protected void setIdentifiers(PersistableUnmanagedObject uo) throws ApplicationException
    {
        // The cast assumes the caller only passes AutonomyContent instances; any other
        // PersistableUnmanagedObject fails here with a ClassCastException.
        AutonomyContent ac = (AutonomyContent)uo;
        // Collects the main data object and every child data object into one list so a single loop
        // can assign ids to all of them.
        List<ApplicationObjectData> dataObjects = new ArrayList<ApplicationObjectData>();
        dataObjects.add(ac.getData());
        // The obj-ref data may be null; the null check in the loop below skips it instead of
        // failing.
        dataObjects.add(ac.getData().getObjRefData());
        // Collections.addAll iterates each child array, so every child array getter must return an
        // array, possibly empty, rather than null.
        Collections.addAll(dataObjects, ac.getData().getChannelData());
        Collections.addAll(dataObjects, ac.getData().getTaxonomyData());
        Collections.addAll(dataObjects, ac.getData().getReferencedObjRefData());
        Collections.addAll(dataObjects, ac.getData().getReferencedGUIDData());
        Collections.addAll(dataObjects, ac.getData().getReferencedPathData());

        for (ApplicationObjectData dataObject : dataObjects)
        {
            // Only missing ids are generated, so an object that already has an id keeps it when
            // saved again.
            if ((dataObject != null) && (dataObject.getId() == null))
            {
                dataObject.setId(AppObjectId.generateNew());
            }
        }
    }


    @Override
    protected void insertData(Environ env, PersistableUnmanagedObject uo) throws ApplicationException, SQLException
    {
        AutonomyContent ac = (AutonomyContent)uo;
        AutonomyContentData acd = ac.getData();
        // The main content row is written first, and removeData deletes in the reverse order, so
        // child rows keyed by the content id never exist without their parent.
        AsAtmyContentDao.insert(env, AsAtmyContentDao.dataToRow(acd));
        AutonomyContentObjRefData acord = acd.getObjRefData();
        // The object-reference row is optional, so nothing is inserted for it when the data holds
        // none.
        if (acord != null)
        {
            AsAtmyContentObjRefDao.insert(env, AsAtmyContentObjRefDao.dataToRow(acord));
        }
        AutonomyContentChannelData[] accds = acd.getChannelData();
        // Each child array must be non-null; an empty array simply inserts no rows for that table.
        for(AutonomyContentChannelData accd : accds)
        {
            AsAtmyContentChannelDao.insert(env, AsAtmyContentChannelDao.dataToRow(accd));
        }
        AutonomyContentTaxonomyData[] actds = acd.getTaxonomyData();
        for(AutonomyContentTaxonomyData actd : actds)
        {
            AsAtmyContentTaxonomyDao.insert(env, AsAtmyContentTaxonomyDao.dataToRow(actd));
        }
        AutonomyContentReferencedObjRefData[] acrords = acd.getReferencedObjRefData();
        for(AutonomyContentReferencedObjRefData acrord : acrords)
        {
            AsAtmyContentReferencedObjDao.insert(env, AsAtmyContentReferencedObjDao.dataToRow(acrord));
        }
        AutonomyContentReferencedGUIDData[] acrgds = acd.getReferencedGUIDData();
        for(AutonomyContentReferencedGUIDData acrgd : acrgds)
        {
            AsAtmyContentReferencedGUIDDao.insert(env, AsAtmyContentReferencedGUIDDao.dataToRow(acrgd));
        }
        AutonomyContentReferencedPathData[] acrpds = acd.getReferencedPathData();
        for(AutonomyContentReferencedPathData acrpd : acrpds)
        {
            AsAtmyContentReferencedPathDao.insert(env, AsAtmyContentReferencedPathDao.dataToRow(acrpd));
        }
    }


    @Override
    protected void removeData(Environ env, PersistableUnmanagedObject umObj) throws ApplicationException, SQLException
    {
        // Converts the base data's AppObjectId into the ObjectId form that the DAO delete methods
        // take; the id must be set, or this line throws.
        ObjectId oid = new ObjectId(umObj.getBaseData().getId().getId());

        // Child tables are cleared first and the main row last, the mirror image of insertData's
        // order.
        AsAtmyContentReferencedPathDao.removeByContentId(env, oid);
        AsAtmyContentReferencedGUIDDao.removeByContentId(env, oid);
        AsAtmyContentReferencedObjDao.removeByContentId(env, oid);
        AsAtmyContentTaxonomyDao.removeByContentId(env, oid);
        AsAtmyContentChannelDao.removeByContentId(env, oid);
        AsAtmyContentObjRefDao.removeByContentId(env, oid);
        AsAtmyContentDao.removeByPrimaryKey(env, oid);
    }


    @Override
    protected PersistableUnmanagedObject loadData(Environ env, AppObjectId id) throws ApplicationException, SQLException
    {
        AsAtmyContentRow row = new AsAtmyContentRow();
        // findByPrimaryKey fills the supplied row and reports whether it was found; an unknown id
        // returns null rather than throwing.
        if (!AsAtmyContentDao.findByPrimaryKey(env, row, new ObjectId(id.getId())))
        {
            return null;
        }
        return getAutonomyContent(env, row);
    }


    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException
    {
        // Empty input returns an empty list without opening a database connection.
        if ((vcmRefs == null) || (vcmRefs.length == 0))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }

        ObjectId[] oids = new ObjectId[vcmRefs.length];
        for (int i = 0; i < vcmRefs.length; i++)
        {
            // Null or invalid refs become null entries, so position i in oids still matches
            // position i in vcmRefs.
            oids[i] = ((vcmRefs[i] == null) || (!vcmRefs[i].isValid())) ? null : vcmRefs[i].getObjectId();
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            // The DAO returns rows keyed by ObjectId, and getByContentManagementIds then puts them
            // in the order of the caller's refs.
            return getByContentManagementIds(env, vcmRefs, AsAtmyContentDao.findByContentManagementIds(env, oids));
        }
        catch (SQLException e)
        {
            // The final return null is reached only if throwSQLExceptionRead returns without
            // throwing.
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            // Close failures are swallowed, so they cannot replace the returned list or an
            // exception already in flight.
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }


    public IPagingList findContentInstancesByChannel(ChannelRef channelRef)
            throws ApplicationException
    {
        // A null or invalid channel ref returns an empty list without a query; otherwise the
        // channel's id becomes the DAO lookup key.
        if ((channelRef == null) || (!channelRef.isValid()))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            return getAutonomyContentObjects(env,
                    AsAtmyContentDao.findContentInstancesByChannel(env, new ObjectId(channelRef.getId())));
        }
        catch (SQLException e)
        {
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }


    public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)
            throws ApplicationException
    {
        // The GUID ref is checked for validity before its ObjectId is used as the lookup key.
        if ((guid == null) || (!guid.isValid()))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            return getAutonomyContentObjects(env,
                    AsAtmyContentDao.findContentInstancesReferencingGUID(env, guid.getObjectId()));
        }
        catch (SQLException e)
        {
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }


    public IPagingList findContentInstancesReferencingPlacementPath(String placementPath)
            throws ApplicationException
    {
        // Both null and zero-length paths count as empty input and skip the query.
        if ((placementPath == null) || (placementPath.length() == 0))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            return getAutonomyContentObjects(env,
                    AsAtmyContentDao.findContentInstancesReferencingPlacementPath(env, placementPath));
        }
        catch (SQLException e)
        {
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }

    public IPagingList findFilesByChannel(ChannelRef channelRef)
            throws ApplicationException
    {
        // Uses the same input checks as findContentInstancesByChannel, but queries the DAO's file
        // lookup for the channel instead.
        if ((channelRef == null) || (!channelRef.isValid()))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            return getAutonomyContentObjects(env,
                    AsAtmyContentDao.findFilesByChannel(env, new ObjectId(channelRef.getId())));
        }
        catch (SQLException e)
        {
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }

    public IPagingList findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException
    {
        // Returns early only when both inputs are empty; one non-empty input is enough to run its
        // query.
        if (((placementPaths == null) || (placementPaths.length == 0))
                && ((vcmRefs == null) || (vcmRefs.length == 0)))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            // The set merges rows found by path and by id. A row matched both ways is kept once
            // only if AsAtmyContentRow equality treats the two instances as equal, and the result
            // order follows set iteration, not input order.
            HashSet<AsAtmyContentRow> rowSet = new HashSet<>();

            if ((placementPaths != null) && (placementPaths.length > 0))
            {
                HashMap<String, AsAtmyContentRow> rowMap = AsAtmyContentDao.findFilesByPlacementPaths(env, placementPaths);
                rowSet.addAll(rowMap.values());
            }
            if ((vcmRefs != null) && (vcmRefs.length > 0))
            {
                ObjectId[] ids = new ObjectId[vcmRefs.length];
                for (int i = 0; i < vcmRefs.length; i++)
                {
                    // Unlike findByContentManagementIds, entries are not filtered here, so every
                    // element of vcmRefs must be non-null.
                    ids[i] = vcmRefs[i].getObjectId();
                }
                HashMap<ObjectId, AsAtmyContentRow> rowMap = AsAtmyContentDao.findFilesByContentManagementIds(env, ids);
                rowSet.addAll(rowMap.values());
            }
            ArrayList<AutonomyContent> acList = new ArrayList<>(rowSet.size());
            // Each merged row is expanded into a full aggregate, with one round of child-table
            // lookups per row.
            for (AsAtmyContentRow row : rowSet)
            {
                acList.add(getAutonomyContent(env, row));
            }
            return new ArrayPagingList(acList.toArray(new AutonomyContent[acList.size()]));
        }
        catch (SQLException e)
        {
            throwSQLExceptionRead(e, this);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // close failures are ignored
            }
        }
        return null;
    }


    private IPagingList getByContentManagementIds(Environ env, ManagedObjectVCMRef[] vcmRefs,
            HashMap<ObjectId, AsAtmyContentRow> rowMap)
            throws SQLException
    {
        // A null or empty map means no refs matched, so an empty list is returned without building
        // anything.
        if ((vcmRefs == null) || (vcmRefs.length == 0) || (rowMap == null) || (rowMap.isEmpty()))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        ArrayList<AutonomyContent> acList = new ArrayList<AutonomyContent>(vcmRefs.length);
        // Output follows the order of vcmRefs, skipping null, invalid and unmatched refs. For
        // example, refs [A, invalid, B, A] with rows for A and B give [A, B, A], so a repeated ref
        // yields a repeated object.
        for (ManagedObjectVCMRef vcmRef : vcmRefs)
        {
            if ((vcmRef != null) && (vcmRef.isValid()))
            {
                AsAtmyContentRow row = rowMap.get(vcmRef.getObjectId());
                if (row != null)
                {
                    acList.add(getAutonomyContent(env, row));
                }
            }
        }
        return new ArrayPagingList(acList.toArray(new AutonomyContent[acList.size()]));
    }


    /**
     * Wraps DAO rows in the order the DAO returned them; a null or empty row array gives an empty
     * list.
     */
    private IPagingList getAutonomyContentObjects(Environ env, AsAtmyContentRow[] rows)
            throws SQLException
    {
        if ((rows == null) || (rows.length == 0))
        {
            return new ArrayPagingList(new AutonomyContent[0]);
        }
        ArrayList<AutonomyContent> acList = new ArrayList<AutonomyContent>(rows.length);
        for (AsAtmyContentRow row : rows)
        {
            acList.add(getAutonomyContent(env, row));
        }
        return new ArrayPagingList(acList.toArray(new AutonomyContent[acList.size()]));
    }


    /**
     * Rebuilds one aggregate from its main row by querying each child table by the content id, six
     * child lookups per row. For example, a finder returning 10 rows issues 60 further queries.
     */
    private AutonomyContent getAutonomyContent(Environ env, AsAtmyContentRow acr)
            throws SQLException
    {
        // The main row's id is the key that every child table lookup below uses.
        ObjectId oid = acr.getId();
        AutonomyContentData acd = AsAtmyContentDao.rowToData(acr);
        AsAtmyContentObjRefRow acorr = AsAtmyContentObjRefDao.findByContentId(env, oid);
        if (acorr != null)
        {
            AutonomyContentObjRefData acord = AsAtmyContentObjRefDao.rowToData(acorr);
            // Each child data object gets a back link to the parent content data as well as being
            // attached to it.
            acord.setParentData(acd);
            acd.setObjRefData(acord);
        }
        AsAtmyContentChannelRow[] accrs = AsAtmyContentChannelDao.findByContentId(env, oid);
        // Each child DAO lookup is expected to return an array; no matching rows give a
        // zero-length array, which is stored as is.
        AutonomyContentChannelData[] accds = new AutonomyContentChannelData[accrs.length];
        for(int i = 0; i < accrs.length; i++)
        {
            accds[i] = AsAtmyContentChannelDao.rowToData(accrs[i]);
            accds[i].setParentData(acd);
        }
        acd.setChannelData(accds);
        AsAtmyContentTaxonomyRow[] actrs = AsAtmyContentTaxonomyDao.findByContentId(env, oid);
        AutonomyContentTaxonomyData[] actds = new AutonomyContentTaxonomyData[actrs.length];
        for(int i = 0; i < actrs.length; i++)
        {
            actds[i] = AsAtmyContentTaxonomyDao.rowToData(actrs[i]);
            actds[i].setParentData(acd);
        }
        acd.setTaxonomyData(actds);
        AsAtmyContentReferencedObjRow[] acrors = AsAtmyContentReferencedObjDao.findByContentId(env, oid);
        AutonomyContentReferencedObjRefData[] acrords = new AutonomyContentReferencedObjRefData[acrors.length];
        for(int i = 0; i < acrors.length; i++)
        {
            acrords[i] = AsAtmyContentReferencedObjDao.rowToData(acrors[i]);
            acrords[i].setParentData(acd);
        }
        acd.setReferencedObjRefData(acrords);
        AsAtmyContentReferencedGUIDRow[] acrgrs = AsAtmyContentReferencedGUIDDao.findByContentId(env, oid);
        AutonomyContentReferencedGUIDData[] acrgds = new AutonomyContentReferencedGUIDData[acrgrs.length];
        for(int i = 0; i < acrgrs.length; i++)
        {
            acrgds[i] = AsAtmyContentReferencedGUIDDao.rowToData(acrgrs[i]);
            acrgds[i].setParentData(acd);
        }
        acd.setReferencedGUIDData(acrgds);
        AsAtmyContentReferencedPathRow[] acrprs = AsAtmyContentReferencedPathDao.findByContentId(env, oid);
        AutonomyContentReferencedPathData[] acrpds = new AutonomyContentReferencedPathData[acrprs.length];
        for(int i = 0; i < acrprs.length; i++)
        {
            acrpds[i] = AsAtmyContentReferencedPathDao.rowToData(acrprs[i]);
            acrpds[i].setParentData(acd);
        }
        acd.setReferencedPathData(acrpds);

        // The populated data is wrapped in a new AutonomyContent, which is the object the finders
        // and loadData hand back.
        AutonomyContent ac = new AutonomyContent();
        ac.setData(acd);
        return ac;
    }
}
