package com.garderen.as.ui.cm.multicoe.handler;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * default IMultiCOEHandler
 */
public class DefaultMultiCOEHandler implements IMultiCOEHandler {

	/**
	 * get attribute value from the master content instance
	 * @param request
	 * @param userObject 
	 *            current MultiCOEUserObject object
	 * @param sourceAttrName current source attribute name
	 * @param targetContentInstance
	 *            current target object instance
	 * @param targetAttrName current target field name
	 * @return value of the source attribute in the master content instance, or null
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 */	
	public Object getTargetAttributeValue(HttpServletRequest request, MultiCOEUserObject userObject, String sourceAttrName, ContentInstance targetContentInstance, String targetAttrName)
            throws ApplicationException
    {
        // The result stays null when there is no master instance or no source attribute name.
        Object ret = null;

        // copy from master COE
        ContentInstance masterContentInstance = userObject.getMasterContentInstance();
        if (masterContentInstance != null && sourceAttrName != null)
        {
            // The value is read by the source attribute name from the master instance, not from
            // the target.
            ret = masterContentInstance.getAttributeValue(sourceAttrName);
        }
        return ret;
    }

	/**
	 * set value for ChannelAssociations of new target content instance,
     * if it has no channel yet and target object type is in current site, add current channel to associations 
	 * @param userObject 
	 *            current MultiCOEUserObject
	 * @param targetContentInstance
	 *            the new target object instance
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 * @throws com.garderen.as.client.exception.ValidationException if some occurs.
	 */	
    public void setChannelAssociations(MultiCOEUserObject userObject, ContentInstance targetContentInstance)
        throws ApplicationException, ValidationException
        {

        // A null, empty or non-40-character id skips the whole method and leaves the associations
        // untouched.
        String currentChannelId = userObject.getCurrentChannelId();
        // only a full 40-character channel id is used as the new instance's channel
        if(!WidgetUtils.isEmpty(currentChannelId) && 40 == currentChannelId.length())
        {
        	ChannelRef [] targetChannelRefs = null; 
        	try
	        {
        		// AuthorizationException is rewrapped here and below so callers only see the
        		// declared exception types.
        		targetChannelRefs = targetContentInstance.getChannelAssociations();        		
	        }
	        catch (AuthorizationException ae)
	        {
	            throw ApplicationException.getOne(this, (CustomerMsg.getMsgObject(ae.getMessage())), ae);
	        }        	
        	// Existing associations are never replaced. The current channel is added only when the
        	// instance has none.
        	if(null == targetChannelRefs || 0 == targetChannelRefs.length)
        	{
		        // The id must name a Channel; anything else fails the cast.
		        Channel channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(currentChannelId));
		        ContentType ct = (ContentType) (targetContentInstance.getObjectType());
		        // Only the first site of the channel is checked. A channel with no sites leaves
		        // the associations unset.
		        SiteRef[] siteRefs = channel.getSiteRefs();
		        if(null != siteRefs && siteRefs.length > 0)
		        {
		        	SiteRef siteRef = siteRefs[0];
		        	try
		             {
		            	Site site = siteRef.getSite();
		            	Collection ctCollection = site.getContentTypes();
		             	// With no content type the site check is skipped and the channel is still
		             	// assigned.
		             	if(null != ct)
		            	{
		             		// The association is rejected with message 24 when the site does not
		             		// offer the instance's content type. The message carries the instance
		             		// name, channel name and type display name.
		             		if(!ctCollection.contains(new ContentTypeRef(ct)))
		            		{
		            			MsgObject msg = MultiCoeMsg.getMsgObject("24", targetContentInstance.getName(), channel.getData().getName(), ct.getData().getDisplayName());
		            			// This Exception only supplies a cause for getOne and carries
		            			// nothing of its own.
		            			Exception e = new Exception();
		            			throw ApplicationException.getOne(this, msg, e);
		            		}
		            	}
		             }
		             catch (RemoteException e)
		             {
		                 throw ApplicationException.getOne(this, (CustomerMsg.getMsgObject(e.getMessage())), e);
		             }
		             ChannelRef chennelRef = new ChannelRef(channel);
			        try
			        {
			            targetContentInstance.setChannelAssociations(new ChannelRef[]{chennelRef});
			        }
			        catch (AuthorizationException ae)
			        {
			            throw ApplicationException.getOne(this, (CustomerMsg.getMsgObject(ae.getMessage())), ae);
			        }
		        }        		        	
        	}
        }
    }

	/**
	 * set value for taxonomy of new target content instance; does nothing here
	 * @param userObject 
	 *            current MultiCOEUserObject
	 * @param targetContentInstance
	 *            the new target object instance
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 * @throws com.garderen.as.client.exception.ValidationException if some occurs.
	 */	    
    public void setTaxonomyAssociations(MultiCOEUserObject userObject, ContentInstance targetContentInstance)
        throws ApplicationException, ValidationException
    {
    }       
}
