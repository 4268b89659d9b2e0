package com.garderen.as.server.logic.render.link;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 *  Caches template extensions keyed by template id, for use when printing
 *  links to templates.
 */
public class RenderLinkPrinterTemplateCache {

	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderLinkPrinterTemplateCache.class);
	
    /**
     * Key for the render template object type.
     */
    public static final String TEMPLATE_OBJECT_TYPE_KEY = "vgnRenderTemplate";
    
    /** 
     * The single cache instance.
     */
    private static RenderLinkPrinterTemplateCache lpTemplateCache = null;
    
    /**
     * Hashtable rejects null keys and values and synchronizes each call on its own; multi-step
     * operations such as removeExts are not atomic as a whole.
     */
    private Hashtable templateCache = new Hashtable();
    
    static {
        // Created once when the class loads; every static method works on this one instance.
        lpTemplateCache = new RenderLinkPrinterTemplateCache();
    }
    
    private static RenderLinkPrinterTemplateCache getInstance() {
        return lpTemplateCache;
    }
    
    /**
     * Get rid of everything.
     */
    public static void clearCache() {
        getInstance().clear();
    }
    
    private void clear() {
        if (logger.isDebugEnabled()) {logger.debug("Clearing the Template Cache");}
        templateCache.clear();
    }
    
    /**
     * Removes only the given template ids from the cache.
     * @param templateIds The list of IDs to reset.
     */
    public static void removeExtensions(List templateIds) {
        getInstance().removeExts(templateIds);
    }
    
    private void removeExts(List templateIds) {
        for (final Iterator iter = templateIds.iterator(); iter.hasNext();) {
            // Every element must be a String, or a ClassCastException is thrown midway and earlier
            // ids stay removed; ids not in the cache are ignored.
            final String templateId = (String)iter.next();
            templateCache.remove(templateId);
        }
    }
    
    /**
     * Add a template to the cache.
     * @param templateId The id.
     * @param templateExtension The template extension.
     */
    public static void addTemplateToCache(String templateId, String templateExtension) {
        getInstance().addTemplate(templateId, templateExtension);
    }
    
    private void addTemplate(String templateId, String templateExtension) {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding template " + templateId + " with extension " + templateExtension);
        }
        // A repeated id replaces the earlier extension; a null id or extension throws
        // NullPointerException.
        templateCache.put(templateId, templateExtension);
    }
    
    /**
     * Get the extension of the given template.
     * @param templateId The id.
     * @return The template extension associated with the id.
     */
    public static String getExtension(String templateId) {
        return getInstance().getExt(templateId);
    }
    
    private String getExt(String templateId) {
        // Returns null for an id that was never added or has been removed; a null id throws
        // NullPointerException.
        return (String)templateCache.get(templateId);
    }
}
