package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.AsynchronousActionOptions;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SetPublishDateActionOptions;

import java.util.Date;

/**
 * A managed bulk action that applies a (un)publish date to source
 * content type items.
 */
public class SetPublishDateBulkAction
    extends AbstractBulkAction<SystemBulkActionProvider>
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
     * The custom options content type marks this action as having its own options.
     * SystemBulkActionProvider.newOptions matches this TYPE to build
     * SetPublishDateBulkAction.Options.
     */
    public static final Type TYPE = (Type) new AbstractBulkAction.Type()
        .setName("Bulk Set Publish Date").setDescription("Sets scheduled publish and/or unpublish dates for selected items.")
        .setSystemOptionsContentTypeRef(AsynchronousActionOptions.CONTENT_TYPE_REF)
        .setCustomOptionsContentTypeRef(SetPublishDateActionOptions.CONTENT_TYPE_REF);
    /**
     * Defines a bulk action options instance interfacing with the set
     * publish date action options library content type.
     * 
     * @see Options
     */
    public static class Options
        extends AbstractBulkAction.Options
        implements AsynchronousAction.Options
    {
        // ---------------------------------------------------------------------------
        //                 U N I Q U E   S E R I A L   U I D
        //                            S T A T E M E N T
        // ---------------------------------------------------------------------------
        /**
         * The version id for serialization comparison.
         */
        private static final long serialVersionUID = -5356870173209347750L;
        /**
         * Returns the publication date.
         * 
         * @return the publication date
         */
        public Date getPublishDate()
        {
            return (Date) getCustomOption("publishDate");
        }
        /**
         * Assigns the publish date.
         * 
         * @see #getPublishDate()
         */
        public void setPublishDate(Date date)
        {
            setCustomOption("publishDate", date);
        }
        /**
         * Returns the unpublication date.
         * 
         * @return the unpublication date
         */
        public Date getUnpublishDate()
        {
            return (Date) getCustomOption("unpublishDate");
        }
        /**
         * Assigns the unpublish date.
         * 
         * @see #getUnpublishDate()
         */
        public void setUnpublishDate(Date date)
        {
            setCustomOption("unpublishDate", date);
        }
        /**
         * Reports whether to approve the item after the publish date is set.
         * 
         * @return the approval flag
         */
        public boolean isApprove()
        {
            Object value = getCustomOption("approve");
            
            if (value != null)
            {
                // The value is parsed through toString, so a stored Boolean and the text "true" in
                // any letter case both give true. Any other text gives false.
                return Boolean.valueOf(value.toString()).booleanValue();
            }
            
            // If no approve option was stored, approval is off.
            return false;
        }
        /**
         * Assigns the approval flag.
         * 
         * @see #isApprove()
         */
        public void setApprove(boolean approve)
        {
            setCustomOption("approve", approve);
        }
    }
    /**
     * {@inheritDoc}
     * 
     * @see Options
     */
    public boolean execute(ManagedObjectVCMRef itemId)
        throws Exception
    {
        // The cast requires that the options were created by the provider for this type.
        Options options = (Options) getOptions();
        ManagedObject managedObject = ManagedObject.findByContentManagementId(itemId);
        
        if (managedObject == null)
        {
            return false;
        }
        
        // Both dates are written on every run, whatever the options hold.
        managedObject.setPublishDate(options.getPublishDate());
        managedObject.setUnpublishDate(options.getUnpublishDate());
        
        // If option applied, approve the item
        if (options.isApprove())
        {
            // The status is set before the commit, so one commit stores the dates and the approval
            // together.
            managedObject.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        }
        
        managedObject.commit();
        return true;
    }
}
