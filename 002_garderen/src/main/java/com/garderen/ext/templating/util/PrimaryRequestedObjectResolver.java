package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will look at the request context and could extract final two pieces of the puzzle:
 *  - the requested object
 *  - the chanel object.
 * 
 * The primary requested object can be resolved in these ways:
 * 
 *  1) The primary requested object might already be set on the request
 * 	2) On preview - the primary requested object can be resolved by the previewXML
 *  3) The user has requsted the page by oid - this formulates a VCMRef,
 *     for which the primary requested object can then be resolved.
 */

public class PrimaryRequestedObjectResolver implements RequestContextModifier {

	private static ContextLogger logger = LoggingManager.getContextLogger(PrimaryRequestedObjectResolver.class);

	public void populate(RequestContext rc) throws ApplicationException {

		ManagedObject mo = rc.getPrimaryRequestedObject();
		
		// Runs only when no earlier step has set the primary object. Otherwise the request context
		// is left unchanged.
		if (mo==null) {

			if(SysUtil.isHPDInstalled(rc)) {
				
			    // Cached output is varied by query string, since the object resolved below depends
			    // on request data.
			    CachingContext cachingCtx = rc.getCachingContext();
			    if (cachingCtx != null) {
			    	cachingCtx.varyByQueryString();
			    }
			}

			ManagedObjectVCMRef	vcmRef = null;
			String previewXML = rc.getPreviewXML();
			
			// Preview XML takes precedence: the OID is not read at all when preview XML is
			// present.
			if (previewXML!=null) {
				mo = resolveWithPreviewXML(rc, previewXML);
			} else {
				vcmRef = rc.getRequestOID();
				if(vcmRef != null){
					mo = resolveWithOID(rc, vcmRef); 
				}
			}

			// Must run after OID resolution, which may already have registered a channel and its
			// site. The channel id is read only if that did not happen.
			if ( rc.getRequestedChannel()==null) {
				//resolve channel only if needed.
				resolveVgnExtChannel(rc);
			}
			
			if (mo!=null) {
				rc.setPrimaryRequestedObject(mo);
	
					
				// The rendering depends on both the object and its object type, e.g. an article id
				// and the id of its content type.
				List renderingDependenciesList = new ArrayList();
					
				if (mo.getContentManagementId() != null) {
					String primaryRequestedObjectID = mo.getContentManagementId().getId();
					renderingDependenciesList.add(primaryRequestedObjectID);
				}

				if (mo.getObjectType().getContentManagementId() != null)
				{
					renderingDependenciesList.add(mo.getObjectType().getContentManagementId().getId());
				}

				rc.addRenderingDependencies(renderingDependenciesList);
			}
		}
	}
	
	private ManagedObject resolveWithPreviewXML(RequestContext rc, String previewXML) throws ApplicationException {
		
		ManagedObject mo = null;

		if (logger.isDebugEnabled()) {
			logger.debug("Using preview XML: " + previewXML);
		}	
		String contentTypeName = rc.getPreviewContentTypeName();
		// Without a preview content type name, the preview XML is ignored and null is returned.
		if (contentTypeName != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Using content type: " + contentTypeName);
			}

			try {
				ContentType type = (ContentType) ContentUtil.getObjectTypeByName(contentTypeName);
				mo = ManagedObject.importXML(new ContentTypeRef(type), previewXML, false);
			} catch (AuthorizationException authEx) {
				throw SysUtil.getApplicationException(this,authEx);
			} catch (ValidationException validationEx) {
				throw SysUtil.getApplicationException(this,validationEx);
			}
		}		
		return mo;
	}
	
	
	private ManagedObject resolveWithOID(RequestContext rc, ManagedObjectVCMRef vcmRef) throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("Using OID: " + vcmRef);
		}	

		ManagedObject mo = ContentUtil.getManagedObject(vcmRef);

		// Error could be that mo is null, or that it is not a valid, non-null object
		if (mo != null) {
			
			// Taken before the object is replaced below, so the critical dependency is always the
			// id of the object actually requested.
			String criticalDependency = mo.getContentManagementId().getId();
			
			Channel channel = null;
			
			// THe user has requested a Chanel
			if (mo instanceof Channel) {
				channel = (Channel)mo;
					
				// A channel is served through its VgnExtPage for the request locale. This can be
				// null when no such page exists.
				mo = getPageForChannel(vcmRef, rc);
			}
			// The user has requested a content item which is a valid VELT application 'Page' 
			else if(mo instanceof Page) {
				//mo remains the same
				Page page = (Page)mo;
				
				ManagedObjectVCMRef chanVCMRef = new ManagedObjectVCMRef(page.getId());

				channel = (Channel) ContentUtil.getManagedObject(chanVCMRef);
			}
			else if(mo instanceof ContentInstancePage) {
				ContentInstancePage ciPage = (ContentInstancePage)mo;
				String contentInstanceId = ciPage.getContentInstanceId();
				// A content instance page is swapped for its content instance. The current site
				// comes from the page's parent site, not from a channel.
				mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(contentInstanceId));
				Site site = ciPage.getParentSite();
				rc.setCurrentSite(site);
			}
			if (channel!=null) {
				registerChannel(channel, rc);
			}

			addCriticalDependency(rc, criticalDependency);

		}
		
		return mo;
	}

	private Channel resolveVgnExtChannel(RequestContext rc) throws ApplicationException
	{
		ManagedObject mo = null;
		Channel channel = null;
		ManagedObjectVCMRef channelId = rc.getRequestChannelId();
		if (channelId!=null) {
			channel = (Channel)	ContentUtil.getManagedObject(channelId);
		}
		
		if(channel!=null){
			if (logger.isDebugEnabled()) {
				logger.debug("found channel : " + channel.getData().getName());
			}
			registerChannel(channel, rc);
		}

		return channel;
	}
	
	private static void addCriticalDependency(RequestContext rc, String criticalDependency) throws ApplicationException {

		if(SysUtil.isHPDInstalled(rc)) {
			try {
				CachingContext cachingCtx = rc.getCachingContext();
				
				// A caching failure is logged and swallowed so that rendering still continues.
				if(cachingCtx != null && criticalDependency != null)
					cachingCtx.makeCritical(rc.getDependencyName(criticalDependency));			
			} catch (HPDException ex) {
				logger.error("Error while adding critical dependency", ex);
			}
		}
		
	}

	private static ManagedObject getPageForChannel(ManagedObjectVCMRef channelVCMRef,RequestContext rc)throws ApplicationException {
		
		ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef("VgnExtPage", channelVCMRef.getId(),
				rc.getLocale());

		return ContentUtil.getManagedObject(pageRef);
	}

	/**
	 * Overwrites any current site with the site owning this channel.
	 */
	private static void registerChannel(Channel channel,RequestContext rc) throws ApplicationException {
		rc.setRequestedChannel(channel);
		Site currentSite = ContentUtil.getSiteByChannel(channel);
		rc.setCurrentSite(currentSite);
	}

}
