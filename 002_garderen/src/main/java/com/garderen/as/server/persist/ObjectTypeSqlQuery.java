package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ObjectTypeProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.util.IObjectProp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Builds the SQL query for ObjectType searches based on
 * {@link com.garderen.as.client.common.Query}.
 * @see com.garderen.as.client.common.Query
 */
public class ObjectTypeSqlQuery extends ExtensibleObjectSqlQuery
{

    protected ObjectTypeSqlQuery(Query query,
                           AsObjectRequestParameters params)
    {
        super(query, params);
    }

     // ordering
    /**
     * Different from the superclass implementation of this method because it checks
     * the type of attribute first.
     * If the attribute is ObjectType specific, we add the ObjectProp to the object type
     * table, otherwise we use the superclass.
     */
    @Override
    protected void setOrderBy(IObjectProp p)
        throws ValidationException
    {
        // Properties that are not ObjectTypeProp are handled entirely by the superclass.
        if (!(p instanceof ObjectTypeProp))
        {
            super.setOrderBy(p);
            return;
        }

        ObjectTypeProp prop = (ObjectTypeProp) p;

        // Value 1 orders by name and 2 by displayName. Any other ObjectTypeProp value adds no
        // ordering and does not fall back to the superclass.
        switch (prop.getValue())
        {
            case 1:
                addOrderByColumn("name", getObjectTypeTable());
                break;

            case 2:
                addOrderByColumn("displayName", getObjectTypeTable());
                break;

            default:
        }
    }

    // where clause
    /**
     * Different from the superclass implementation of this method because it checks
     * the type of attribute first.
     * If the attribute is ObjectType specific, we add the ObjectProp to the object type
     * table, otherwise we use the superclass.
     */
    @Override
    protected  void setWhereTerm (WhereTerm term)
        throws ValidationException
    {
        IObjectProp p = term.getProp();

        if (p instanceof ObjectTypeProp)
        {
            ObjectTypeProp prop = (ObjectTypeProp) p;

            // Same mapping as setOrderBy. An unmatched ObjectTypeProp value adds no filter.
            switch (prop.getValue())
            {
                case 1:
                    addWhereTerm("name", getObjectTypeTable(), term);
                    break;

                case 2:
                    addWhereTerm("displayName", getObjectTypeTable(), term);
                    break;

                default:
            }
        }
        else
            super.setWhereTerm(term);
    }

    @Override
    protected void setPrimaryKey()
    {
        super.setPrimaryKey();
    }

    /**
     * Redefined to add the Join between ObjectType table and MoMap table
     */
    @Override
    protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
        throws ApplicationException
    {
        if (scalarJoin)
        {
            // The MoMap row is joined to the ObjectType row through keyString1 = id, and only for
            // scalar joins.
            addJoin("keyString1", getMoMapTable(), "id", getObjectTypeTable());
        }
        // Always passes true for initialized, whatever the caller passed.
        super.setJoins(allAttrs, scalarJoin, true);
    }

    @Override
    protected boolean isResultObjectFullyLoaded(ManagedObject mo)
    {
        // Only an instance of exactly ObjectType counts, not a subclass, and only when both system
        // and user data are returned in FULL.
        return mo.getClass().equals(ObjectType.class) &&
            getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
            getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
    }

    /**
     * Use the data from the result set to build an instance of ObjectType.
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     * @return Object
     */
    @Override
    protected Object getInstanceFromResults(HashMap results)
        throws ApplicationException,
               ValidationException
    {
        Object returnVal = null;

        // Get the ObjectType instance and return it
        ManagedObjectVCMRef otVCMRef = getContentManagementIdFromResults(results);
        // A missing instance fails with FINDER_ERROR instead of returning null.
        ObjectType ot = (ObjectType) ObjectType.findByContentManagementId(otVCMRef);

        if (ot == null)
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
                MsgObjectUtil.objectNotFound(otVCMRef));

        // In mapped mode the result is a property map, and the ObjectType itself is left
        // unchanged.
        if (isMappedDataReturnMode())
        {
            Map<String, Object> moProperties = AsObjectMappingConstants.convertToPropertyMap(ot);
            setInstanceFromResults(moProperties, results);

            returnVal = moProperties;
        }
        else
        {
            setInstanceFromResults(ot, results);
            // The values just copied from the result set are marked as not pending. Otherwise
            // ObjectTypeCache.get would treat the object as changed and replace its thread copy.
            ot.clearChanges();

            returnVal = ot;
        }

        return returnVal;
    }
}
