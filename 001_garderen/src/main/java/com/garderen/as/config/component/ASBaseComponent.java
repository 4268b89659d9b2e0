package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

/**
 * This implements some common functionality shared by all AS components.
 * It is the common class to be extended when new components are added, as
 * the base class ConfigComponent does not have this level of hierarchy.
 */
public class ASBaseComponent
		extends ConfigComponent {

	private static final ContextLogger logger = LoggingManager
		.getContextLogger(ASBaseComponent.class.getName());

	// Variable values
	protected static final String SERVLET_CONTAINER = "Servlet";
	/**
	 * Flags are stored as the strings "1" and "0", not "true" and "false".
	 */
	protected static final String TRUE = "1";
	protected static final String FALSE = "0";

	// the component property prefix : e.g. : appsvr.configagent.
	// Used to construct the variable value key for both retieval of values and
	// also for formatting the output string to the stdout
	private String mPropKeyPrefix = "";

	/**
	 * real component is the actual component to which we would go for variable
	 * lookup, when after a move we would not have the values of the moved
	 * component Hence all such lookups would next go to this component's
	 * variable values
	 */
	private ConfigComponent mRealComp;

	/**
	 * getRealComp
	 * 
	 * @return ConfigComponent
	 */
	public ConfigComponent getRealComp() {

		// This is null unless the five-argument constructor was given a component. While it is
		// null, lookups use this component's own values.
		return mRealComp;
	}

	/**
	 * Constructor
	 * 
	 * @param configId String
	 * @param typeStr String
	 *            : contsant type string like as.configagent
	 * @param propKeyPrefix String
	 *            : e.g. if as.configagent, then appsvr.configagent.
	 */
	public ASBaseComponent(final String configId, final String typeStr,
		IConfigSpaceCS configSpace, final String propKeyPrefix) {

		super(configId, typeStr, configSpace);
		mPropKeyPrefix = propKeyPrefix;
	}

	/**
	 * ASBaseComponent
	 * 
	 * @param configId String
	 *            : component id
	 * @param typeStr String
	 *            : as.appserver.configwatcher
	 * @param propKeyPrefix String
	 *            : appserver.configwatcher.
	 * @param realComp ConfigComponent
	 *            : underlying component
	 */
	public ASBaseComponent(final String configId, final String typeStr,
		IConfigSpaceCS configSpace, final String propKeyPrefix,
		final ConfigComponent realComp) {

		super(configId, typeStr, configSpace);
		mPropKeyPrefix = propKeyPrefix;
		mRealComp = realComp;
	}

	/**
	 * Returns the parent component id of the specified type. This requires a
	 * separate method as all classes derived from ConfigComponent, do not use
	 * the ASBaseComponent class
	 * 
	 * @param type String
	 * @param errorCode String
	 * @return String
	 * @throws ConfigException
	 */
	public String getParentComponentId(final String type, final String errorCode)
			throws ConfigException {

		// Returns only the first physically included id of the given type; any others are ignored.
		// None is NOT_FOUND with message key errorCode; a failed lookup is reported as CREATE_ERROR
		// with message key "16" (ERR_CANT_CREATE_COMPONENT).
		String[] compIds = null;
		try {
			compIds = getPhysicallyIncludedComponentIds(type);
		} catch (Exception ex) {
			MsgObject mo = ConfigComponentMsg.getMsgObject("16");
			throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
		}
		if (compIds.length < 1) {
			MsgObject mo = ConfigComponentMsg.getMsgObject(errorCode);
			throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
		}

		return compIds[0];
	}

	/**
	 * @see com.garderen.config.client.component.ConfigComponent#getVariableValue(java.lang.String)
	 */
	@Override
	public String getVariableValue(String varName)
			throws ConfigException {

		// When a real component is set, every lookup goes to it, and this component's own values
		// are never read.
		if (mRealComp != null) {
			return mRealComp.getVariableValue(varName);
		}
		return super.getVariableValue(varName);
	}

	/**
	 * To escape, "\n", "\r" appearing in variable values.
	 * 
	 * @param text String
	 */
	protected String escapeNL(String text) {

		// Escaping applies only when no config space is attached; otherwise the text comes back
		// unchanged. For example, "a", a line feed, then "b" becomes the four characters a\nb. A
		// CR LF pair becomes the four characters \r\n.
		if (getIConfigSpace() == null) {
			text = StringUtil.replace(text, "\n", "\\n");
			text = StringUtil.replace(text, "\r", "\\r");
		}
		return text;
	}
}
