/*
 * Records which objects a rendered output depended on and looks those records up again.
 * storeRenditionDependencies runs at the end of a render. It moves the pending dependency list out
 * of the request context, builds a key row from the request (object, site, channel, format,
 * locale, extension and rendition path), and inserts the row together with the list. The instance
 * methods serve later lookups and removals: they query RenderingData by rendition path or object
 * ID and pass along the job ID given to the constructor. The job ID goes either into the finder
 * query or onto the returned row.
 */
package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.render.RenderingData;
import com.garderen.as.server.logic.render.link.DefaultResourceIdentifierPrinterImpl;
import com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter;
import com.garderen.as.server.logic.render.link.RenderLinkSpec;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class RenderingDependencyHandler
{
	//logger to use for this class
	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderingDependencyHandler.class);

	/**
	 * Set once by the constructor and never changed. The finder calls receive it, and the
	 * rendition-path lookup writes it onto its result.
	 */
	private String jobId = null;

	public RenderingDependencyHandler(String jobId)
	{
		if (logger.isTraceEnabled()) {
			logger.trace("RenderingDependencyHandler constructor");
			DebugUtil.logParam(logger, "RenderingDependencyHandler", "jobId", jobId);
		}
		setJobId(jobId);
	}

	public static void storeRenditionDependencies(RequestContext requestContext)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("storeRenditionDependencies");				
		}
		// The list is cloned before the context's copy is removed further down, so the list
		// inserted at the end outlives that removal. ArrayList.clone copies only the list, not its
		// elements.
		ArrayList dependencyDataObjects = null;
		if (requestContext.getRenderingDependencies() != null) {
			dependencyDataObjects = (ArrayList)requestContext.getRenderingDependencies().clone();
		}
		// With no pending dependencies, the method returns before the context is touched, so no
		// row is written and nothing is removed.
		if (dependencyDataObjects == null || dependencyDataObjects.isEmpty()) {
			return;
		}
		if (logger.isTraceEnabled()) {
			logger.trace("Storing " + dependencyDataObjects.size() + " dependencies");				
		}

		requestContext.removeRenderingDependencies();

		Site site = requestContext.getCurrentSite();
		String siteId = null;
		// Without a current site, siteId stays null.
		if (site != null)
			siteId = site.getId().getId();
		
		String extension = getExtension(requestContext);

		String objectId = requestContext.getRequestOIDString();
		String format = requestContext.getFormat();
		Locale localeObject = requestContext.getLocale();
		String locale = null;
		// Lowercasing turns Locale "en_US" into "en_us" before it is stored.
		if (localeObject != null)
			locale = localeObject.toString().toLowerCase();

		// The path is built with the extension chosen above, so the stored extension and the file
		// name agree.
		String renditionPath = getRenditionPath(requestContext, extension);
		Channel channel = requestContext.getRequestedChannel();
		// A missing channel gives an empty string here, whereas a missing site or locale stays
		// null.
		String channelContextId = "";
		if (channel != null) {
			channelContextId = channel.getContentManagementId().getId();
		}

		String docBodyPath = null; // Not currently in use
		
		SysUtil.logString("Inserting render row with objectId: " + objectId +
							", siteId: " + siteId + 
							", channelId: " + channelContextId +
							", format: " + format + 
							", locale: " + locale +
							", extension: " + extension);
		SysUtil.logString("Inserting render row with renditionPath: " + renditionPath);

		RenderingData renderingData = new RenderingData();
		renderingData.setObjectId(objectId);
		renderingData.setSiteId(siteId);
		renderingData.setChannelContextId(channelContextId);
		renderingData.setFormat(format);
		renderingData.setLocale(locale);
		renderingData.setRenditionPath(renditionPath);
		renderingData.setDocBodyPath(docBodyPath);
		renderingData.setExtension(extension);

		// The key row and all copied dependencies are handed over in one call.
		RenderingData.insert(renderingData, dependencyDataObjects);
	}

	/**
	 * Chooses the extension in three steps. The request attribute "vgnExt" is used if it is set
	 * and non-empty. Otherwise, for anything that is not a plain content instance (a Page counts
	 * as not plain), the configured default channel extension is used. If the result is still
	 * empty, "html" is used. For example, a Page with no attribute and a configured "htm" gets
	 * "htm", while a plain content instance with no attribute gets "html".
	 */
	private static String getExtension(RequestContext requestContext) throws ApplicationException {
		HttpServletRequest request = requestContext.getRequest();
		String extension = (String)request.getAttribute("vgnExt");  //ext is a string
		// The managed object is looked up even when the attribute already supplies an extension.
		ManagedObject mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
		boolean isContentInstance = false; 
		if (mo instanceof ContentInstance && !(mo instanceof Page)) isContentInstance = true;

		if(extension == null || extension.length()==0){
			if(!isContentInstance){
				extension=SysUtil.getConfigVal("render.default.channel.file.extension",null);
			}
			if (extension==null || extension.length()==0){
				extension="html";
			}
		}
		return extension;
	}

	/**
	 * Turns the current link spec into a file path. It renders a link that uses the file name and
	 * the chosen extension, then has the same printer translate that link into a path for the
	 * request locale, extension and site.
	 */
	private static String getRenditionPath(RequestContext requestContext, final String extension)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionPath");				
			DebugUtil.logParam(logger, "getRenditionPath", "requestContext", requestContext);
		}

		LinkSpec linkSpec = requestContext.getCurrentLinkSpec();
		RenderLinkSpec renderLinkSpec = new RenderLinkSpec(linkSpec, requestContext);
		renderLinkSpec.setUseFileName(true);
		renderLinkSpec.setExtension(extension);
		// The printer class comes from the "render.link.printer" setting, with
		// DefaultResourceIdentifierPrinterImpl as the fallback.
		IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter)SysUtil.getImplInstance("render.link.printer", DefaultResourceIdentifierPrinterImpl.class);

		String link = renderLinkPrinter.buildRenderLink(renderLinkSpec);

		Site site = requestContext.getCurrentSite();
		String fileName = renderLinkPrinter.translateLinkToPath(link,
				requestContext.getLocale(), extension, site);

		if (logger.isTraceEnabled()) {
			logger.trace("    Returning rendition file path of " + fileName);				
		}
		return fileName;
	}

	/**
	 * Returns null both for a null or empty path and when no row matches. A caller therefore
	 * cannot tell these two cases apart from the return value alone.
	 */
	public RenderingData getPrimaryRenditionDataObjectForRenditionPath(String renditionPath)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getPrimaryRenditionDataObjectForRenditionPath");				
			DebugUtil.logParam(logger, "getPrimaryRenditionDataObjectForRenditionPath", "renditionPath", renditionPath);
		}

		if (renditionPath == null || renditionPath.length() == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("   Invalid rendition path, returning null.");
			}
			return null;
		}
		RenderingData renderingData = null;
		renderingData = RenderingData.findByRenditionPath(renditionPath);

		if (renderingData == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("   Cound not find renderingData with rendition path, returning null.");
			}
			return null;
		}
		
		// Only this lookup stamps the job ID onto its result; the set-returning finders pass it as
		// a parameter instead.
		renderingData.setJobId(getJobId());
		return renderingData;
	}

	/**
	 * Starts from every row that lists the object as a dependency. It keeps only rows whose own
	 * object ID differs, which leaves the renditions of other objects that used it. A row for the
	 * object's own rendition that also lists it as a dependency is dropped.
	 */
	public Set getPrimaryRenditionDataObjectsForSecondaryId(String objectId)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getPrimaryRenditionDataObjectsForSecondaryId");				
			DebugUtil.logParam(logger, "getPrimaryRenditionDataObjectsForSecondaryId", "objectId", objectId);
		}

		Set primaryRenditionDataObjects = new HashSet();
		Set secondaryRenderingDataObjects = getRenditionDataObjectsForSecondaryObjectId(objectId); 

		Iterator secIter = secondaryRenderingDataObjects.iterator();
		while (secIter.hasNext()) {
			RenderingData secondaryRenderingData = (RenderingData)secIter.next();
			if (secondaryRenderingData.getObjectId().equals(objectId) == false) {
				primaryRenditionDataObjects.add(secondaryRenderingData);
			}
		}
		return primaryRenditionDataObjects;
	}

	/**
	 * Returns the dependency object IDs in the order the rows come back, duplicates included. An
	 * empty path and a path with no dependencies both yield null, never an empty list.
	 */
	public List getDependenciesForRenditionPath(String renditionPath)
			throws ApplicationException
	{
		AsRenditionDepRow[] dependencies = null;
		if (logger.isTraceEnabled()) {
			logger.trace("getDependenciesForRenditionPath");				
			DebugUtil.logParam(logger, "getDependenciesForRenditionPath", "renditionPath", renditionPath);
		}

		if (renditionPath == null || renditionPath.length() == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("   Invalid rendition path, returning null.");
			}
			return null;
		}
		dependencies = RenderingData.findDependencies(renditionPath);

		if (dependencies == null || dependencies.length == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("   Could not find dependencies with rendition path, returning null.");
			}
			return null;
		}
		List dependencyObjectIds = new ArrayList(dependencies.length);
		for (int i = 0; i < dependencies.length; i++) {
			AsRenditionDepRow dependency = dependencies[i];
			dependencyObjectIds.add(dependency.getObjectId());
			if (logger.isTraceEnabled()) {
				logger.trace("   Added dependency object id: " + dependency.getObjectId());
			}
		}
		return dependencyObjectIds;
	}

	public Set getRenditionDataObjectsForPrimaryObjectId(String objectId)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForPrimaryObjectId");				
			DebugUtil.logParam(logger, "getRenditionDataObjectsForPrimaryObjectId", "objectId", objectId);
		}
		Set renditioningItemList;

		renditioningItemList = RenderingData.findByObjectId(objectId, getJobId());

		if (logger.isTraceEnabled()) {
			logger.trace("    Returning " + renditioningItemList.size() + " objects");				
		}

		return renditioningItemList;
	}
	
	public Set getRenditionDataObjectsForMultipleAttrs(RenderingData renderingData)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForMultipleAttrs");				
			DebugUtil.logParam(logger, "getRenditionDataObjectsForMultipleAttrs", "RenderingData", renderingData);
		}
		Set renditioningItemList;

		renditioningItemList = RenderingData.findByMultipleAttrs(renderingData, getJobId());

		if (logger.isTraceEnabled()) {
			logger.trace("    Returning " + renditioningItemList.size() + " objects");				
		}

		return renditioningItemList;
	}

	public Set getRenditionDataObjectsForSecondaryObjectId(String secondaryObjectId)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForSecondaryObjectId");				
			DebugUtil.logParam(logger, "getRenditionDataObjectsForSecondaryObjectId", "secondaryObjectId", secondaryObjectId);
		}
		Set renditioningItemList;

		renditioningItemList = renditioningItemList = RenderingData.findByDependencyId(secondaryObjectId, getJobId());

		if (logger.isTraceEnabled()) {
			logger.trace("    Returning " + renditioningItemList.size() + " objects");				
		}

		return renditioningItemList;
	}

	/**
	 * The secondary results are added into the same set the primary lookup returned rather than
	 * into a new set. Any caller still holding that earlier set sees the merged contents.
	 */
	public Set getRenditionDataObjectsForObjectId(String objectId)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForObjectId");				
			DebugUtil.logParam(logger, "getRenditionDataObjectsForObjectId", "objectId", objectId);
		}

		Set renditioningItems = getRenditionDataObjectsForPrimaryObjectId(objectId);

		Set secondaryRenditioningItems = getRenditionDataObjectsForSecondaryObjectId(objectId);
		if (!secondaryRenditioningItems.isEmpty()) {
			renditioningItems.addAll(secondaryRenditioningItems);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("    Returning " + renditioningItems.size() + " objects");				
		}

		return renditioningItems;
	}

	/**
	 * Removal goes through RenderingData for every stored row; the handler's job ID is not passed.
	 */
	public void removeAllRenditionDependencies()
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("removeAllRenditionDependencies");				
		}
		RenderingData.removeAll();
	}

	/**
	 * Calling size() here assumes a non-null set when trace logging is on.
	 */
	public void removeRenditionDependenciesForRenditionDataObjects(Set renditioningItems)
			throws ApplicationException
	{
		if (logger.isTraceEnabled()) {
			logger.trace("removeRenditionDependenciesForRenditionDataObjects Removing " + renditioningItems.size() + " items");				
		}
		RenderingData.remove(renditioningItems);
	}

	private void setJobId(String jobId)
	{
		this.jobId = jobId;
	}

	private String getJobId()
	{
		return jobId;
	}
}
