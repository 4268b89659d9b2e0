package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.AsynchronousActionOptions;
import com.garderen.as.client.javabean.ManagedObject;

/**
 * A bulk action that marks items as "Approved".
 */
public class ApproveBulkAction extends AbstractBulkAction
{
    // -------------------------------------------------------------------------------
    //                   U N I Q U E   S E R I A L   U I D
    //                            S T A T E M E N T
    // -------------------------------------------------------------------------------
    /**
     * Unique serial id for this class.
     */
    private static final long serialVersionUID = 3546039704664264790L;

    /**
     * The provider selects this action by comparing against this shared TYPE instance with equals.
     */
    public static final Type TYPE = (Type) new AbstractBulkAction.Type()
        .setName("Bulk Approve")
        .setDescription("Sets selected content items status to approved.")
        .setSystemOptionsContentTypeRef(AsynchronousActionOptions.CONTENT_TYPE_REF);
    /**
     * {@inheritDoc}
     */
    public boolean execute(ManagedObjectVCMRef itemId)
        throws Exception
    {
        ManagedObject managedObject = ManagedObject.findByContentManagementId(itemId);
        
        if (managedObject == null)
        {
            // A missing item reports failure and changes nothing.
            return false;
        }
        
        managedObject.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        // The status change is stored only by this commit.
        managedObject.commit();
        
        return true;
    }
}
