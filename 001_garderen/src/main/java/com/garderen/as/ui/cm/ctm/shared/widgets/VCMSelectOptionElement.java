/*
 * Represents one option of a select list as an XML feature named "selectOption" with two child
 * string features, a value and a label. The getters and setters read and write these children, and
 * each call writes its string to the debug log.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMSelectOptionElement extends VCMXmlFeature {
	
	private VCMXmlStringFeature _value;
	private VCMXmlStringFeature _label;
	
	 /**
     * Logger instance.
     */
    static ContextLogger log = LoggingManager.getContextLogger(VCMSelectOptionElement.class.getName());


	public VCMSelectOptionElement() {
		super("selectOption", "selectOption", (short) 1);
		// Both children are required for generation and are given no starting value here, so an
		// option is complete only after both setValue and setLabel have been called.
		addChild(_value = new VCMXmlStringFeature("value", "value", (short) 4));
		_value.setValueRequiredForGenerate(true);
		addChild(_label = new VCMXmlStringFeature("label", "label", (short) 4));
		_label.setValueRequiredForGenerate(true);
	}
	
	public String getValue () {
		log.debug("select option - getting value " + _value.getString());
		return _value.getString();
	}
	
	public void setValue (String value_)
	{
		log.debug("select option - setting value " + value_);
		_value.setString(value_);
	}
	
	public String getLabel () {
		log.debug("select option - getting label " + _label.getString());
		return _label.getString();
	}
	
	public void setLabel (String label_)
	{
		log.debug("select option - setting label " + label_);
		_label.setString(label_);
	}
	


}
