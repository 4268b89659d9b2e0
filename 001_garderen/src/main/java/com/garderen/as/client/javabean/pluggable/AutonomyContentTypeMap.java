package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class is responsible for the content type / attribute
 * definitions mappings for individual content types.
 * <p>
 * Note: This is a client UnManaged Object
 */
public class AutonomyContentTypeMap extends PersistableUnmanagedObject implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContentTypeMap.class);

    public AutonomyContentTypeMap()
    {
        // Each new instance starts with its own fresh AutonomyContentTypeMapData, which getData
        // later casts back to.
        super(new AutonomyContentTypeMapData());
    }

    /**
     * Update the attribute mappings for an object type
     */
    public static AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap map)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        // The whole map is sent to the Ops layer, and the change data it reports is returned
        // unchanged.
        return getLocalOps().updateByObjectType(map);
    }

    /**
     * Remove the attribute mapping for an individual object
     */
    public static void removeByContentManagementId(ManagedObjectVCMRef id)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        // Removal is fully delegated; no existence or permission check happens on this side before
        // the call.
        getLocalOps().removeByContentManagementId(id);
    }

    /**
     * Find an AutonomyContentTypeMap associated with an individual object
     */
    public static AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef id)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findByContentManagementId(id);
    }

    /**
     * Find an AutonomyContentTypeMap along with all attribute definitions
     */
    public static AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef id)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findAllAttrDefByContentManagementId(id);
    }

    /**
     * Find AutonomyContentTypeMap along with all attribute definitions by ObjectTypeRef
     */
    public static AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef type)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findAllAttrDefByObjectType(type);
    }

    /**
     * Find the attribute definition mappings of an ObjectTypeRef as a Hashtable
     */
    public static Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef type)
            throws ApplicationException, ValidationException
    {
        // The Hashtable comes straight from the Ops layer without copying or conversion, so its
        // keys and values are whatever that layer puts in.
        return getLocalOps().findAttrDefMappingHashtableByObjectType(type);
    }

    public AutonomyContentTypeMapData getData()
    {
        // The cast holds because the constructor supplies an AutonomyContentTypeMapData and
        // getDataObjectClass names the same class.
        return (AutonomyContentTypeMapData) getBaseData();
    }

    /**
     * Used internally to set the appropriate Ops interface implementation class.
     */
    protected Class getLogicInterface()
    {
        return(IAutonomyContentTypeMapOps.class);
    }

    /**
     * Used internally by <code>PersistableUnmanagedObject</code> to set the data object belonging to this object.
     */
    protected Class getDataObjectClass()
    {
        return(AutonomyContentTypeMapData.class);
    }

    private static IAutonomyContentTypeMapOps getLocalOps()
            throws ApplicationException
    {
        try
        {
            // A fresh Ops instance is requested from OpsFactory on every static call; none is
            // cached here.
            return((IAutonomyContentTypeMapOps)OpsFactory.create(IAutonomyContentTypeMapOps.class));
        }
        catch(ApplicationException ae)
        {
            // A factory failure is rethrown as a new ApplicationException with message "10", tied
            // to this class and keeping the original as its cause.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw ApplicationException.getOne(AutonomyContentTypeMap.class, mo, ae);
        }
    }

}
