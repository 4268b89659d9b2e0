/*
 * Before a content instance is persisted on update, rewrites the HTML held in its rich-text
 * attributes: anchors go through ETLLinkTransformer and images through ETLMediaTransformer, and
 * the results replace the original markup in the attribute value. consume picks the attribute
 * names whose definition uses the WCMTinyMCEWidget widget. walk then visits the instance and its
 * related records recursively, and processElj rewrites each matching attribute in place.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

/**
 * Listener that, before a content instance is updated, translates the anchor and image tags in the attributes edited
 * with the WCMTinyMCEWidget (including those of related records) through the ETL link and media transformers, i.e.
 * into VgnLinkDefinition and VgnMediaDefinition tags.
 */
public class TagTranslatorListener implements IAsEventListener {

	private static final ContextLogger log = ContextLogger.getLogger(TagTranslatorListener.class);

	/**
	 * Legacy templating index URI, hard-coded on purpose.
	 */
	private static final String LEGACY_TEMPLATING_INDEX_URI = "/vgn-ext-templating/v/index.jsp";

	/**
	 * Acts only on PrePersistence.Update events for content instances. It does nothing when the
	 * object type has no attribute edited with WCMTinyMCEWidget.
	 */
	@Override
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		if (event.getType().equals("PrePersistence.Update")) {
			AsPrePersistenceEvent prePersistenceEvent = (AsPrePersistenceEvent) event;
			ManagedObject mo = prePersistenceEvent.getManagedObject();
			if (mo instanceof ContentInstance) {
				ContentInstance ci = (ContentInstance) mo;
				ObjectType ot = ci.getObjectType();
				// Names come from the instance's own type and are later matched by name alone,
				// inside related records too.
				List<String> eljAttributeList = new ArrayList<String>();
				AttributeDefinitionData[] addArray = ot.getData().getAllAttributeDefinitions();
				for (AttributeDefinitionData add : addArray) {
					String widgetName = add.getWidgetName();
					if (widgetName != null && widgetName.equals("WCMTinyMCEWidget")) {
						eljAttributeList.add(add.getName());
					}
				}
				if (eljAttributeList.size() > 0) {
					if (log.isDebugEnabled()) {
						log.debug("Processing " + ot.getData().getName() + " instance "
								+ ci.getContentManagementId().getId());
					}
					walk(ci, eljAttributeList);
				}
			}
		}
	}

	/**
	 * Depth first: related records are handled before the record's own attributes. Each related
	 * object is cast to IRelatedAttribute so the walk can go on through its relations. An
	 * attribute is processed whenever its name is in eljAttributeList, whatever record it belongs
	 * to.
	 */
	@SuppressWarnings("deprecation")
	private void walk(IRelatedAttribute ira, List<String> eljAttributeList) throws ApplicationException,
			ValidationException {
		String[] relationNames = ira.getRelationNames();
		if (relationNames != null) {
			for (String relationName : relationNames) {
				IAttributedObject[] aoArray = ira.getRelations(relationName);
				for (IAttributedObject ao : aoArray) {
					walk((IRelatedAttribute) ao, eljAttributeList);
				}
			}
		}
		AttributeData[] adArray = ira.getAttributes();
		if (adArray != null) {
			for (AttributeData ad : adArray) {
				if (eljAttributeList.contains(ad.getName())) {
					processElj(ad);
				}
			}
		}
	}

	/**
	 * A null or empty value is left untouched, and a non-empty value must be a String for the
	 * cast.
	 */
	private void processElj(AttributeData ad) throws ApplicationException, ValidationException {
		if (log.isDebugEnabled()) {
			log.debug("Processing attribute " + ad.getName());
		}
		String value = (String) ad.getValue();
		if (log.isDebugEnabled()) {
			log.debug("Original value: " + value);
		}
		if (!StringUtil.isEmpty(value)) {
			Source source = new Source(value);
			OutputDocument outputDocument = new OutputDocument(source);
			List anchorStartTags = source.getAllStartTags("a");
			// The factory builds a new instance on every call, so each processed attribute gets
			// its own transformers.
			ETLLinkTransformer etlLinkTransformer = (ETLLinkTransformer) TransformerFactory
					.getTransformerInstance(ETLLinkTransformer.class.getName());
			for (Object anchorStartTag : anchorStartTags) {
				StartTag startTag = (StartTag) anchorStartTag;
				Element element = startTag.getElement();
				String htmlFragment = element.toString();
				/*
				 * The templating index URI is configurable: hrefs still pointing at the legacy URI are rewritten to
				 * the currently configured one.
				 */
				String hrefValue = element.getAttributeValue("href");
				String templatingIndexURI = TemplatingUtil.getTemplatingIndexUri();

				// Legacy links are rewritten only when the configured URI differs and the href
				// begins with the legacy URI. replace changes every occurrence in the anchor
				// markup, so with a configured /site/index.jsp the href
				// /vgn-ext-templating/v/index.jsp?vgnextoid=abc becomes
				// /site/index.jsp?vgnextoid=abc.
				if (!LEGACY_TEMPLATING_INDEX_URI.equals(templatingIndexURI)) {
					if (hrefValue != null && hrefValue.startsWith(LEGACY_TEMPLATING_INDEX_URI)) {
						htmlFragment = htmlFragment.replace(LEGACY_TEMPLATING_INDEX_URI, templatingIndexURI);
					}
				}

				// The fragment is mapped to a VgnLinkDefinition property map and rendered back,
				// and the rendered string replaces the element.
				Map<String, Object> propertyMap = etlLinkTransformer.toPropertyMap("VgnLinkDefinition", htmlFragment);
				String newFragment = etlLinkTransformer.toContentString(propertyMap);
				outputDocument.replace(element, newFragment);
			}
			// The anchor output is parsed again because OutputDocument replacements refer to
			// positions in the source it was built from. This way the image pass sees the
			// rewritten anchor markup.
			source = new Source(outputDocument.toString());
			outputDocument = new OutputDocument(source);
			List imgStartTags = source.getAllStartTags("img");
			ETLMediaTransformer etlMediaTransformer = (ETLMediaTransformer) TransformerFactory
					.getTransformerInstance(ETLMediaTransformer.class.getName());
			for (Object imgStartTag : imgStartTags) {
				StartTag startTag = (StartTag) imgStartTag;
				Element element = startTag.getElement();
				String htmlFragment = element.toString();
				Map<String, Object> propertyMap = etlMediaTransformer.toPropertyMap("VgnMediaDefinition", htmlFragment);
				String newFragment = etlMediaTransformer.toContentString(propertyMap);
				outputDocument.replace(element, newFragment);
			}
			String translatedValue = outputDocument.toString();
			// The translated markup is written back into the attribute data of the object carried
			// by the event.
			ad.setValue(translatedValue);
			if (log.isDebugEnabled()) {
				log.debug("Translated value: " + translatedValue);
			}
		}
	}

	@Override
	public int getPriority() {
		return 100;
	}

}
