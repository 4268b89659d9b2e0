package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;

import java.util.ArrayList;

/**
 * The original payload is never changed here. Edits are kept in separate add and remove lists, and
 * the displayed payload is rebuilt from all three on each call.
 */
public abstract class PayloadFormBase extends BasePropertySheet
{
    public static final String PAYLOAD_CONTEXT  = "workflow";
    public static final String PAYLOAD_FOR_PROCESS  = "payloadForProcess";

    // Whether the payload can be edited.
    private boolean readOnlyPayload = true;
    private String payloadId = null;
    private PayloadContent [] payloadContents = null;				// Original payload.
    private ArrayList displayPayloadContents = null;					// ArrayList of PayloadContent
    private ArrayList addPayloadContents = null;					// ArrayList of PayloadContent
    private ArrayList removePayloadContents = null;				// ArrayList of PayloadContent
    private String propertyPageId = null;
    
    public PayloadFormBase(boolean newProcess)
    {
        // A new process has an editable payload.
        if( newProcess )
        {
            this.setReadOnlyPayload( false );
        }
    }
    
    public String getPayloadContext()
    {
        return PayloadFormBase.PAYLOAD_CONTEXT;
    }
    
   /**
	* Get the property page id.
	*  
	* @return java.lang.String id string
	*/
	public String getPropertyPageId()
	{
		return propertyPageId;
	}
	
	/**
	* Set the property page id.
	*  
	* @param newPropertyPageId id string
	*/
	public void setPropertyPageId( String newPropertyPageId )
	{
		this.propertyPageId = newPropertyPageId;
	}

	public boolean getReadOnlyPayload()
	{
      return( this.readOnlyPayload );
    }
    
	public void setReadOnlyPayload( boolean readPayload )
	{
        this.readOnlyPayload = readPayload;
    }
    
    public String getPayloadId()
    {
        return payloadId;
    }
    
    public void setPayloadId( String newPayloadId )
    {
        // A copy of the id is stored. A null id throws NullPointerException.
        this.payloadId = new String( newPayloadId );
    }
    
    public PayloadContent [] getPayloadContents()
    {
        return payloadContents;
    }

    public void setPayloadContents( PayloadContent [] newPayloadContents )
    {
        payloadContents = newPayloadContents;
    }
    
    public ArrayList getAddPayloadContents()
    {
        return addPayloadContents;
    }

    public void setAddPayloadContents( ArrayList newAddPayloadContents )
    {
        addPayloadContents = newAddPayloadContents;
        setDirty(true);
    }
    
    public ArrayList getRemovePayloadContents()
    {
        return removePayloadContents;
    }

    public void setRemovePayloadContents( ArrayList newRemovePayloadContents )
    {
        removePayloadContents = newRemovePayloadContents;
        setDirty(true);
    }
    
    /**
     * An item already in the add list, or already in the original payload, is not added again. In
     * every case the first equal entry is taken off the remove list, so the item shows again.
     */
    public void addPayloadItem( PayloadContent payloadContent )
    {
        setDirty( true );
        // Check our current "add" content list first.
        if( null == addPayloadContents )
            addPayloadContents = new ArrayList();
        
        // This call does not do removal from the list if found.
        boolean bDoNotRemove = false;
        if( !this.isInList( payloadContent, this.addPayloadContents, bDoNotRemove ) )
        {
            // The item is not in the add list yet; add it unless it is already in the original payload.
            PayloadContent [] pc = this.getPayloadContents();
            boolean bInCMSPayloadList = false;
            if( null != pc )
            {
                for(int i=0; i<pc.length;i++)
                {
                    PayloadContent pcElement = pc[i];
                    if( pcElement.equals( payloadContent ) )
                    {
                        bInCMSPayloadList = true;
                        break;
                    }
                }
            }

            // If not in the cms list then show it.
            if( !bInCMSPayloadList )
                this.addPayloadContents.add( payloadContent );
        }
        
        // Remove the payload content from the remove list so it is displayed again.
        this.doRemoveFromRemoveList( payloadContent );
    }
    
    /**
     * The item stays in the add list or the original payload. It is only hidden when the display
     * list is built.
     */
    public void removePayloadItem( PayloadContent payloadItemToRemove )
    {
        setDirty( true );
        
        // Items in the remove list are hidden from the displayed payload.
        if( null == this.removePayloadContents )
            this.removePayloadContents = new ArrayList();
        
        this.removePayloadContents.add( payloadItemToRemove );
    }
    
    /**
     * Returns true when an item equal to the given one is in the list. With removal on, only that
     * first match is removed. A null or empty list gives false.
     */
    private boolean isInList( PayloadContent payloadItem, ArrayList searchList, boolean bDoRemoveWhenFound )
    {
        boolean notDisplay = false;
        if( null != searchList && searchList.size() >= 1 )
        {
            boolean done = false;
            for(int j = 0; j < searchList.size() && !done; j++)
            {
                PayloadContent removePayloadItem = (PayloadContent)searchList.get(j);
                if( removePayloadItem.equals(payloadItem) )
                {
                    done = true;
                    if( bDoRemoveWhenFound )
                        searchList.remove( j );
                    notDisplay = true;
                }
            }
        }
        return( notDisplay );
    }
    
    private void doRemoveFromRemoveList( PayloadContent payloadItem )
    {
        if( null != this.removePayloadContents && this.removePayloadContents.size() >= 1 )
        {
            boolean bDoRemoveWhenFound = true;
            if( this.isInList( payloadItem, removePayloadContents, bDoRemoveWhenFound ) )
            {
              // nothing to do.
            }
        }
    }
    
    /**
     * The same list object is cleared and refilled on every call, so a list returned earlier
     * changes too. Example: original [A, B], added [C], removed [B] gives [A, C].
     */
    public ArrayList getDisplayPayloadContents()
    {
        if( null != this.displayPayloadContents )
            this.displayPayloadContents.clear();
        
        if( null == this.displayPayloadContents )
            this.displayPayloadContents = new ArrayList();
        
        PayloadContent [] cmsPayloadContents = this.getPayloadContents();
        // First put stuff on display from what CMS settings are.
        if( cmsPayloadContents != null )
        {
            for(int i = 0; i < cmsPayloadContents.length; i++)
            {
                PayloadContent payloadItem = cmsPayloadContents[i];
                
                // Now check to be sure we are not in the list of payload items to remove.
                boolean bDoNotRemove = false;
                if( !this.isInList( payloadItem, this.removePayloadContents, bDoNotRemove ) )
                    this.displayPayloadContents.add( payloadItem );
            }
        }
        
        if( null != this.addPayloadContents && this.addPayloadContents.size() >= 1 )
        {
            for(int i = 0; i < this.addPayloadContents.size(); i++)
            {
                PayloadContent addPayloadItem = (PayloadContent)this.addPayloadContents.get(i);
                boolean bDoNotRemove = false;
                if( !this.isInList( addPayloadItem, this.removePayloadContents, bDoNotRemove ) )
                    this.displayPayloadContents.add( addPayloadItem );
            }
        }
        
        return( this.displayPayloadContents );
    }
}
