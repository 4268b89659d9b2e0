/*
 * Serves view template specifications per locale from one shared instance built when the class
 * loads. The first request for a locale reads three configuration nodes, parses every property of
 * each node into a ViewTemplateSpecification, and caches the combined map under the locale's
 * string form; later requests reuse that map until refresh discards all cached maps. Nodes are
 * parsed in a fixed order, so a template name found in a later node replaces the same name from an
 * earlier one.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Locale;

public class ViewTemplateManager {
	public static final MsgObject OVERFLOW_REMOVE;
	public static final MsgObject OVERFLOW_APPEND;
	public static final MsgObject MENU_BAR_TEMPLATE;
	public static final MsgObject STANDARD_TEMPLATE;
	/**
	 * Keyed by Locale.toString(), each value being a HashMap from template name to its
	 * ViewTemplateSpecification; refresh replaces this map rather than clearing it.
	 */
	private HashMap localizedTemplates;
	private static ViewTemplateManager manager;
	private IConfigNode systemConfigNode;
	private IConfigNode systemExtensionConfigNode;
	private IConfigNode customerExtensionConfigNode;

	public static synchronized ViewTemplateManager getInstance() {
		return manager;
	}

	static {
		OVERFLOW_REMOVE = SpfMsg.getMsgObject("26");
		OVERFLOW_APPEND = SpfMsg.getMsgObject("27");
		MENU_BAR_TEMPLATE = SpfMsg.getMsgObject("16");
		STANDARD_TEMPLATE = SpfMsg.getMsgObject("18");
		manager = new ViewTemplateManager();
	}

	private ViewTemplateManager() {
		localizedTemplates = new HashMap();
	}

	/**
	 * Returns null when the locale's map has no entry for templateId; locale must be non-null
	 * because load calls toString on it.
	 */
	public ViewTemplateSpecification getTemplate(String templateId, Locale locale) throws SPFException {
		HashMap templates = load(locale);
		return (ViewTemplateSpecification) templates.get(templateId);
	}

	private void addTemplatesToMap(IConfigNode node, HashMap templates, Locale locale) throws SPFException {
		if (node == null)
			return;
		String[] typeNames = node.getPropertyNames();
		// A failure while parsing any single property aborts the whole pass with a fatal
		// SPFException, so the remaining properties are never read.
		for (int i = 0; i < typeNames.length; i++)
			try {
				ViewTemplateSpecification typeSpec = ViewTemplateSpecification
						.fromXMLString(node.getProperty(typeNames[i]), locale);
				templates.put(typeSpec.getName(), typeSpec);
			} catch (Exception ex) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
						SpfMsg.getMsgObject("45"), null);
			}
	}

	private synchronized HashMap load(Locale locale) throws SPFException {
		HashMap templates = (HashMap) localizedTemplates.get(locale.toString());
		if (templates == null) {
			try {
				systemConfigNode = ConfigFactory.create().getChild(
						getClass().getName());
				systemExtensionConfigNode = ConfigFactory.create().getChild(
						"TEMPLATE_SYSTEM_EXTENSIONS");
				customerExtensionConfigNode = ConfigFactory.create().getChild(
						"TEMPLATE_CUSTOMER_EXTENSIONS");
				if (systemConfigNode == null
						|| systemExtensionConfigNode == null
						|| customerExtensionConfigNode == null)
					throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
							SpfMsg.getMsgObject("45"), null);
			} catch (ApplicationException ex) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
						SpfMsg.getMsgObject("45"), null);
			}
			// The map is stored only after all three nodes parse, so a failed load caches nothing
			// and the next call for that locale retries from configuration.
			templates = new HashMap();
			addTemplatesToMap(systemConfigNode, templates, locale);
			addTemplatesToMap(systemExtensionConfigNode, templates, locale);
			addTemplatesToMap(customerExtensionConfigNode, templates, locale);
			localizedTemplates.put(locale.toString(), templates);
		}
		return templates;
	}

	public synchronized void refresh() {
		systemConfigNode = null;
		systemExtensionConfigNode = null;
		customerExtensionConfigNode = null;
		localizedTemplates = new HashMap();
	}
}
