package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.MetaKeyComponent;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;
import com.garderen.config.client.common.ConfigException;

import java.util.Set;

/**
 * Represents the value for the meta key of an example ViewChooser configuration
 * file.
 */
public class VgnMetaKeyTag extends VgnCTMAttrsBaseTag {


	/**
	 * Returns the HTML markup for the meta key of a specified attribute of an
	 * example ViewChooser configuration file: a &lt;select&gt; element listing
	 * the configured meta keys and a text field holding the attribute's meta
	 * key. Both are disabled for BLOB attributes.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String HTML markup for the meta key.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		try {
			String metaKeyValue = add.getMetaKey();
			// BLOB attributes always show an empty meta key, whatever value is stored.
			if (metaKeyValue == null || add.getDataType().isBLOB()) {
				metaKeyValue = "";
			}

			MetaKeyComponent metaKeyComp = ConfigUtil.getMetaKeyComponent();
			Set<String> metaKeys = metaKeyComp.getMetaKeys();
			// The "..." placeholder is preselected whenever the current value is not among the
			// configured keys, which includes an empty value.
			String selected = (metaKeys.contains(metaKeyValue)) ? "" : "selected";

			String baseId = "_vgnId_" + add.getId();
			String selectId = baseId + "_metaKeySelect";
			String inputId = baseId + "_metaKey";

			String disabled = (add.getDataType().isBLOB()) ? " disabled=\"disabled\"" : "";

			StringBuilder s = new StringBuilder();
			s.append("<select size=\"1\" id=\"").append(selectId).append("\"").append(disabled);
			s.append(" name=\"").append(selectId).append("\"");
			s.append(" onChange=\"MetaKeySelect_OnChange(this)\">");
			// With no configured keys the select has no options at all, and only the text field
			// carries the value.
			if (metaKeys.size() > 0) {
				s.append("<option value=\"\" ").append(selected).append(">...</option>");
			}
			for (String metaKey : metaKeys) {
				// A value that matches a configured key marks that option as selected instead of
				// the placeholder.
				if (metaKey.equals(metaKeyValue)) {
					s.append("<option value=\"" + metaKey + "\" selected >" + metaKey + "</option>");
				} else {
					s.append("<option value=\"" + metaKey + "\">" + metaKey + "</option>");
				}
			}
			s.append("</select>");

			s.append("&nbsp;");

			// The free-text field carries the same disabled state as the select, so BLOB
			// attributes get neither control enabled.
			s.append("<input type=\"text\"").append(disabled);
			s.append(" id=\"").append(inputId).append("\"");
			s.append(" name=\"").append(inputId).append("\"");
			s.append(" value=\"").append(VCMHTMLEncoder.encodeXML(metaKeyValue)).append("\"");
			s.append(" onblur=\"MetaKey_OnBlur(this)\"/>");

			return s.toString();
		} catch (ConfigException e) {
			// A configuration lookup failure is rethrown as ApplicationException.
			throw ApplicationException.getOne(this, e);
		}
	}

}
