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

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Resolves the parts of a rendered link (target, extension, file name, directories, locale, site)
 * from a LinkSpec. When the spec leaves a value unset, it falls back to the optional
 * RequestContext, which may be null.
 */
public class RenderLinkSpec implements IRenderLinkSpec {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(RenderLinkSpec.class);

	private String extension = null;

	private LinkSpec linkSpec = null;

	private RequestContext requestContext = null;

	private boolean useFileName = false;

	private Channel[] channelAncestry = null;

	private static final Channel[] EMPTY_CHANNEL_ARRAY = {};

	/**
	 * Constructor for the RenderLinkSpec object
	 */
	public RenderLinkSpec(LinkSpec linkSpec, RequestContext requestContext) {
		setLinkSpec(linkSpec);
		setRequestContext(requestContext);
	}

	/**
	 * Sets the extension attribute of the RenderLinkSpec object
	 * 
	 * @param extension
	 *            The new extension value
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * Gets the linkSpec attribute of the RenderLinkSpec object
	 * 
	 * @return The linkSpec value
	 */
	private LinkSpec getLinkSpec() {
		return linkSpec;
	}

	/**
	 * Sets the linkSpec attribute of the RenderLinkSpec object
	 * 
	 * @param linkSpec
	 *            The new linkSpec value
	 */
	private void setLinkSpec(LinkSpec linkSpec) {
		this.linkSpec = linkSpec;
	}

	/**
	 * Returns null both when the spec names no channel id and when that id resolves to something
	 * other than a Channel.
	 */
	public Channel getChannelContext() throws ApplicationException {
		
		Channel channel = null;
		String channelId = getLinkSpec().getChannelId();
		if (channelId == null) {
			return null;
		}
		ManagedObject managedObject = ContentUtil
				.getManagedObject(new ManagedObjectVCMRef(channelId));
		if ( managedObject instanceof Channel) {
			channel = (Channel) managedObject;
		}

		return channel;
	}

	/**
	 * Gets the extension attribute of the RenderLinkSpec object
	 * 
	 * @return The extension value
	 */
	public String getExtension() throws ApplicationException {

		// Once set, by the setter or by an earlier derivation, the extension is returned without
		// any lookup.
		if (extension != null) {
			return extension;
		}

		ManagedObject managedObject = getTarget();
		// Channels, pages and a null target take the configured default channel extension; an
		// empty configured value counts as unset.
		if (!isRequestedObjectContentInstance(managedObject)) {
			String defaultChannelExtension = SysUtil.getConfigVal(
					"render.default.channel.file.extension", null);
			if ((defaultChannelExtension != null)
					&& (defaultChannelExtension.length() > 0)) {
				extension = defaultChannelExtension;
			}

		}

		// Without a request context no template can be found, so the extension may stay null.
		if ((extension == null) && (getRequestContext() != null)) {

			if (logger.isDebugEnabled()) {
				logger
						.debug("    Attempting to derive the extension from the template cache");
			}

			// Attempt to retrieve the extension from the template that would be
			// used to render this request
			IDeliverySystem deliverySystem = RenderingHandler
					.getDeliverySystem();
			Site site = getRequestContext().getCurrentSite();
			Template template = null;

			// The template is looked up from the same object id as getTarget, the request OID
			// fallback included.
			try {
				ManagedObject mo = deliverySystem
						.getManagedObject(new ManagedObjectVCMRef(
								getObjectId()));
				template = PageUtil.getTemplateForManagedObject(site, mo,
						getFormat());
			} catch (ValidationException ve) {
				throw ApplicationException.getOne(this, ve);
			} catch (AuthorizationException ae) {
				throw ApplicationException.getOne(this, ae);
			}

			// With no template the result is null, and nothing is cached.
			if (template == null) {
				return extension;
			}

			String templateId = template.getContentManagementId().getId();

			// The cache is keyed by template id, so each template costs at most one HTTP request
			// while the cache holds its entry.
			extension = RenderLinkPrinterTemplateCache.getExtension(templateId);

			if (extension == null) {
				// If the extension is not found in the cache,
				// attempt to derive it from a request

				if (logger.isDebugEnabled()) {
					logger
							.debug("    Attempting to derive the extension from current request");
				}

				// Issues a live request to the delivery system; yields "html" when the response
				// has no vgnExt header.
				extension = getExtensionFromResponse();

				RenderLinkPrinterTemplateCache.addTemplateToCache(templateId,
						extension);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("    Returning extension of " + extension);
		}

		return extension;
	}

	/**
	 * Gets the target attribute of the RenderLinkSpec object
	 * 
	 * @return The target value
	 */
	public ManagedObject getTarget() throws ApplicationException {
		String oid = getObjectId();
		if (oid != null) {
			return ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));
		} else {
			return null;
		}
	}

	/**
	 * Gets the format attribute of the RenderLinkSpec object
	 * 
	 * @return The format value
	 */
	public String getFormat() {
		// The spec's format wins; otherwise the request context's format; null if neither is
		// available.
		String format = getLinkSpec().getFormatName();

		if (format == null) {
			if (logger.isDebugEnabled())
				logger.debug("    Appending format from templateURL ");

			if (getRequestContext() != null) {
				if (logger.isDebugEnabled())
					logger.debug("    Appending format from CPSRequestContext ");

				format = getRequestContext().getFormat();
			}
		}

		return format;
	}

	/**
	 * Gets the channelAncestry attribute of the RenderLinkSpec object
	 * 
	 * @return The channelAncestry value
	 */
	public Channel[] getChannelAncestry() throws ApplicationException {

		// Computed once per instance. The empty array, rather than null, marks "no channel" so the
		// lookup is not repeated.
		if (channelAncestry == null) {

			Channel channel = null;
			ManagedObject managedObject = getTarget();
			if (isRequestedObjectContentInstance(managedObject)) {

				if (logger.isDebugEnabled()) {
					logger
							.debug("    RequestedObject is a Content Instance, appending channels from channel context id");
				}

				channel = getChannelForContentInstance();
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug("    RequestedObject is a Channel, appending channels from object id");
				}

				// A target that is not a Channel, a null one included, yields a null channel here and
				// ends in the empty array.
				if (managedObject instanceof Channel) {
					channel = (Channel) managedObject;
				}
			}

			if (channel != null) {
				channelAncestry = getChannelAncestry(channel);
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug("    Could not find a channel, setting an empty array");
				}

				channelAncestry = EMPTY_CHANNEL_ARRAY;

			}
		}

		return channelAncestry;

	}

	private Channel getChannelForContentInstance() throws ApplicationException {

		Channel channelContext = getChannelContext();
		// Falls back to the target's first channel in the current site only when the spec names no
		// channel and a request context exists; templates are excluded.
		if (channelContext == null && (getRequestContext() != null)) {

			ManagedObject mo = getTarget();

			if ((mo != null) && (mo instanceof ContentInstance)
					&& !(mo instanceof Template)) {
				channelContext = ContentUtil.getFirstChannelByContentInstance(
						getRequestContext().getCurrentSite(),
						(ContentInstance) mo);
			}
		}

		return channelContext;
	}

	private String getObjectId() {

		// The spec's oid is used first, then the request OID as a string; null if neither exists.
		String objectId = getLinkSpec().getOid();
		if (objectId == null) {

			if (logger.isDebugEnabled()) {
				logger.debug("    Appending objectId from linkSpec ");
			}

			if (getRequestContext() != null) {

				if (logger.isDebugEnabled()) {
					logger.debug("    Appending objectId from CPSRequestContext ");
				}

				ManagedObjectVCMRef ref = getRequestContext().getRequestOID();
				if (ref != null) {
					if (logger.isDebugEnabled()) {
						logger
								.debug("    objectId from CPSRequestContext is non-null ");
					}

					objectId = ref.toString();
				}
			}
		}

		return objectId;
	}

	/**
	 * Returns the chain from the top-level channel down to the given channel, leaving out the home
	 * channel "/". For home/news/sports with target sports, the result is [news, sports]. If the
	 * target is home itself, the result is empty.
	 */
	private Channel[] getChannelAncestry(Channel channel)
			throws ApplicationException {

		ArrayList channelList = new ArrayList();
		ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();

		Site site = getSite();
		Channel homeChannel = ContentUtil.getChannelByPath(site, "/");
		ManagedObjectVCMRef homeMORef = homeChannel.getContentManagementId();
		if (homeMORef.equals(channelVCMRef)) {
			return EMPTY_CHANNEL_ARRAY;
		}

		while (channelVCMRef != null) {
			// Retreive the channel whose ID is specified

			channel = getChannel(channelVCMRef);
			// A broken link anywhere in the parent chain aborts the whole lookup with
			// OBJECT_NOT_FOUND.
			if (channel == null) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject(
						"21", channelVCMRef
								.getId());

				throw ApplicationException
						.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
								channelVCMRef.getId(), msg);
			}

			// Inserting at the front makes the array read top-down even though the walk goes
			// upward.
			channelList.add(0, channel);
			// A null result ends the loop at the top, or just below home.
			channelVCMRef = getParentRef(channel);
		} // while we have channels to process

		Channel[] channelArray = ((Channel[]) channelList
				.toArray(new Channel[channelList.size()]));
		return channelArray;

	}

	private static final Channel getChannel(ManagedObjectVCMRef channelRef)
			throws ApplicationException {

		Channel channel = null;

		if (logger.isDebugEnabled()) {
			logger.debug("    Trying to get channel with id of "
					+ channelRef.getId());
		}

		try {
			IDeliverySystem deliverySystem = RenderingHandler
					.getDeliverySystem();
			channel = (Channel) deliverySystem.getManagedObject(channelRef);
		} catch (ValidationException ve) {
			throw ApplicationException.getOne(channel, ve);
		} catch (AuthorizationException ve) {
			throw ApplicationException.getOne(channel, ve);
		}

		return channel;
	}

	/**
	 * Gets the parent channel reference.
	 * 
	 * @param channel
	 *            the channel for which is used to return its parent.
	 * 
	 * @return A ContentManagementID for parentChannel, null if no parentChannel
	 *         is wanted.
	 * 
	 * @exception ApplicationException
	 */
	private ManagedObjectVCMRef getParentRef(Channel channel) throws ApplicationException {

		// Returns null both for a channel with no parent and for a child of home, so home never
		// enters the ancestry.
		ChannelData channelData = channel.getData();
		ChannelRef parentRef = channelData.getParentChannelRef();

		ManagedObjectVCMRef channelRef = null;
		if (parentRef == null) {
			channelRef = null;
		} else {
			try {
				Site site = getSite();
				Channel homeChannel = ContentUtil.getChannelByPath(site, "/");
				ManagedObjectVCMRef homeMORef = homeChannel
						.getContentManagementId();

				channelRef = parentRef.asManagedObjectVCMRef();
				if (channelRef.equals(homeMORef)) {
					channelRef = null;
				}
			} catch (RemoteException re) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject(
						"21", parentRef
								.getId());
				throw ApplicationException.getOne(parentRef, msg, re);
			}
		}

		return channelRef;

	}

	/**
	 * Null when no site name can be resolved.
	 */
	private Site getSite() throws ApplicationException {
		String siteName = getSiteName();
		Site site = null;
		if (siteName != null) {
			site = ContentUtil.getSiteByName(siteName);
		}

		return site;
	}

	/**
	 * Gets the siteName attribute of the RenderLinkSpec object
	 * 
	 * @return The siteName value
	 */
	public String getSiteName() throws ApplicationException {

		// Resolution order is: spec site name, spec current site, request context current site.
		// The result is null if all of these are missing.
		LinkSpec linkSpec = getLinkSpec();
		String siteName = linkSpec.getSiteName();

		if (siteName == null) {

			if (logger.isDebugEnabled())
				logger.debug("    Sitename is null, getting site ");

			Site site = linkSpec.getCurrentSite();

			if (site == null) {
				if (logger.isDebugEnabled())
					logger.debug("    Site from linkSpec is null ");
				RequestContext requestContext = getRequestContext();

				if (requestContext != null) {
					site = requestContext.getCurrentSite();
				}
			}

			if (site != null) {
				if (logger.isDebugEnabled())
					logger.debug("    Site from CPSRequestContext is non-null ");
				siteName = site.getName();
			}

		}
		if (logger.isDebugEnabled())
			logger.debug("   Returning siteName of " + siteName);

		return siteName;
	}

	/**
	 * Gets the locale attribute of the RenderLinkSpec object
	 * 
	 * @return The locale value
	 */
	public Locale getLocale() {
		// The vgnLocale attribute is taken as a language only, with an empty country: "de" gives
		// Locale("de", ""). Without the attribute the request context locale is used; with no
		// request context, the JVM default.
		String localeString = getLinkSpec().getAttribute("vgnLocale");
		Locale locale = Locale.getDefault();

		if (logger.isDebugEnabled())
			logger.debug("    Appending localeString from template url parameter: "
					+ localeString);

		if (localeString != null) {
			locale = new Locale(localeString, "");
		} else {

			if (getRequestContext() != null) {

				if (logger.isDebugEnabled())
					logger
							.debug("    Appending localeString from CPSRequestContext ");

				locale = getRequestContext().getLocale();

			}
		}
		return locale;
	}

	/**
	 * Looks up the file name that the target should be rendered as. For a
	 * content instance, the value of the attribute named by the configuration
	 * property <i>render.name.attribute</i> is used; for other objects, the
	 * configuration property <i>render.default.channel.file.name</i> is used.
	 * If no name is found this way, the object's name is used, and failing
	 * that, the object id.
	 * 
	 * @return A String containing the name to be used in the url.
	 */
	public String getFileName() throws ApplicationException {

		String objectName = null;

		ManagedObject managedObject = getTarget();
		if (isRequestedObjectContentInstance(managedObject)) {

			if (logger.isDebugEnabled()) {
				logger.debug("    Attemping to retrieve file name from the attribute value");
			}

			objectName = getRenderNameAttribute(managedObject);
		} else {
			// for channels, use the default setting

			String defaultChannelName = SysUtil.getConfigVal("render.default.channel.file.name", null);
			if ((defaultChannelName != null)
					&& (defaultChannelName.length() > 0)) {
				objectName = defaultChannelName;
			}

		}

		// Falls back to the object's name, then to the spec's oid. Unlike getTarget, this does not
		// consider the request OID.
		if (objectName == null && managedObject != null) {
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

		String renderName = SysUtil.getConfigVal("render.name.attribute", "");

		AttributeData attributeData = managedObject.getAttribute(renderName);

		if (attributeData != null) {

			Object attributeValue = attributeData.getValue();
			if (attributeValue != null) {
				// Only String and Long values are accepted; a Long 42 becomes "42". A null value
				// yields null, and any other type raises a validation error.
				if (attributeValue instanceof String) {
					objectName = (String) attributeValue;
				} else if (attributeValue instanceof Long) {
					Long attributeLong = (Long) attributeValue;
					objectName = attributeLong.toString();
				} else {
					// unknown data type was found on the name attribute

					Object dataType = attributeValue.getClass();

					MsgObject msgObject = ServerLogicRenderMsg.getMsgObject(
							"23",
							dataType);

					ValidationException ve = ValidationException
							.getOne(ASErrorCode.UNKNOWN, attributeValue,
									msgObject);

					throw ApplicationException.getOne(attributeValue, ve);
				}
			}
		}

		return objectName;
	}

	/**
	 * Read only by isDirectory.
	 */
	public void setUseFileName(boolean useFileName) {
		this.useFileName = useFileName;
	}

	/**
	 * Determines if the last component of the url is a directory or a fileName.
	 * It is a directory only for a target that is not a content instance, when
	 * no file name is to be used and a default channel file name is configured.
	 * 
	 * @return a <code>false</code> if it is a fileName, <code>true</code>
	 *         otherwise.
	 */
	public boolean isDirectory() throws ApplicationException {

		// Returns true only for a non-content-instance target when useFileName is false and a
		// non-empty default channel file name is configured.
		ManagedObject managedObject = getTarget();

		if (isRequestedObjectContentInstance(managedObject)) {
			return false;
		} else {
			if (!useFileName) {
				String channelName = SysUtil
						.getConfigVal("render.default.channel.file.name", null);
				if (channelName == null || channelName.length() == 0) {
					return false;
				} else {
					return true;
				}
			}
		}

		return false;
	}

	public String[] getDirectories() throws ApplicationException {

		// Produces one entry per ancestry channel, top-down. The channel's render name attribute
		// is preferred, with its plain name as the default.
		Channel[] channelAncestry = getChannelAncestry();
		String[] directories = new String[channelAncestry.length];
		List channelIds = new ArrayList(channelAncestry.length);
		String channelName = null;
		for (int i = 0; i < channelAncestry.length; i++) {
			Channel channel = channelAncestry[i];
			channelIds.add(channel.getContentManagementId());

			channelName = getRenderNameAttribute(channel);

			if (channelName == null) {

				// If null use channel name as default
				ChannelData channelData = channel.getData();
				channelName = channelData.getName();
			}

			directories[i] = channelName;

		}

		return directories;
	}

	private RequestContext getRequestContext() {
		return requestContext;
	}

	private void setRequestContext(RequestContext requestContext) {
		this.requestContext = requestContext;
	}

	/**
	 * Records the content management id of an object used during the
	 * determination of the rendering URL as a rendering dependency of the
	 * current request context.
	 * 
	 * @param vcmRef
	 *            reference of the object to record; ignored if null.
	 */
	public void addDependency(ManagedObjectVCMRef vcmRef) {
		// Silently does nothing without a request context or a reference.
		RequestContext requestContext = getRequestContext();
		if (requestContext != null && vcmRef != null) {
			requestContext.addRenderingDependency(vcmRef.getId());
		}
	}

	private String getLinkPrefix() throws ApplicationException {
		StringBuilder linkPrefix = new StringBuilder(64);

		try {
			IDeliverySystem deliverySystem = RenderingHandler
					.getDeliverySystem();
			String host = deliverySystem.getDeliverySystemHost();
			int port = deliverySystem.getDeliverySystemPort();
			String protocol = deliverySystem.getDeliverySystemProtocol();

			linkPrefix.append(protocol);
			linkPrefix.append("://");
			linkPrefix.append(host);
			linkPrefix.append(':');
			linkPrefix.append(port);
		} catch (ValidationException ve) {
			throw ApplicationException.getOne(this, ve);
		} catch (AuthorizationException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		return linkPrefix.toString();
	}

	private String getExtensionFromResponse() throws ApplicationException {
		String extension = null;
		String urlString;
		CloseableHttpResponse httpResponse = null;
		
		LinkSpec linkSpec = getLinkSpec();

		try {
			// These settings stay on the shared LinkSpec after this call returns.
			linkSpec.setLinkPrefix(getLinkPrefix());
			linkSpec.setPortalRequest(true);

			urlString = LinkBuilder.buildLink(linkSpec, false, true);
			urlString = getLinkPrefix() + urlString;
			HttpGet httpGet = new HttpGet(urlString);

			CloseableHttpClient httpClient = HttpClientHelper.getHttpClient();

			try {
				httpResponse = httpClient.execute(httpGet);
			} catch (IOException ie) {
				// A transport failure surfaces as message "20", with the IOException as cause.
				MsgObject msgObject = ServerLogicRenderMsg.getMsgObject("20");
				throw ApplicationException.getOne(this, msgObject, ie);
			}

			Header extensionHeader = HttpClientHelper.getCondensedHeader("vgnExt",httpResponse);
			extension = "html";
			if (extensionHeader != null) {
				extension = extensionHeader.getValue();
			}
		} finally {
			// The response is closed even if header handling throws. A close failure is only
			// logged at debug level and does not change the result.
			if( null != httpResponse){
				try {
					httpResponse.close();
				} catch (IOException ignore) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception closing http response.", ignore);
					}
				}
			}
		}

		return extension;
	}

	/**
	 * Pages are ContentInstances but are handled like channels here; null gives false.
	 */
	private final static boolean isRequestedObjectContentInstance(ManagedObject managedObject){
		boolean isContentInstance = managedObject instanceof ContentInstance
        && !(managedObject instanceof Page);
		if (logger.isDebugEnabled()) {
			logger.debug("    IsRequestObjectContentInstance: " + isContentInstance);
		}
		return isContentInstance;

	}

}
