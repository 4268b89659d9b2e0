package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.config.component.WidgetComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * <p>
 * Title: VCMWidgetInfo
 * </p>
 * <p>
 * Description: This class contains information about widgets that are used by
 * the widget factory.
 */
public class VCMWidgetInfo {
	/**
	 * Holds one widget's configuration for VCMWidgetFactoryImpl. Fields are protected, so
	 * subclasses can set them without going through the setters.
	 */
	protected String _pkgName;
	protected String _className;
	protected String _displayName;
	protected String _configJsp;
	protected String _jspContext;
	protected String _xslt;
	protected boolean _allowOnKey;
	protected boolean _allowOnNonNullable;
	protected boolean _allowOnExtensibleAttrs;
	protected boolean _allowDataFiltering;
	protected int _minLength;
	protected int _maxLength;

	// ---------------------------------------------------------------- LOGGING
	static ContextLogger log = LoggingManager
			.getContextLogger(VCMWidgetInfo.class.getName());

	/**
	 * Class constructor
	 */
	public VCMWidgetInfo() {
		// Strings default to empty, so getters return "" rather than null when nothing is
		// configured.
		_pkgName = "";
		_className = "";
		_displayName = "";
		_configJsp = "";
		_jspContext = "";
		_xslt = "";

		_allowOnKey = false;
		_allowOnNonNullable = false;
		_allowOnExtensibleAttrs = false;
		_allowDataFiltering = false;

		// -1 means not set for both lengths.
		_minLength = -1;
		_maxLength = -1;
	}

	/**
	 * initialized the VCMWidgetInfo object using a WidgetComponent object
	 * obtained from the configuration
	 * 
	 * @param configComponent
	 *            component configuration for a VCMWidget
	 */
	public VCMWidgetInfo(WidgetComponent configComponent)
			throws ConfigException {
		// this() sets the defaults first. Every value below then overwrites them, so a null from
		// the configuration replaces the empty-string default.
		this();

		this.setPackageName(configComponent.getPackageName());
		this.setClassName(configComponent.getClassName());
		this.setDisplayName(configComponent.getDisplayName());
		this.setConfigurationJsp(configComponent.getConfigurationJsp());
		this.setJspContext(configComponent.getJspContext());
		this.setXSLT(configComponent.getXSLT());
		this.setAllowOnKey(Boolean.valueOf(configComponent.getAllowOnKey()));
		this.setAllowOnNonNullable(Boolean.valueOf(configComponent
				.getAllowOnNonNullable()));
		this.setAllowOnExtensibleAttributes(Boolean.valueOf(configComponent
				.getAllowOnExtensibleAttributes()));
		this.setAllowDataFiltering(Boolean.valueOf(configComponent
				.getAllowDataFiltering()));
		// A minimum length that Integer.valueOf rejects aborts the whole construction with a
		// ConfigException wrapping the NumberFormatException; there is no fallback to -1. The
		// minimum is checked before the maximum, so when both are bad, only the minimum is
		// reported.
		try {
			this.setMinimumLength(Integer.valueOf(configComponent
					.getMinimumLength()));
		} catch (NumberFormatException nfe) {
			// The message is built only when debug logging is on. It can name the widget because
			// the display name is already set above.
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer()
						.append(
								"Number format exception occurred setting minimum length value for widget [")
						.append(this.getDisplayName()).append(
								"].  Could not cast value [").append(
								configComponent.getMinimumLength()).append(
								"] to an Integer.").toString());
			}
			throw new ConfigException(nfe);
		}
		// The same rule applies to the maximum length.
		try {
			this.setMaximumLength(Integer.valueOf(configComponent
					.getMaximumLength()));
		} catch (NumberFormatException nfe) {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer()
						.append(
								"Number format exception occurred setting maximum length value for widget [")
						.append(this.getDisplayName()).append(
								"].  Could not cast value [").append(
								configComponent.getMaximumLength()).append(
								"] to an Integer.").toString());
			}
			throw new ConfigException(nfe);
		}
	}

	/**
	 * setter for the widget's package name
	 * 
	 * @param pkgName_
	 */
	public void setPackageName(String pkgName_) {
		_pkgName = pkgName_;
	}

	/**
	 * accessor for getting the package name of the widget
	 * 
	 * @return package name of the widget
	 */
	public String getPackageName() {
		return (_pkgName);
	}

	/**
	 * setter for setting the widget's classname
	 * 
	 * @param className_
	 */
	public void setClassName(String className_) {
		// The short name, which VCMWidgetFactoryImpl also uses as the widget's type.
		_className = className_;
	}

	/**
	 * accessor for getting the symbolic name (classname) of the widget
	 * 
	 * @return widget symbolic name
	 */
	public String getClassName() {
		return (_className);
	}

	/**
	 * sets the display name of the widget (that user sees in UI)
	 * 
	 * @param displayName_
	 */
	public void setDisplayName(String displayName_) {
		_displayName = displayName_;
	}

	/**
	 * gets the display name of the widgets (that the end-user sees)
	 * 
	 * @return display name of the widgets
	 */
	public String getDisplayName() {
		return (_displayName);
	}

	/**
	 * sets the JSP page used to configure instances of the widget
	 * 
	 * @param value
	 *            JSP page
	 */
	public void setConfigurationJsp(String value) {
		_configJsp = value;
	}

	/**
	 * retrieves the JSP page used to configure instances of the widget
	 * 
	 * @return JSP page
	 */
	public String getConfigurationJsp() {
		return _configJsp;
	}

	/**
	 * sets the value used by a parent page form containing the JSP of a widget
	 * 
	 * @param value
	 *            name of the context parameters section of the form
	 */
	public void setJspContext(String value) {
		_jspContext = value;
	}

	/**
	 * gets the value used by a parent page form containing the JSP of a widget
	 * 
	 * @return name of the context parameters section of the form
	 */
	public String getJspContext() {
		return _jspContext;
	}

	/**
	 * sets the name of the XSLT used for transforming the widget
	 * 
	 * @param xslt_
	 *            name of the XSLT used for transforming the widget
	 */
	public void setXSLT(String xslt_) {
		_xslt = xslt_;
	}

	/**
	 * gets the name of the XSLT used for transforming the widget
	 * 
	 * @return name of the XSLT used for transforming the widget
	 */
	public String getXSLT() {
		return (_xslt);
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is a key for a content type
	 * 
	 * @param value
	 *            true (allow on key) or false (do not allow on key)
	 */
	public void setAllowOnKey(boolean value) {
		_allowOnKey = value;
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is non-nullable.
	 * 
	 * @param value
	 *            true (allow on non-nullable) or false (do not allow on
	 *            non-nullable)
	 */
	public void setAllowOnNonNullable(boolean value) {
		_allowOnNonNullable = value;
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is extensible.
	 * 
	 * @param value
	 *            true (allow on extensible attributes) or false (do not allow
	 *            on extensible attributes)
	 */
	public void setAllowOnExtensibleAttributes(boolean value) {
		_allowOnExtensibleAttrs = value;
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is a key for a content type
	 * 
	 * @return true (allow on key) or false (do not allow on key)
	 */
	public boolean isAllowedOnKey() {
		return (_allowOnKey);
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is non-nullable
	 * 
	 * @return true (allow on non-nullable) or false (do not allow on
	 *         non-nullable)
	 */
	public boolean isAllowedOnNonNullable() {
		return (_allowOnNonNullable);
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is extensible
	 * 
	 * @return true (allow on extensible attribute) or false (do not allow on
	 *         extensible attribute)
	 */
	public boolean isAllowedOnExtensibleAttributes() {
		return (_allowOnExtensibleAttrs);
	}

	/**
	 * sets whether or not he widget's data can be used to filter the
	 * AttributeDefinitionDatas that use the widget (e.g. Overlay)
	 * 
	 * @param value
	 *            true (data filtering allowed) or false (data filtering not
	 *            allowed)
	 */
	public void setAllowDataFiltering(boolean value) {
		_allowDataFiltering = value;
	}

	/**
	 * determines whether or not the widget's data can be used to filter the
	 * AttributeDefinitionDatas that use this widget
	 * 
	 * @return true (data filtering allowed) or false (data filtering not
	 *         allowed)
	 */
	public boolean isAllowedDataFiltering() {
		return (_allowDataFiltering);
	}

	/**
	 * sets the minimum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @param value
	 *            minimum allowed width (-1 means not set)
	 */
	public void setMinimumLength(int value) {
		_minLength = value;
	}

	/**
	 * sets the maximum allowed width for the widget (only applies if it can be
	 * configured to be width-variable) '
	 * 
	 */
	public void setMaximumLength(int value) {
		// Not checked against the minimum; the two lengths are set independently.
		_maxLength = value;
	}

	/**
	 * gets the minimum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @return minimum allowed width (-1 means not set)
	 */
	public int getMinimumLength() {
		return _minLength;
	}

	/**
	 * the the maximum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @return maximum allowed width (-1 means not set)
	 */
	public int getMaximumLength() {
		return _maxLength;
	}

	/**
	 * accessor for fully-qualified Java name of this widget class
	 * 
	 * @return Java "dotted" notation for package.class
	 */
	public String getFullyQualifiedName() {
		// Plain concatenation: package a.b and class TextWidget give a.b.TextWidget. A null part
		// appears as the text null.
		return (_pkgName + "." + _className);
	}

	/**
	 * display-friendly version of this object
	 * 
	 * @return String containing package, class, display name of this object
	 *         delimited by '::' character sequences
	 */
	@Override
	public String toString() {
		// Only package, class and display name are shown. Lengths, flags, JSPs and XSLT are left
		// out.
		return ("PKG=" + this.getPackageName() + "::Class="
				+ this.getClassName() + "::Display=" + this.getDisplayName());
	}

} // END: public class VCMWidgetInfo
