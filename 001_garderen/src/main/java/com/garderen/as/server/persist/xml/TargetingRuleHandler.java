/*
 * Runs the base content instance import, then walks each targeting condition's terms. For every
 * term whose argType is the Format type, each argument's argValueId is rewritten to the id of a
 * presentation format with the same name on the importing system. Matching goes from the incoming
 * id to a format name, then to a case-insensitive name search, taking the first result.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;

/**
 * Import handler for targeting rules; remaps presentation format references
 * in format terms to the matching formats of the target system.
 */
public class TargetingRuleHandler extends ContentInstanceHandler {

	public TargetingRuleHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
		super(otr, importControl);
	}

	public void populateInstance(Object obj) throws VgnException{
		super.populateInstance(obj);
		ContentInstance ci = (ContentInstance)obj;
		AttributedObject[] conditions = ci.getRelations("VGNTARGETINGCONDITION");
		// Null relation arrays at the condition, term or argument level are skipped rather than
		// treated as errors.
		if (null != conditions) {
			for (AttributedObject condition : conditions) {
				AttributedObject[] terms = condition.getRelations("VGNTARGETINGTERM");
				if (null != terms) {
					for (AttributedObject term : terms) {
						String termType = (String)term.getAttributeValue("argType");
						if (TargetingRule.Term.Type.Format.toString().equals(termType)) {
							AttributedObject[] params = term.getRelations("VGNTARGETINGARG"); 
							if (null == params) {
								continue;
							}
							for (AttributedObject param : params) {
								String formatId = (String)param.getAttributeValue("argValueId");
								String formatName = PresentationFormat.getFormatNameFromId(formatId);
								// If the id yields no name, or the search finds nothing, the
								// original id is written back unchanged. When one name matches
								// several formats, whichever the list returns first wins.
								if (null != formatName) {
									IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
									if (plist.size() > 0) {
										PresentationFormat existingFormat = (PresentationFormat) plist.get(0);
										formatId = existingFormat.getContentManagementId().getId();
									}
								}
								param.setAttributeValue("argValueId", formatId);
							}
						} 
					}
				}
			}
		}
	}
	
}
