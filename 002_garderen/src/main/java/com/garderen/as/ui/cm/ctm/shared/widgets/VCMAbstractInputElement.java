/*
 * Base for input elements: it keeps the element's value in a child string feature named
 * defaultValue and its name in a plain field, and leaves the input type to subclasses. getValue
 * and setValue read and write that feature instead of a field of their own.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * 
 * Abstract base class for all input elements
 */
public abstract class VCMAbstractInputElement extends VCMWidget implements IVCMInputElement
{
	private VCMXmlStringFeature _defaultValue;
	private String _name;
	static ContextLogger log = LoggingManager.getContextLogger(VCMAbstractInputElement.class.getName());

	/**
	 * Constructor
	 */
	public VCMAbstractInputElement()
	{
		super();
		// The feature is added as a child in the constructor, so it exists before any getValue or
		// setValue call. It starts as an empty string and is marked as required for generate and
		// not nullable.
		this.addChild(_defaultValue = new VCMXmlStringFeature("defaultValue", "defaultValue", (short) 4));
		_defaultValue.setValueRequiredForGenerate(true);
		_defaultValue.setValueNullable(false);
		_defaultValue.setString("");
	}

	/**
	 * @see com.garderen.as.ui.cm.ctm.shared.widgets.IVCMInputElement#getValue()
	 */
	public String getValue() 
	{
		return _defaultValue.getString();
	}

	/**
	 * @see com.garderen.as.ui.cm.ctm.shared.widgets.IVCMInputElement#setValue(java.lang.String)
	 */
	public void setValue(String defaultValue_)
	{
		_defaultValue.setString(defaultValue_);
	}

	/**
	 * @see com.garderen.as.ui.cm.ctm.shared.widgets.IVCMInputElement#getName()
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * @see com.garderen.as.ui.cm.ctm.shared.widgets.IVCMInputElement#setName(java.lang.String)
	 */
	public void setName(String name_)
	{
		_name = name_;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.cm.ctm.shared.widgets.IVCMInputElement#getInputType()
	 */
	public abstract String getInputType();
}
