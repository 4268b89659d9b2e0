package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

public class ObjectTypePersistor extends ExtensibleApplicationObjectPersistor
{

    private static final ContextLogger logger =
        LoggingManager.getContextLogger(ObjectTypePersistor.class);
    /**
     * Static, so every persistor instance shares one cache.
     */
    private static ObjectTypeCache otc = new ObjectTypeCache();

    /**
     * Commit an ObjectType instance to the database.  If the ObjectType has
     * structural changes, increment the version by 1; the version is restored
     * if the commit fails.
     * @param obj the ObjectType
     * @return saved ManagedObject instance
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    @Override
    public ManagedObject commit(ManagedObject obj)
        throws ApplicationException,
               AuthorizationException,
               ValidationException
    {
        ObjectType ot = (ObjectType)obj;
        AppObjectId oid = ot.getId();
        String id = (oid != null) ? oid.getId() : null;
        AsObjectType aot = AsObjectType.getInstance(id);

        // The cache is cleared before the database write, so it stays cleared even if the commit
        // fails.
        invalidateCache(aot, ot);

        // The original is kept so it can be restored. For example, version 7 is committed as 8 and
        // goes back to 7 if the commit throws.
        long originalVersion = ot.getData().getVersion();
        // New objects and non-structural edits keep their version.
        if (!ot.isNew() && ot.hasStructuralChanges())
        {
            ot.getData().setVersion(originalVersion + 1);
        }

        ManagedObject saved;
        try
        {
            saved = super.commit(ot);
        }
        catch (ApplicationException e)
        {
            ot.getData().setVersion(originalVersion);
            throw e;
        }
        catch (AuthorizationException e)
        {
            ot.getData().setVersion(originalVersion);
            throw e;
        }
        catch (ValidationException e)
        {
            ot.getData().setVersion(originalVersion);
            throw e;
        }

        // Cleared again after the write, so entries cached while it ran are dropped.
        invalidateCache(aot, ot);
        return saved;
    }

    /**
     * Committing an object-type or content-type definition clears the whole cache. Any other
     * object clears only its own entry.
     */
    private void invalidateCache(AsObjectType aot, ObjectType ot)
        throws ApplicationException
    {
        if (aot.isObjectType() || aot.isContentType())
        {
            try
            {
                otc.invalidate();
            }
            catch (VgnException e)
            {
                throw ApplicationException.getOne(
                    e.getErrorCode(), this, e.getMsgObject(), e);
            }

            if (logger.isDebugEnabled())
                logger.debug("removed all ots from ObjectTypeCache");
        }
        else
        {
            clearObjectTypeCache(ot);
        }
    }

    /**
     * Removes the given object from the ObjectTypeCache, using the first key
     * of its reference. Objects without a reference are ignored.
     * @param obj the object to remove from the cache
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public static void clearObjectTypeCache(ManagedObject obj)
        throws ApplicationException
    {
        if (logger.isDebugEnabled())
            logger.debug("clearObjectTypeCache(" + obj.getName() + ")");

            if (obj.getManagedObjectRef() != null)
            {
                AttributeData[] keys =
                    obj.getManagedObjectRef().getKeys();
                // Only the first key is used. A reference with an empty key array throws here.
                otc.invalidate(keys[0].getValue());

            if (logger.isDebugEnabled())
            {
                logger.debug("   removed ot with key[0]=" +
                    keys[0].getValue().toString() + ")");
            }
        }
        else if (logger.isDebugEnabled())
        {
            logger.debug("   ignored obj with no reference");
        }
    }

    /**
     * Clears the ObjectTypeCache on the referenced object.
     *
     * @param id the reference to the ObjectType instance to be cleared from
     *              the cache
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public static void clearObjectTypeCache(ObjectTypeRef id)
        throws ApplicationException
    {
        // The object is loaded to get its reference before its cache entry is cleared.
        ManagedObject mo = id.retrieveManagedObject();
        clearObjectTypeCache(mo);
    }

    @Override
    public void remove(ManagedObject iobj)
        throws ApplicationException,
               AuthorizationException,
               ValidationException
    {
        // The entry is invalidated before the removal, so it stays gone even if super.remove
        // fails.
        if (iobj.getManagedObjectRef() != null)
        {
            AttributeData[] keys =
                iobj.getManagedObjectRef().getKeys();

            otc.invalidate(keys[0].getValue());
        }

        super.remove(iobj);
    }

    public static ObjectType findById(ObjectTypeRef otRef)
        throws ApplicationException
    {
        // On a miss, the reference loads the ObjectType itself. That result is not put into the
        // cache here.
        ObjectType ot = (ObjectType) otc.get(otRef.getId());

        if (ot == null)
            ot = otRef.getObjectType();

        return ot;
    }

    /**
     * Retrieves ObjectTypes with primary keys as specified in the
     * given ManagedObjectRef array, using the ObjectTypeCache where possible.
     * The primary keys are retrieved from the key/value pairs of the ManagedObjectRef objects.
     * @param ids reference array of ManagedObjectRef
     * @param reqParams RequestParameters
     * @return ManagedObject array in the order of the given references.
     * @exception ApplicationException if there is an error during the find.
     */
    @Override
    public ManagedObject[] findByIds(ManagedObjectRef[] ids,
                                     RequestParameters reqParams)
        throws ApplicationException{
        logger.debug("entering findByIds(ManagedObjectRef[], RequestParameters)");
        // References are split three ways: found in the cache, carrying an object type ref so they
        // can be loaded directly, or needing their keys resolved to full refs first.
        ArrayList invalidMoRefsToSearchFor = new ArrayList(ids.length);
        ArrayList validMoRefsToSearchFor = new ArrayList(ids.length);
        ManagedObject mo = null;
        AttributeData[] keys = null;
        HashMap managedObjectMap = new HashMap(ids.length);
        HashSet invalidKeys = new HashSet(ids.length);

        // look up each reference in the cache first
        for (int i = 0; i < ids.length; i++)
        {
            mo = null;
            keys = ids[i].getKeys();
            // Only single-key references are looked up in the cache. Multi-key references always
            // go to the database.
            if(keys.length == 1) {
                mo = (ManagedObject)otc.get(keys[0].getValue());
                if (logger.isDebugEnabled())
                    logger.debug("Retrieved ObjectType from cache: " + mo);
            }

            if(mo!=null)
            {
                managedObjectMap.put(keys[0].getValue(), mo);
            }
            else if (ids[i].getObjectTypeRef() != null)
            {
                // not cached, but the reference already carries its object type
                validMoRefsToSearchFor.add(ids[i]);
            }
            else if (invalidKeys.add(keys[0].getValue().toString()))
            {
                invalidMoRefsToSearchFor.add(ids[i]);
            }
        }

        ManagedObjectRef[] moRefs = null;
        if (invalidMoRefsToSearchFor.size() != 0)
        {
            moRefs = (ManagedObjectRef[])
                invalidMoRefsToSearchFor.toArray(
                    new ManagedObjectRef[invalidMoRefsToSearchFor.size()]);
            // Returns the refs in the same order as passed in.
            moRefs = populateManagedObjectRefs(moRefs);
            for (int i = 0; i < moRefs.length; i++)
            {
                validMoRefsToSearchFor.add(moRefs[i]);
            }
        }

        ManagedObject[] mos = null;
        if (validMoRefsToSearchFor.size() != 0)
        {
            moRefs = (ManagedObjectRef[])
                validMoRefsToSearchFor.toArray(
                new ManagedObjectRef[validMoRefsToSearchFor.size()]);
            mos = super.findByIds(moRefs, null);
            // Check and put run under the class monitor that flushContentTypesFromCache also uses.
            // An entry is cached only if no other thread cached one first, but the freshly loaded
            // object is returned either way.
            synchronized(getClass())
            {
                for (int i = 0; i < mos.length; i++)
                {
                    ManagedObjectRef moRef = mos[i].getManagedObjectRef();
                    keys = moRef.getKeys();
                    Object firstKeyValue = keys[0].getValue();
                    if (otc.get(firstKeyValue) == null)
                    {
                        otc.put(firstKeyValue, mos[i]);
                    }
                    managedObjectMap.put(firstKeyValue, mos[i]);
                }
            }
        }

        // Results follow the order of ids and are matched on the first key value. Duplicate ids
        // share one object, and an id that was not found gives null.
        ManagedObject[] result = new ManagedObject[ids.length];

        for (int i = 0; i < ids.length; i++)
        {
            result[i] = (ManagedObject)managedObjectMap.get(ids[i].getKeys()[0].getValue());
        }

        logger.debug("leaving findByIds(ManagedObjectRef[], RequestParameters)");
        return result;
    }

    private ManagedObjectRef[] populateManagedObjectRefs
        (ManagedObjectRef[] managedObjectRefs) throws ApplicationException
    {
        int moRefsLength = managedObjectRefs.length;
        ManagedObjectRef[] outMoRefs = new ManagedObjectRef[moRefsLength];
        String outMoRefMapKey = null;
        // map to keep track of where in outMoRefs to place each ManagedObjectRef
        HashMap idPosMap = new HashMap(moRefsLength);
        // find the IDs corresponding to these Keys, using only keys[0]
        for (int i=0; i<moRefsLength; i++)
        {
            // findByIds passes each first key once, so every key has its own position.
            outMoRefMapKey = managedObjectRefs[i].getKeys()[0].getValue().toString();
            idPosMap.put(outMoRefMapKey,new Integer(i));
        }

        ManagedObjectMapData[] mapData = findManagedObjectMapsByIds(managedObjectRefs, null);

        int mapDataLength = mapData.length;
        // Every reference must resolve to exactly one map row. Any difference fails the whole call
        // with FINDER_ERROR.
        if (mapDataLength != moRefsLength)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("11",
                            managedObjectRefs.toString());
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
                                            this, mo);
        }

        Integer pos = null;
        // order the ManagedObjectRef in the out array
        for (int i=0; i<mapDataLength; i++)
        {
            outMoRefMapKey = mapData[i].getKeyString1();
            pos = (Integer)idPosMap.get(outMoRefMapKey);
            outMoRefs[pos.intValue()] = new ManagedObjectRef(mapData[i]);
        }

        return outMoRefs;
    }

    @Override
    public ManagedObject[] findByQuery(ObjectTypeRef objectTypeRef, String query,
                                       Object[] params, RequestParameters reqParams)
        throws ApplicationException
    {
        RequestParameters queryParams = reqParams;
        // The default parameters are used only to pick the query class and preprocess the OQL. The
        // DAO call and findByIds still receive the original reqParams, which may be null.
        if (queryParams == null)
        {
            // set default load on RequestParameters
            queryParams = new RequestParameters(true);
        }

        Class queryClass = getQueryClassFromTypeRef(objectTypeRef, queryParams);

        query = preProcessOQL(query, queryClass, queryParams);

        // call findByQuery (in database)
        ApplicationObjectData[] found = null;
        try
        {
            found = getDAOPersistor().findByQuery(
                queryClass, query, params, reqParams, null);
        }
        catch(PersistorFinderException e)
        {
            throw ApplicationException.getOne(null, null, null, e);
        }
        catch(PersistorConnectException e)
        {
            throw ApplicationException.getOne(null, null, null, e);
        }
        // create results managed objects
        ManagedObject[] results = new ManagedObject[found.length];
        // Each row is loaded by itself through findByIds, so every result goes through, and fills,
        // the ObjectTypeCache.
        for (int i = 0; i < found.length; i++)
        {
            // create ExtensibleApplicationObject
            ExtensibleApplicationObjectRef eaoRef =
                new ExtensibleApplicationObjectRef(objectTypeRef,
                 found[i].getId());
            // load each one with findByIds to use caches
            results[i] = findByIds(new ManagedObjectRef[]{eaoRef},
                                                         reqParams)[0];
        }

        return results;
    }

    /**
     * Clear all ObjectTypes that are of the ContentType class.
     * @throws ApplicationException
     */
    public void flushContentTypesFromCache()
        throws ApplicationException
    {
        // Uses the same monitor as findByIds. The exact-class test means subclasses of ContentType
        // are not cleared.
        synchronized(getClass())
        {
            Enumeration enu = otc.elements();

            while (enu.hasMoreElements())
            {
                Object obj = enu.nextElement();

                if (obj != null)
                {
                    if (obj.getClass() == ContentType.class)
                    {
                        clearObjectTypeCache((ManagedObject)obj);
                    }
                }
            }
        }
    }
}
