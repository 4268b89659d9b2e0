/*
 * Shared string names for media automations. They include the keys that listAutomations in
 * AutomationsUtil fills for each automation and the resource and XSD names used to load the
 * configuration. The rest are names tied to the configuration XML and its transformation
 * providers.
 */
package com.garderen.wmm.automations;

public abstract interface AutomationConstants
{
	public static final String AUTOMATION_DATA_KEY = "automationdata";
	/**
	 * Name under which getMediaAutomationConfig looks up the configuration resource.
	 */
	public static final String MEDIA_AUTOMATIONS_NAME = "MediaAutomations";
	/**
	 * This key and the next four are put into every map listAutomations returns, even when the
	 * automation's value is null.
	 */
	public static final String AUTOMATION_NAME = "name";
	public static final String AUTOMATION_ID = "id";
	public static final String AUTOMATION_TARGET_TYPE = "targetType";
	public static final String AUTOMATION_TYPE = "type";
	public static final String AUTOMATION_DESCRIPTION = "description";
	public static final String AUTOMATION_NODE = "automation";
	/**
	 * This key appears in a listAutomations map only when the create-format list is non-empty; the
	 * encode-format key follows the same rule.
	 */
	public static final String AUTOMATION_CREATE_FORMAT = "createformat";
	public static final String AUTOMATION_ENCODE_FORMAT = "encodeformat";
	public static final String AUTOMATION_FORMAT_HEIGHT = "height";
	public static final String AUTOMATION_FORMAT_WIDTH = "width";
	public static final String AUTOMATION_FORMAT_FILE_APPEND = "fileappend";
	public static final String AUTOMATION_FORMAT_SIZE = "sizeformat";
	public static final String AUTOMATION_FORMAT_DEIVCE = "deviceformat";
	public static final String AUTOMATION_FORMAT_RESIZE_TYPE = "resizetype";
	public static final String AUTOMATION_RESIZE_AND_CROP = "resizeandcrop";
	public static final String AUTOMATION_FORMAT_ENCODE_PROCESS = "encodeprocess";
	public static final String AUTOMATION_FORMAT_DEVICE_CLASS = "deviceclass";
	public static final String AUTOMATION_CONFIG_XSD_FILENAME = "automation-config.xsd";
	public static final String AUTOMATION_CONFIG_XML_FILENAME = "automation-config.xml";
	/**
	 * Starts with a space and holds three attributes: the XML Schema instance namespace, a default
	 * namespace, and a schemaLocation pairing that namespace with the XSD file named above.
	 */
	public static final String AUTOMATION_CONFIG_NAMESPACE = 
			" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns=\"http://www.media-config.example/xmlschemas/automation-config\""
			+ " xsi:schemaLocation=\"http://www.media-config.example/xmlschemas/automation-config"
			+ " automation-config.xsd\"";
	public static final String AUTOMATION_AUTOMATIONS = "automations";
	public static final String AUTOMATION_ACTIONS = "actions";
	public static final String AUTOMATION_DEFAULT_PROVIDER = "defaultImageTransformationProvider";
	public static final String TRANSFORMATION_PROVIDERS = "imageTransformationProviders";
	public static final String TRANSFORMATION_PROVIDER = "imageTransformationProvider";
	public static final String TRANSFORMATION_PROVIDER_ID = "id";
	public static final String TRANSFORMATION_NAME = "name";
	public static final String TRANSFORMATION_ARGS = "args";
	public static final String TRANSFORMATION_ARG = "arg";
	public static final String TRANSFORMATION_VALUE = "value";
	public static final String TRANSFORMATION_CLASS = "class";
	/**
	 * As a regex this is ^ followed by one escaped backslash, so it matches any string whose first
	 * character is a backslash, as in a UNC path; getTransformationWorkingDir writes the same
	 * pattern inline.
	 */
	public static final String UNC_REGEX = "^\\\\";
}
