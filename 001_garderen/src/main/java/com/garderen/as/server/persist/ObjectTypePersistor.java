package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsKeyDao;
import com.garderen.as.server.persist.dao.AsReferenceDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAttrDefDao;
import com.garderen.cms.server.dao.AsObjectTypeDao;
import com.garderen.cms.server.dao.AsReferenceRow;
import com.garderen.cms.server.dao.AsRelationDao;
import com.garderen.cms.server.dao.AsRelationRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Allows management of struct type objects.
 */
public class ObjectTypePersistor extends ExtensibleApplicationObjectPersistor
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ObjectTypePersistor.class);
    /**
     * One static cache shared by every persistor instance.
     */
    private static ObjectTypeCache otc = new ObjectTypeCache();

    /**
     * Puts ManagedObject into the database, filling out all of
     * its table data.
     *
     * @param mo ManagedObject
     * @return ManagedObject
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     */
    protected ManagedObject fullCommit(ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The cache is adjusted only after the commit returns. If the commit throws, the cache is
        // left untouched.
        mo = super.fullCommit(mo);
        manageObjectTypeCache((ObjectType)mo);
        return mo;
    }

    /**
     * Performs extra logic on the given ManagedObject to accommodate the schema
     * versioning.
     *
     */
    protected void managePreCommitAmendments(ManagedObject mo, boolean isNew)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        super.managePreCommitAmendments(mo, isNew);

        ObjectType ot = (ObjectType)mo;
        // Read after the superclass amendments. Example: an existing type at version 3 with
        // structural changes is committed as version 4.
        long originalVersion = ot.getData().getVersion();

        // Automatically increment the version number whenever a structural change is
        // made to an ObjectType.
        if ((!isNew) && ot.hasStructuralChanges())
            ot.getData().setVersion(originalVersion + 1);
    }

    /**
     * Creates the ManagedObject data (aspects and tables) in the database.
     *
     * @param env Environ
     * @param mo ManagedObject
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     * @throws SQLException For database related issues
     */
    protected void createObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException,
            SQLException
    {
        super.createObjectData(env, mo);

        ObjectTypeData otd = ((ObjectType)mo).getData();

        // The object type row is inserted before its dependent relation rows.
        AsObjectTypeDao.insert(env, AsObjectTypeDao.dataToRow(otd));
        insertRelations(env, otd);
    }

    /**
     * Updates the existing ManagedObject data (aspects and tables) in the database.
     *
     * @param env Environ
     * @param mo ManagedObject
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     * @throws SQLException For database related issues
     */
    protected void updateObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException,
            SQLException
    {
        super.updateObjectData(env, mo);

        ObjectTypeData otd = ((ObjectType)mo).getData();
        AsObjectTypeDao.updateByPrimaryKey(env, AsObjectTypeDao.dataToRow(otd));
        // Relations are replaced wholesale: all stored rows are deleted, then the current set is
        // reinserted.
        removeRelations(env, otd);
        insertRelations(env, otd);
    }

    /**
     * Handles an exception from the updateObjectData call.
     *
     * @param mo The object being persisted
     * @param e Standard Java Exception
     */
    protected void handleUpdateException(ManagedObject mo, Exception e)
    {
        super.handleUpdateException(mo, e);

        ObjectType ot = (ObjectType)mo;
        // Part of the DB update may have occurred if relations, attributes
        // or references were added.  So let's rollback the increment of the
        // schema version number.
        if (ot.hasStructuralChanges()) {
            // This undoes the increment from managePreCommitAmendments. Example: 4 goes back to 3.
            // It relies on hasStructuralChanges still being true at this point.
            rollbackVersion(ot);
        }
    }

    /**
     * Inserts an <code>ObjectType</code>'s relations, attribute definitions
     * and references into the database tables.
     *
     * @param env Environ
     * @param otd ObjectTypeData
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     * @throws SQLException For database related issues
     */
    private void insertRelations(Environ env, ObjectTypeData otd)
            throws ApplicationException, AuthorizationException, ValidationException,
            SQLException
    {
        RelationData[] relations = otd.getRelation();
        // Parents go in before children: relation, its attribute definitions, then references,
        // then each reference's keys. Empty arrays insert nothing.
        for (RelationData relation : relations) {
            AsRelationDao.insert(env, AsRelationDao.dataToRow(relation));

            AttributeDefinitionData[] attributes = relation.getAllAttributeDefinitions();
            for (AttributeDefinitionData attribute : attributes) {
                AsAttrDefDao.insert(env, AsAttrDefDao.dataToRow(attribute));
            }

            ReferenceData[] references = relation.getReference();
            for (ReferenceData reference : references) {
                AsReferenceDao.insert(env, AsReferenceDao.dataToRow(reference));

                KeyData[] keys = reference.getKey();
                for (KeyData key : keys) {
                    AsKeyDao.insert(env, AsKeyDao.dataToRow(key));
                }
            }
        }
    }

    /**
     * Rollback the version number of an ObjectType.
     *
     * @param ot ObjectType
     */
    private void rollbackVersion(ObjectType ot)
    {
        ot.getData().setVersion(ot.getData().getVersion() - 1);
    }

    /**
     * Fully removes the ManagedObject.
     *
     * @param mo ManagedObject
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     */
    public void fullRemove(ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Lots of issues can prevent the object from being successfully removed
        // from its database tables.  So, let's make sure we clear it from the cache.
        clearObjectTypeCache(mo);

        // The cache was cleared above first, so it stays clear even if this removal throws.
        super.fullRemove(mo);
    }

    protected void removeObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException,
            SQLException
    {
        ObjectTypeData otd = ((ObjectType)mo).getData();

        // Child rows are removed before the object type row, the reverse of insertion order, and
        // the superclass data last.
        removeRelations(env, otd);
        AsObjectTypeDao.removeByPrimaryKey(env, new ObjectId(otd.getId().getId()));
        super.removeObjectData(env, mo);
    }

    /**
     * Removes the <code>ObjectType</code>'s structure data; attribute
     * definitions, relations and references.
     *
     * @param env Environ
     * @param otd ObjectTypeData
     * @throws ApplicationException For Application Server related issues
     * @throws AuthorizationException For AS Authorization issues
     * @throws ValidationException For AS Validation issues
     * @throws SQLException For database related issues
     */
    private void removeRelations(Environ env, ObjectTypeData otd)
            throws ApplicationException, AuthorizationException, ValidationException,
            SQLException
    {
        ObjectId otid = new ObjectId(otd.getId().getId());

        // Keys are removed per reference, then references and attribute definitions per relation,
        // and finally all relations of the type.
        AsRelationRow[] relationRows = AsRelationDao.findByObjectTypeId(env, otid);
        for (AsRelationRow relationRow : relationRows) {
            AsReferenceRow[] referenceRows = AsReferenceDao.findByRelationId(env, relationRow.getId());

            for (AsReferenceRow referenceRow : referenceRows) {
                AsKeyDao.removeByReferenceId(env, referenceRow.getId());
            }

            ObjectId relationId = relationRow.getId();
            AsReferenceDao.removeByRelationId(env, relationId);
            AsAttrDefDao.removeByRelationId(env, relationId);
        }
        AsRelationDao.removeByObjectTypeId(env, otid);
    }

    /**
     * Ensures the cache is appropriately cleared when an <code>ObjectType</code>
     * is saved.
     */
    private void manageObjectTypeCache(ObjectType ot)
            throws ApplicationException
    {
        // is it a ContentType or AsObjectType.OBJECT_TYPE
        AppObjectId oid = ot.getId();
        // A null ID is passed through to AsObjectType.getInstance.
        String id = (oid != null) ? oid.getId() : null;
        AsObjectType aot = AsObjectType.getInstance(id);
        
        // Other types drop only their own two entries. Object and content types invalidate the
        // entire cache.
        if (!aot.isObjectType() && !aot.isContentType()) {
            clearObjectTypeCache(ot);
        }
        else {
            // Object types and content types invalidate the whole cache.
            otc.invalidate();
        }
    }

    /**
     * Clears the specified <code>ObjectType</code> from the cache.
     *
     * @param obj ManagedObject
     */
    public static void clearObjectTypeCache(ManagedObject obj)
            throws ApplicationException
    {
        if (obj == null)
        {
            return;
        }
        if (obj.getManagedObjectRef() == null)
        {
            return;
        }
        // Requires at least one key and an ObjectType instance. The first key value is the same ID
        // key putInCache stores under.
        AttributeData[] keys = obj.getManagedObjectRef().getKeys();
        otc.invalidate(keys[0].getValue());
        // Also clear the entry cached under the XML name.
        String OTXmlName = ((ObjectType)obj).getData().getName();       
        otc.invalidate(OTXmlName);

    }

    /**
     * Clears the specified <code>ObjectType</code> from the cache.
     *
     * @param id ObjectTypeRef
     */
    public static void clearObjectTypeCache(ObjectTypeRef id)
            throws ApplicationException
    {
        if (id == null)
        {
            return;
        }
        ObjectType ot = id.getObjectType();
        clearObjectTypeCache(ot);
    }

    /**
     * Flushes all <code>ContentType</code>s from the object type cache.
     */
    public void flushContentTypesFromCache()
            throws ApplicationException
    {
        // Locks on the runtime class, so subclasses hold separate locks. The exact class test
        // skips subclasses of ContentType.
        synchronized (getClass()) {
            // any ContentTypes in the Object type cache need to be flushed.
            for (Enumeration enu = otc.elements(); enu.hasMoreElements();) {
                Object obj = enu.nextElement();
                if ((obj != null) && (obj.getClass() == ContentType.class)) {
                    clearObjectTypeCache((ManagedObject)obj);
                }
            }
        }
    }

    public static ObjectType getFromCache(ObjectTypeRef otRef)
            throws ApplicationException
    {
        // Hits only when the ref ID equals the first key value that putInCache stored under.
        return (ObjectType)otc.get(otRef.getId());
    }

    public static ObjectType getFromCache(String xmlName)
            throws ApplicationException
    {
        return (ObjectType)otc.get(xmlName);
    }

    public static void putInCache(ObjectType ot)
            throws ApplicationException
    {
        // Proxies are skipped here, because ObjectTypeCache.put would throw for them.
        if (ot.isReadOnlyProxy()) {
            return;
        }
        
        // Each type is cached under two keys, and clearObjectTypeCache always invalidates both.
        otc.put(ot.getManagedObjectRef().getKeys()[0].getValue(), ot);
        // Also put by XML Name
        otc.put(ot.getData().getName(),ot);
    }

    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        ObjectType ot = (ObjectType)super.importXML(objectTypeRef, xmlString);
        int numTopRel = ot.getData().getTopRelationCount();
        // With more than one top relation, the default one is dropped. Example: a count of 2
        // removes the default.
        if (numTopRel > 1) {
            ot.getData().removeDefaultTopRelation();
        }
        return ot;
    }
}
