package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * This class provides helping functions that allow you to search for Content
 * instances in AS.
 * <p>
 * Note: This is a client UnManaged Object
 */
public class AutonomyContent extends PersistableUnmanagedObject implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContent.class);

    public AutonomyContent()
    {
        // Each new instance starts with its own fresh AutonomyContentData, which getData later
        // casts back to.
        super(new AutonomyContentData());
    }

    /**
     * Find AutonomyContent by Content Management ID
     */
    public static AutonomyContent findByContentManagementId(ManagedObjectVCMRef id)
            throws ApplicationException, ValidationException
    {
        // Wraps the single id in a one-element array so the lookup reuses the bulk finder.
        IPagingList ipl = findByContentManagementIds(new ManagedObjectVCMRef[]{id});
        // A null or empty result gives null instead of an exception. If several instances match,
        // only the first is returned.
        if (ipl != null && ipl.size()>0)
            return (AutonomyContent) ipl.get(0);
        return null;
    }

    /**
     * Find AutonomyContent(s) by Content Management IDs
     */
    public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findByContentManagementIds(ids);
    }

    /**
     * Find Content instances in a Channel.
     */
    public static IPagingList findContentInstancesByChannel(ChannelRef ref)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findContentInstancesByChannel(ref);
    }

    /**
     * Find Content instances that reference a specific <code>ManagedObjectVCMRef</code>.
     */
    public static IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findContentInstancesReferencingGUID(guid);
    }

    /**
     * Find Content instances that reference a specific placement path.
     */
    public static IPagingList findContentInstancesReferencingPlacementPath(String path)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findContentInstancesReferencingPlacementPath(path);
    }

    /**
     * Find File content instance contained in the Channel.
     */
    public static IPagingList findFilesByChannel(ChannelRef ref)
            throws ApplicationException, ValidationException
    {
        return getLocalOps().findFilesByChannel(ref);
    }

    /**
     * Find File content instances by an array of placement paths or an array of ManagedObjectVCMRef
     */
    public static IPagingList findFilesOfPlacementPathsOrIds(String[] placementPath,
            ManagedObjectVCMRef[] vcmRef) throws ApplicationException, ValidationException
    {
        // Both arrays go to the Ops layer unchanged; this method does not check them for null or
        // empty.
        return getLocalOps().findFilesOfPlacementPathsOrIds(placementPath, vcmRef);
    }

    public AutonomyContentData getData()
    {
        // The cast holds because the constructor supplies an AutonomyContentData and
        // getDataObjectClass names the same class.
        return (AutonomyContentData) getBaseData();
    }

    /**
     * Used internally to set the appropriate Ops interface implementation class.
     */
    protected Class getLogicInterface()
    {
        return(IAutonomyContentOps.class);
    }

    /**
     * Used internally by <code>PersistableUnmanagedObject</code> to set the data object belonging to this object.
     */
    protected Class getDataObjectClass()
    {
        return(AutonomyContentData.class);
    }

    private static IAutonomyContentOps getLocalOps()
            throws ApplicationException
    {
        try
        {
            // A fresh Ops instance is requested from OpsFactory on every static call; none is
            // cached here.
            return((IAutonomyContentOps)OpsFactory.create(IAutonomyContentOps.class));
        }
        catch(ApplicationException ae)
        {
            // A factory failure is rethrown as a new ApplicationException with message "10", tied
            // to this class and keeping the original as its cause.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw ApplicationException.getOne(AutonomyContent.class, mo, ae);
        }
    }

}
