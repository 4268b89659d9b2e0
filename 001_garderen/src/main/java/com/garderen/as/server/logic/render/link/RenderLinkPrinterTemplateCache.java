package com.garderen.as.server.logic.render.link;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cache for template extensions.
 * The public static methods give access to add, retrieve and remove
 * extensions of templates.
 * The templateCache holds map entries which map a templateId to 
 * an extension.  
 */
public class RenderLinkPrinterTemplateCache 
{

	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderLinkPrinterTemplateCache.class);

	public final static String TEMPLATE_OBJECT_TYPE_KEY = "vgnRenderTemplate";

	// Static instantiation of this class
	private static RenderLinkPrinterTemplateCache lpTemplateCache = new RenderLinkPrinterTemplateCache();

	private Map<String,String> templateCache = Collections.synchronizedMap(new HashMap<String,String>());


	/**
	 * Gets the Instance of this class
	 * 
	 * @return The singleton instance of RenderLinkPrinterTemplateCache
	 */
	private static RenderLinkPrinterTemplateCache getInstance()
	{
		return lpTemplateCache;
	}

	/**
	 * PUBLIC STATIC METHOD
	 * 
	 * Clears template cache
	 */

	public static void clearCache()
	{
		RenderLinkPrinterTemplateCache.getInstance().clear();
	}

	/**
	 * PRIVATE METHOD
	 * 
	 * Clears cache
	 */
	private void clear()
	{
		if (logger.isDebugEnabled())
			logger.debug("Clearing the Template Cache");
		templateCache.clear();
	}

	/**
	 * PUBLIC STATIC METHOD
	 * 
	 * Removes given templates from cache
	 * 
	 * @param templateIds
	 *          the ids of the templates to remove
	 */

	public static void removeExtensions(List templateIds)
	{
		RenderLinkPrinterTemplateCache.getInstance().removeExts(templateIds);
	}

	/**
	 * PRIVATE METHOD
	 * 
	 * removes given templates from cache
	 * 
	 * @param templateIds
	 *          the ids of the templates to remove
	 */

	private void removeExts(List templateIds)
	{
		// templateIds must be non-null and contain only Strings. Ids that are not cached are
		// ignored.
		Iterator tendril = templateIds.iterator();
		while (tendril.hasNext())
		{
			String tid = (String) tendril.next();

			templateCache.remove(tid);

		}
	}

	/**
	 * PUBLIC STATIC METHOD
	 * 
	 * Adds given template into the template cache
	 * 
	 * @param templateId
	 * @param templateExtension
	 */

	public static void addTemplateToCache(String templateId, String templateExtension)
	{
		getInstance().addTemplate(templateId, templateExtension);
	}

	/**
	 * PRIVATE METHOD
	 * 
	 * Adds given template into the template cache
	 * 
	 * @param templateId
	 * @param templateExtension
	 */

	private void addTemplate(String templateId, String templateExtension)
	{
		if (logger.isDebugEnabled())
			logger.debug("Adding template " + templateId + " with extension " + templateExtension);

		// A second add for the same id replaces its extension. HashMap accepts a null id or
		// extension.
		templateCache.put(templateId, templateExtension);
	}

	/**
	 * PUBLIC STATIC METHOD
	 * 
	 * Retrieves the extension from the template cache
	 * 
	 * @param templateId
	 * @return extension for given template
	 */

	public static String getExtension(String templateId)
	{
		return getInstance().getExt(templateId);
	}

	/**
	 * PRIVATE METHOD
	 * 
	 * Retrieves the extension from the template cache
	 * 
	 * @param templateId
	 * @return extension for given template
	 */

	private String getExt(String templateId)
	{
		// Returns null both for an uncached id and for an id cached with a null extension, so
		// callers cannot tell the two apart.
		return templateCache.get(templateId);
	}

}
