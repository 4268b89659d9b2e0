package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.TargetedContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * This class contains methods to support the ContentItem tag.
 * 
 * 
 */
public class ContentItemTagSupport {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ContentItemTagSupport.class);

	/**
	 * Defaults for the one-argument overload. They are public and non-final, so reassigning them
	 * changes those defaults globally.
	 */
	public static String RESULT = "result";
	public static String ERROR = "error";

	/**
	 * Method to return the bean object for the ContentItem rendered for the
	 * component.
	 * 
	 * @param requestContext
	 *            the rendering context.
	 * @return Map containing the content item and other values retrieved
	 *         variables will be added to current requestScope. prior to jsp
	 *         render.
	 */
	public static Map<String, Object> contentItem(RequestContext requestContext)
			throws ApplicationException {
		return contentItem(requestContext, null, null, null, RESULT, ERROR);
	}

	/**
	 * Method to return the bean object for the ContentItem rendered with the
	 * specifed content component.
	 * 
	 * @param requestContext
	 *            The rendering context.
	 * @param varName
	 *            name of the variable to be added to request.
	 * @param params
	 *            comma separated list of variable names to be included.
	 * @param xml
	 *            passed on to the component initialization.
	 * @param result
	 *            name of the variable to hold the content item bean.
	 * @param error
	 *            name of the variable to hold content item load errors if any.
	 *            null if no var name is specified.
	 * @return Map holding the added variables if any. Map may be empty. result
	 *         variables will be added request prior to jsp render.
	 */
	public static Map<String, Object> contentItem(
			RequestContext requestContext, String varName,
			String params, String xml, String result,
			String error) throws ApplicationException {
		try {
			// Let the InitComponent tag handle params
			Map<String, Object> scopeVariables = InitComponentTagSupport
					.initComponent(requestContext, varName, params, xml);

			ManagedObject managedObject = requestContext
					.getRenderedManagedObject();
			// Any non-component object, null included, is turned straight into a bean under
			// result. loadContentItemInfo is skipped.
			if (!(managedObject instanceof ContentComponent)) {
				BeanFactory beanFactory = BeanFactoryFactory.getFactory();
				ManagedObjectBean ci = beanFactory.createBean(managedObject,
						requestContext);
				scopeVariables.put(result, ci);
				return scopeVariables;
			}
			
			ContentComponent cc = (ContentComponent) requestContext
					.getRenderedManagedObject();
			// With no result name, neither the item nor any error is loaded.
			if (result != null) {
				// load content item info.
				loadContentItemInfo(cc, requestContext, scopeVariables, result,
						error);
			}
			return scopeVariables;
		} catch (ApplicationException e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						SysUtil.getMessage(requestContext.getLocale(), "826"), e);
			}
			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "826"), e);
		} catch (Throwable t) {
			if (logger.isErrorEnabled()) {
				logger.error(
						SysUtil.getMessage(requestContext.getLocale(), "826"), t);
			}
			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "826"), t);
		}
	}

	/**
	 * Loads content item info.
	 * 
	 * @param cc
	 *            the content component being rendered.
	 * @param requestContext
	 *            request context
	 * @param scopeVariables
	 *            scope variables to be added to the request.
	 * @param result
	 *            name to be used for the content item bean.
	 * @param error
	 *            name to be used for error object.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private static void loadContentItemInfo(ContentComponent cc,
			RequestContext requestContext, Map<String, Object> scopeVariables,
			String result, String error) throws ApplicationException {
		// Only ContentSelect and Targeted components yield a referenced item. Any other component
		// leaves mo null and records the invalid-reference error.
		ManagedObject mo = null;
		ManagedObjectBean ci = null;
		if (cc instanceof ContentSelectComponent) {
			ContentSelectComponent csc = (ContentSelectComponent) cc;
			mo = csc.getReferencedItem(requestContext);
		} else if (cc instanceof TargetedContentComponent) {
			TargetedContentComponent tcc = (TargetedContentComponent) cc;
			mo = tcc.getReferencedItem(requestContext);
		}

		if (mo != null) {

			// Need to deal with templates here.
			if (mo instanceof Template) {
				if (error != null) {
					scopeVariables.put(error,
							"VGN_EXT_INVALID_CONTEXT_FOR_CONTENT_ITEM");
				}
			}

			else if (mo instanceof ContentItem) {
				BeanFactory beanFactory = BeanFactoryFactory.getFactory();
				ci = beanFactory.createBean(mo, requestContext);
			}

			// Always written when mo exists, so a stale value under result is replaced, possibly
			// by null.
			scopeVariables.put(result, ci);
		}
		else if (error != null) {
			// Load error object - show this error in CM
			scopeVariables.put(error,
					"VGN_EXT_INVALID_REFERENCE_FOR_CONTENT_ITEM");
		}
	}

}
