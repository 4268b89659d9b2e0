/*
 * Works out the parts of a rendered link (target object, format, site, locale, file name,
 * extension, directory flag and channel path) from a LinkSpec. When the spec leaves a value null,
 * it falls back to the optional RequestContext. The target is looked up again on each call.
 * Channel ancestry and a derived extension are kept in fields after the first successful
 * computation. The extension is resolved in order: an explicit setting, then a configured default
 * for non-content targets, then a per-template cache, and finally an HTTP request to the delivery
 * system whose response header supplies the value. Content instances are named by a configured
 * attribute. Other targets use configured channel defaults.
 */
package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.render.IDeliverySystem;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

public class RenderLinkSpec
	implements IRenderLinkSpec{

	private static final ContextLogger logger = 
		LoggingManager.getContextLogger(RenderLinkSpec.class);

	/**
	 * Set explicitly through setExtension or filled in by getExtension; once non-null,
	 * getExtension returns it with no further lookups.
	 */
	private String extension = null;
	private LinkSpec linkSpec = null;
	private RequestContext requestContext = null;
    /**
     * Read only by isDirectory; when true, a non-content target is never reported as a directory.
     */
    private boolean useFileName = false;
	/**
	 * Null until getChannelAncestry first runs; after that it holds the root-first path or
	 * EMPTY_CHANNEL_ARRAY and is never cleared.
	 */
	private Channel[] channelAncestry = null;
	/**
	 * Shared zero-length result, returned when no channel is found or the channel is the site's
	 * root channel.
	 */
	private static final Channel[] EMPTY_CHANNEL_ARRAY = new Channel[0];

	/**
	 * requestContext may be null, and every method checks it before use; linkSpec is dereferenced
	 * without checks, so it must be non-null.
	 */
	public RenderLinkSpec(LinkSpec linkSpec, RequestContext requestContext){
		setLinkSpec(linkSpec);
		setRequestContext(requestContext);
	}

	public void setExtension(String extn){
		extension = extn;
	}

	private LinkSpec getLinkSpec(){
		return linkSpec;
	}

	private void setLinkSpec(LinkSpec newLinkSpec){
		linkSpec = newLinkSpec;
	}

	/**
	 * Returns the Channel context for the object being rendered, or 
	 * null if the request is not in the context of this channel.
	 * 
	 * @return the channel that is the context for the request; or null 
	 */
	public Channel getChannelContext()
		throws ApplicationException {
	  
		Channel channel = null;
		String channelId = getLinkSpec().getChannelId();
		// ensure that we have a channel id before creating the reference
		if (channelId == null){
			return null;
		}
		// The channel id is resolved to whatever managed object it names; anything that is not a
		// Channel yields null.
		ManagedObject managedObject = ContentUtil.getManagedObject(
			new ManagedObjectVCMRef(channelId));

		if (managedObject instanceof Channel){
			channel = (Channel) managedObject;
		}
		return channel;
	}


	public String getExtension() 
		throws ApplicationException {

		// Covers both an explicit setExtension value and one derived on an earlier call.
		if (extension != null){ 
			return extension;
		}
		Template template = null;
		ManagedObject mo = getTarget();
		// Only non-content targets get the configured default channel extension: channels, Pages,
		// or no target at all. An empty configured value is ignored.
		if (!isRequestedObjectContentInstance(mo)){
			String defaultChannelExtension = SysUtil.getConfigVal(
				"render.default.channel.file.extension", null);
			if (defaultChannelExtension != null && 
				defaultChannelExtension.length() > 0){
				extension = defaultChannelExtension;
			}
		}
	    // if the extension is null and we need one
       
		if (extension == null && getRequestContext() != null){
			if (logger.isDebugEnabled()){
				logger.debug( "    " + "Attempting to derive the extension from the template cache" );
			}
			IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
			Site site = getRequestContext().getCurrentSite();
			try {
				// The object is fetched again through the delivery system, and its template for
				// the current site and format decides the extension.
				mo = deliverySystem.getManagedObject(
					new ManagedObjectVCMRef(getObjectId()));
				template = PageUtil.getTemplateForManagedObject(site,
					mo, getFormat());
			}
			catch (ValidationException ve){
				// Validation and authorization failures are wrapped so that callers only handle
				// ApplicationException.
				throw ApplicationException.getOne(this, ve);
			}
			catch (AuthorizationException ae){
				throw ApplicationException.getOne(this, ae);
			}
           
			// With no template, null is returned and nothing is cached, so a later call repeats
			// the whole lookup.
			if (template == null){
				return extension;
			}
			String templateId = template.getContentManagementId().getId();
			// The cache is keyed by template id, so every object rendered through the same
			// template shares one extension.
			extension = RenderLinkPrinterTemplateCache.getExtension(templateId);
			if (extension == null ){
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "Attempting to derive the extension from current request" );
				}
				// On a cache miss, one HTTP round trip decides the extension, and the result is
				// stored for later links that use the same template.
				extension = getExtensionFromResponse();
				RenderLinkPrinterTemplateCache.addTemplateToCache(templateId, extension);
			}
		}
		if (logger.isDebugEnabled()){
			logger.debug( "    " + "Returning extension of " + extension );
		}
		return extension;
	}


	public ManagedObject getTarget()
		throws ApplicationException {
		// The link spec's oid wins over the request's object id; there is no caching, so each call
		// performs a new lookup.
		String oid = getObjectId();
       
		if (oid != null){
			ManagedObject managedObject = ContentUtil.getManagedObject(
				new ManagedObjectVCMRef(oid));
			return managedObject;
		}
		else {
			return null;
		}
	}


	public String getFormat(){
		// The link spec's format comes first, then the request context's format; null when neither
		// supplies one.
		String format = getLinkSpec().getFormatName();
		if (format == null) {
			if (logger.isDebugEnabled()){
				logger.debug( "    " + "Appending format from templateURL " );
			}          
			if (getRequestContext() != null) {
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "Appending format from CPSRequestContext " );
				}
				format = getRequestContext().getFormat();
			}
		}
		return format;
	}
	
	public Channel[] getChannelAncestry()
		throws ApplicationException {
		Channel channel = null;
		// Computed once per instance. A null or non-channel target leaves the channel null and so
		// ends in the empty array.
		if (channelAncestry == null){
			ManagedObject managedObject = getTarget();
			// A content instance takes its channel from the link's channel id, or failing that
			// from the site lookup. Any other target counts only if it is a Channel itself.
			if (isRequestedObjectContentInstance(managedObject)){
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "RequestedObject is a Content Instance, appending channels from channel context id" );
				}
				channel = getChannelForContentInstance();
			}
			else {
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "RequestedObject is a Channel, appending channels from object id" );
				}
				if (managedObject instanceof Channel){
					channel = (Channel)managedObject;
				}
			}
			if (channel != null){
				channelAncestry = getChannelAncestry(channel);
			}
			else {
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "Could not find a channel, setting an empty array" );
				}
				channelAncestry = EMPTY_CHANNEL_ARRAY;
			}
		}
		return channelAncestry;
	}
  

	private Channel getChannelForContentInstance()
		throws ApplicationException {
		// An explicit channel id on the link wins. The site-based fallback needs a request context
		// and skips Templates, even though they are content instances.
		Channel channel = getChannelContext();
		if (channel == null && getRequestContext() != null){
			ManagedObject mo = getTarget();
			if (mo != null && mo instanceof ContentInstance && !(mo instanceof Template))
			{
				channel = ContentUtil.getFirstChannelByContentInstance(
					getRequestContext().getCurrentSite(),
					(ContentInstance)mo);
			}
		}
		return channel;
	}

	private String getObjectId(){
		// Falls back to the request's OID in its toString form; null when neither source has one.
		String objectId = getLinkSpec().getOid();
		if (objectId == null) {
			if (logger.isDebugEnabled()){
				logger.debug( "    " + "Appending objectId from linkSpec " );
			}
			if (getRequestContext() != null) {
				if (logger.isDebugEnabled()){
					logger.debug( "    " + "Appending objectId from CPSRequestContext " );
				}
				ManagedObjectVCMRef ref = getRequestContext().getRequestOID();
				if (ref != null){
					if (logger.isDebugEnabled()){
						logger.debug( "    " + "objectId from CPSRequestContext is non-null " );
					}
					objectId = ref.toString();
				}
			}
		}
		return objectId;
	}


	/**
	 * Example: for the chain root "/" then A then B, passing B returns [A, B], and passing the
	 * root itself returns an empty array.
	 */
	private Channel[] getChannelAncestry(Channel channel)
		throws ApplicationException {

		ArrayList channelList = new ArrayList();
		ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();
    
        Site site = getSite();
        // The root is the channel at path "/" of the link's site, and it is never part of the
        // result.
        Channel homeChannel = ContentUtil.getChannelByPath(site, "/");
        ManagedObjectVCMRef homeMORef = homeChannel.getContentManagementId();
    
        if (homeMORef.equals(channelVCMRef)) {
            return EMPTY_CHANNEL_ARRAY;
        }
    
		// walk up to (but not including) the home channel, building the list root first
		for (; channelVCMRef != null; channelVCMRef = getParentRef(channel)) {
			channel = getChannel(channelVCMRef);
			// A ref that no longer resolves aborts the whole walk with an object-not-found error
			// instead of returning a partial path.
			if (channel == null) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject(
					"21",            
					channelVCMRef.getId());
				throw ApplicationException.getOne(
					ASErrorCode.OBJECT_NOT_FOUND_ERROR,
					channelVCMRef.getId(),
					msg
					);
			}
			channelList.add(0, channel);
		}
		Channel[] channelArray = (Channel[]) channelList.toArray(
			new Channel[channelList.size()]);
		return channelArray;
	}


	private static final Channel getChannel(ManagedObjectVCMRef channelRef)
		throws ApplicationException {

		Channel channel = null;

		if (logger.isDebugEnabled()){
			logger.debug( "    " + "Trying to get channel with id of " + channelRef.getId() );
		}
		try {
			final IDeliverySystem deliverySystem =
				RenderingHandler.getDeliverySystem();

			// The cast assumes the ref names a Channel; in the catch blocks channel is still null,
			// so null is passed as the source of the wrapped exception.
			channel = (Channel)deliverySystem.getManagedObject(channelRef);

			return channel;

		}
		catch (ValidationException ve){
			throw ApplicationException.getOne(channel, ve);
		}
		catch (AuthorizationException ve){
			throw ApplicationException.getOne(channel, ve);
		}
	}


	private ManagedObjectVCMRef getParentRef(
		Channel channel) 
		throws ApplicationException {

		ChannelData channelData = channel.getData();
		ChannelRef parentRef = channelData.getParentChannelRef();
		ManagedObjectVCMRef channelRef = null;
		// A channel without a parent ends the ancestry walk.
		if (parentRef == null){
			channelRef = null;
		}
		else {
			try {
				
				Site site = getSite();
				// The root channel is looked up again on each step, so a parent that is the root
				// is reported as null, just like a missing parent.
				Channel homeChannel = ContentUtil.getChannelByPath(site, "/");
				ManagedObjectVCMRef homeMORef = homeChannel.getContentManagementId();
				channelRef = parentRef.asManagedObjectVCMRef();
				
				if (channelRef.equals(homeMORef)) {
				    channelRef = null;
				}
			}
			catch (RemoteException re) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject(
					"21",
					parentRef.getId());
			// A RemoteException from converting the parent ref becomes an ApplicationException
			// that carries the parent id.
			throw ApplicationException.getOne(parentRef, msg, re);
			}          
		}
		return channelRef;
	}
  
  
	private Site getSite() 
		throws ApplicationException {
		String siteName = getSiteName();
		Site site = null;
		// Null when no site name can be determined; the name is resolved again on every call.
		if (siteName != null){
			site = ContentUtil.getSiteByName(siteName);
		}
		return site;
	}


  public String getSiteName() 
      throws ApplicationException {
  
      LinkSpec linkSpec = getLinkSpec();
      // Resolution order: the link spec's site name, then the spec's current site, then the
      // request context's current site; null if all are missing.
      String siteName = linkSpec.getSiteName();
      if (siteName == null) {
          if (logger.isDebugEnabled()){
              logger.debug( "    " + "Sitename is null, getting site " );
          }
          Site site = linkSpec.getCurrentSite();
          if (site == null){
              if (logger.isDebugEnabled()){
                  logger.debug( "    " + "Site from linkSpec is null " );
              }
              RequestContext requestContext = getRequestContext();
              if (requestContext != null) {
                  site = requestContext.getCurrentSite();
              }
          }
          if (site != null) {
              if (logger.isDebugEnabled()){
                  logger.debug( "    " + "Site from CPSRequestContext is non-null " );
              }
              siteName = site.getName();
          }
      }
      if (logger.isDebugEnabled()){
          logger.debug("   " + "Returning siteName of " + siteName );
      }
      return siteName;
  }


	public Locale getLocale(){

		// A "vgnLocale" attribute gives a language-only locale; for example "fr" becomes language
		// fr with an empty country. Otherwise the request context's locale is used, and the JVM
		// default only when there is no request context.
		String localeString = getLinkSpec().getAttribute("vgnLocale");
		Locale locale = Locale.getDefault();
     
		if (logger.isDebugEnabled()){
			logger.debug( "    " + "Appending localeString from template url parameter: " + localeString );
		}
		if (localeString != null) {
			locale = new Locale(localeString, "");
		}
		else if (getRequestContext() != null) {
			if (logger.isDebugEnabled()){
				logger.debug( "    " + "Appending localeString from CPSRequestContext " );
			}
			locale = getRequestContext().getLocale();
		}
		return locale;
	}


  public String getFileName() 
    throws ApplicationException {
    String objectName = null;
    ManagedObject managedObject = getTarget();
    // Content instances use the configured render-name attribute; other targets use the configured
    // default channel file name when it is non-empty.
    if (isRequestedObjectContentInstance(managedObject)){
      if (logger.isDebugEnabled()){
        logger.debug( "    " + "Attemping to retrieve file name from the attribute value" );
      }
      objectName = getRenderNameAttribute(managedObject);
    }
    else {
      String defaultChannelName = SysUtil.getConfigVal(
        "render.default.channel.file.name", null);
      if (defaultChannelName != null && defaultChannelName.length() > 0){
        objectName = defaultChannelName;
      }
    }
    // Fallbacks in order: the object's own name, then the link spec's oid (the request's OID is
    // not used here).
    if (objectName == null){
      objectName = managedObject.getName();
    }
    if (objectName == null) {
      objectName = getLinkSpec().getOid();
    }
    return objectName;
  }
  

  public String getRenderNameAttribute(ManagedObject managedObject)
    throws ApplicationException {
    
    String objectName = null;
    // The attribute name comes from the "render.name.attribute" configuration value.
    AttributeData attributeData = managedObject.getAttribute(
      SysUtil.getConfigVal("render.name.attribute", ""));
      
    if (attributeData != null) {
      Object attributeValue = attributeData.getValue();
      if (attributeValue != null) {
        // Strings are used as they are and Longs in decimal form, so 42 gives "42". Any other
        // value type fails with an error naming its class, while a missing attribute or value
        // yields null.
        if (attributeValue instanceof String) {
          objectName = (String)attributeValue;
        }
        else if (attributeValue instanceof Long) {
          Long attributeLong = (Long)attributeValue;
          objectName = attributeLong.toString();
        }    
        else {
          Object dataType = attributeValue.getClass();
          MsgObject msgObject = ServerLogicRenderMsg.getMsgObject(
            "23", dataType);
          ValidationException ve = ValidationException.getOne(
            ASErrorCode.UNKNOWN, attributeValue, msgObject);
          throw ApplicationException.getOne(attributeValue, ve);        
        }          
      }
    }
    return objectName;
  }

    
    public void setUseFileName(boolean useFileName){
        this.useFileName = useFileName;
    }

    public boolean isDirectory() throws ApplicationException {
        ManagedObject managedObject = getTarget();
        
        // True only for a non-content target when useFileName is false and a non-empty default
        // channel file name is configured, the same case in which getFileName uses that configured
        // name.
        if (isRequestedObjectContentInstance(managedObject)){
            return false;
        }
        else {
            if (!useFileName) {
                String channelName =  SysUtil.getConfigVal(
                    "render.default.channel.file.name", null);
                if(channelName == null || channelName.length() == 0) {
                    return false;
                }
                else {
                    return true;
                }
            }                        
            else {
                return false;
            }
        }
    }


  public String[] getDirectories()throws ApplicationException {
      Channel[] channels = getChannelAncestry();
      String[] directories = new String[channels.length];
      List channelIds = new ArrayList(channels.length);
      
      String channelName = null;

      // One entry per ancestry channel, root side first, so directories[i] names channels[i]. Each
      // entry uses the render-name attribute and falls back to the channel data's name.
      for (int index = 0; index < channels.length; index++){
        Channel channel = channels[index];
        channelIds.add(channel.getContentManagementId());
        channelName = getRenderNameAttribute(channel);
        if (channelName == null) {
            ChannelData channelData = channel.getData();
            channelName = channelData.getName();
        }
        directories[index] = channelName;
      }
      return directories;
  }
  

  private RequestContext getRequestContext(){
    return requestContext;
  }


  private void setRequestContext(RequestContext newRequestContext){
    requestContext = newRequestContext;
  }


  public void addDependency(ManagedObjectVCMRef vcmRef){
    RequestContext requestContext = getRequestContext();
    // Registers the ref's id as a rendering dependency of the current request; does nothing when
    // either is null.
    if (requestContext != null && vcmRef != null){
      requestContext.addRenderingDependency(vcmRef.getId());
    }
  }
  

  private String getLinkPrefix() throws ApplicationException {
      // The result is protocol, "://", host, ':' and port from the delivery system, with no
      // trailing slash or path.
      StringBuilder linkPrefix = new StringBuilder(64);
      try{
          final IDeliverySystem deliverySystem =
			  RenderingHandler.getDeliverySystem();
          final String host = deliverySystem.getDeliverySystemHost();
          final int port = deliverySystem.getDeliverySystemPort();
          final String protocol = deliverySystem.getDeliverySystemProtocol();
          linkPrefix.append(protocol);
          linkPrefix.append("://");
          linkPrefix.append(host);
          linkPrefix.append(':');
          linkPrefix.append(port);
      }
	  catch (ValidationException ve){
		  throw ApplicationException.getOne(this, ve);
	  }
	  catch (AuthorizationException ae){
		  throw ApplicationException.getOne(this, ae);
	  }
      return linkPrefix.toString();
  }

  // Requests the link from the delivery system and reads the extension from the "vgnExt" response header.
  private String getExtensionFromResponse()
	  throws ApplicationException {

	  GetMethod httpGet = null;
	  try {
		  LinkSpec linkSpec = getLinkSpec();

		  // These setters change the link spec held by this instance, so the prefix and portal
		  // flag stay on it for any later use.
		  linkSpec.setLinkPrefix(getLinkPrefix());
		  linkSpec.setPortalRequest(true);
		  String urlString = LinkBuilder.buildLink(linkSpec, false, true);

		  httpGet = new GetMethod( urlString );
		  HttpClient httpClient = HttpClientHelper.getHttpClient();

		  try {
			  httpClient.executeMethod( httpGet );
		  }
		  catch ( IOException ie ) {
			  MsgObject msgObject = ServerLogicRenderMsg.getMsgObject(
				  "20");
			  throw ApplicationException.getOne(this,
										 msgObject,
										 ie );
		  }
		  Header extensionHeader = httpGet.getResponseHeader( "vgnExt" );

		  // Without a "vgnExt" header in the response, the extension is "html".
		  String extension = "html";
		  if ( extensionHeader != null ) {
			  extension = extensionHeader.getValue();
		  }
		  return extension;
	  }
	  finally {
		  // The connection is released whether the request succeeded, failed with an IOException,
		  // or link building threw.
		  if (httpGet != null){
			  httpGet.releaseConnection();
		  }
	  }
  }


  private static final boolean isRequestedObjectContentInstance(
    ManagedObject managedObject){

    // Pages are content instances but are treated like channels here, so they get the channel
    // defaults for extension, file name and directory status; a null object also counts as not a
    // content instance.
    boolean isContentInstance =
      (managedObject instanceof ContentInstance) &&
      !(managedObject instanceof Page);

    if (logger.isDebugEnabled()){
      logger.debug( "    " + "IsRequestObjectContentInstance: " + isContentInstance );
    }
    return isContentInstance;
  }

}
