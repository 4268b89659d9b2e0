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
 * <p>
 * A sample implementation class of the IMultiCOEHandler interface.
 * Developers can use this default implementation as a reference to write
 * the port specific logic. please refer to com.garderen.as.ui.cm.multicoe.MultiCOEConstants
 * class for the definitions of the parameters passed into the handler interface methods.
 * </p>
 */
public class DefaultMultiCOEHandler implements IMultiCOEHandler {

	/** 
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#getTargetAttributeValue(HttpServletRequest, MultiCOEUserObject, String, ContentInstance, String)
	 */
	public Object getTargetAttributeValue(HttpServletRequest request,
			MultiCOEUserObject userObject, String sourceAttrName,
			ContentInstance targetContentInstance, String targetAttrName)
			throws ApplicationException {
		// Null is returned when there is no master instance or no source attribute name, so the
		// target attribute gets no mapped value.
		Object ret = null;
		// not using the passed-in HttpServletRequest object for this implementation.
		// you can use the HttpServletRequest object for getting the value back from 
		// the parameter post in from the client.
		ContentInstance masterContentInstance = userObject.getMasterContentInstance();
		if (masterContentInstance != null && sourceAttrName != null)
		{
			// The target instance and targetAttrName are not used; the value always comes from the
			// master instance.
			ret = masterContentInstance.getAttributeValue(sourceAttrName);
		}
		return ret;
	}

	/** 
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#setChannelAssociations(MultiCOEUserObject, ContentInstance)
	 */
	public void setChannelAssociations(final MultiCOEUserObject userObject,
			final ContentInstance targetContentInstance) throws ApplicationException, ValidationException {
		// The channel specified by the attribute 'currentChannelId' will be associated 
		// into the new localized content instance by default.
		// You can modify or change the logic here if you want to modify the default 
		// behavior. You might consider getting the channel ID from the request parameter
		// as the new parameter passed into the method.
		
		String currentChannelId = userObject.getCurrentChannelId();
		// Only a non-empty ID of exactly 40 characters is used. Any other value leaves the
		// target's channels untouched.
		if (!WidgetUtils.isEmpty(currentChannelId) && currentChannelId.length() == 40)
		{
			ChannelRef chennelRef = null;
			ContentType ct = null;
			
			ChannelRef[] targetChannelRefs = null;
			
			try
			{
				// Existing associations are read first so they are never overwritten.
				// Authorization failures are rethrown as ApplicationException with the same
				// message.
				targetChannelRefs = targetContentInstance.getChannelAssociations();
			}
			catch (AuthorizationException ae)
			{
				throw ApplicationException.getOne(this, CustomerMsg
						.getMsgObject(ae.getMessage()), ae);
			}

			// We only process creating the channel association when the target channel
			// reference is null or empty.
			if (targetChannelRefs == null || targetChannelRefs.length==0)
			{
				Channel channel = (Channel)ContentUtil.getManagedObject(
				        new ManagedObjectVCMRef(currentChannelId));
					// A null object type skips the site check below, and the channel is still
					// associated.
					ct = (ContentType)targetContentInstance.getObjectType();
				
				// Only the first site ref of the channel is checked
				SiteRef[] siteRefs = channel.getSiteRefs();
				// A channel with no site refs gets no association and raises no error.
				if (siteRefs != null && siteRefs.length > 0)
				{
					SiteRef siteRef = siteRefs[0];
					// Remote failures while reading the site or its content types are wrapped into
					// ApplicationException.
					try
					{
						Site site = siteRef.getSite();
						Collection ctCollection = site.getContentTypes();
						// The content type must be allowed in the channel's site
						if (ct != null && !ctCollection.contains(new ContentTypeRef(ct)))
						{
							// The check runs before the association is set, so a content type the
							// site does not allow leaves the target unchanged. The message takes
							// the instance name, channel name and type display name.
							MsgObject msg = MultiCoeMsg.getMsgObject(
									"24", 
									targetContentInstance.getName(), 
									channel.getData().getName(),
									ct.getData().getDisplayName());
							Exception e = new Exception();
							throw ApplicationException.getOne(this, msg, e);
						}
					}
					catch (RemoteException e)
					{
						throw ApplicationException.getOne(this, CustomerMsg
								.getMsgObject(e.getMessage()), e);
					}
					chennelRef = new ChannelRef(channel);
					// Replaces the empty association set with exactly this one channel.
					targetContentInstance.setChannelAssociations(
							new ChannelRef[] {chennelRef});
				}
			}
		}	
	}

	/** 
	 * Does nothing.
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#setTaxonomyAssociations(MultiCOEUserObject, ContentInstance)
	 */
	public void setTaxonomyAssociations(final MultiCOEUserObject userObject,
			final ContentInstance targetContentInstance) throws ApplicationException, ValidationException {
	}

}
