package com.garderen.config.server.event;

import com.garderen.event.RecordableEvent;
import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * The <code>ConfigSpaceEvent</code> handles creation of events based on all types of ConfigSpace operations.
 */
public class ConfigSpaceEvent
	implements RecordableEvent<ConfigSpaceEventDataCollector>
{
	/**
	 * Each constant's toString() returns its event name, for example COMMIT gives
	 * "ConfigCS.Commit", and getType() reports that string.
	 */
	public static enum Types
	{
		/**
		 * Config Space commit operation.
		 */
		COMMIT("ConfigCS.Commit"),

		/**
		 * Config Space push operation.
		 */
		PUSH("ConfigCS.Push"),

		/**
		 * Config Space revert operation.
		 */
		REVERT("ConfigCS.Revert"),

		/**
		 * Config Space settings variable create operation.
		 */
		VARIABLE_CREATE("ConfigCS.VariableCreate"),

		/**
		 * Config Space settings variable delete operation.
		 */
		VARIABLE_DELETE("ConfigCS.VariableDelete"),

		/**
		 * Config Space settings variable update operation.
		 */
		VARIABLE_UPDATE("ConfigCS.VariableUpdate");

		public static Types fromString(String value)
		{
			return EnumUtils.getEnum(Types.class, value, true);
		}

		private final String typeName;

		private Types(String typeName)
		{
			this.typeName = typeName;
		}

		@Override
		public String toString()
		{
			return typeName;
		}
	}

	/**
	 * Fields that no constructor argument sets keep these defaults: previousValue stays null,
	 * while the name, path and value stay "".
	 */
	private Types enumeratedType = null;
	private String previousValue = null;
	private String variableName = "";
	private String variableNodePath = "";
	private String variableValue = "";

	/**
	 * Constructs an event based on the configuration space event type, used for events that do not involve individual config settings.
	 * 
	 * @param eventType an event type defined inside <code>ConfigSpaceEvent.Types</code>.
	 */
	public ConfigSpaceEvent(Types eventType)
	{
		// For events without a setting, getVariableName(), getVariableNodePath() and
		// getVariableValue() all return "".
		this.enumeratedType = eventType;
	}

	/**
	 * Constructs an event based on the configuration space event type, config setting node and variable name.
	 * 
	 * @param eventType an event type defined inside <code>ConfigSpaceEvent.Types</code>.
	 * @param variableNodePath a <code>String</code> describing the node path for an individual config setting.
	 * @param variableName a <code>String</code> describing the variable name for an individual config setting.
	 */
	public ConfigSpaceEvent(Types eventType, String variableNodePath, String variableName)
	{
        this.enumeratedType = eventType;
		this.variableNodePath = variableNodePath;
		this.variableName = variableName;
	}

	/**
	 * Constructs an event based on the configuration space event type, the config setting node, the variable name, and a value.
	 * 
	 * @param eventType an event type defined inside <code>ConfigSpaceEvent.Types</code>.
	 * @param variableNodePath a <code>String</code> describing the node path for an individual config setting.
	 * @param variableName a <code>String</code> describing the variable name for an individual config setting.
	 * @param variableValue a <code>String</code> describing the new setting value.
	 */
	public ConfigSpaceEvent(Types eventType, String variableNodePath, String variableName, String variableValue)
	{
		this.enumeratedType = eventType;
		this.variableNodePath = variableNodePath;
		this.variableName = variableName;
		this.variableValue = variableValue;
	}

	/**
	 * Constructs an event based on the configuration space event type, the config setting node, the variable name, an old value and a new value.
	 *
	 * @param eventType an event type defined inside <code>ConfigSpaceEvent.Types</code>.
	 * @param variableNodePath a <code>String</code> describing the node path for an individual config setting.
	 * @param variableName a <code>String</code> describing the variable name for an individual config setting.
	 * @param variableValue a <code>String</code> describing the new setting value.
	 * @param previousValue a <code>String</code> describing the old setting value.
	 */
	public ConfigSpaceEvent(Types eventType, String variableNodePath, String variableName, String variableValue, String previousValue)
	{
		this.enumeratedType = eventType;
		this.variableNodePath = variableNodePath;
		this.variableName = variableName;
		this.variableValue = variableValue;
		this.previousValue = previousValue;
	}

	/**
	 * The collector decides which data to record for this event, based on the event itself.
	 */
	@Override
	public Map<String, Object> getData(final ConfigSpaceEventDataCollector collector)
	{
		return collector.getData(this);
	}

	public Types getEnumeratedType()
	{
		return this.enumeratedType;
	}

	public String getPreviousVariableValue()
	{
		return this.previousValue;
	}

	@Override
	public String getTarget()
	{
		// The target is the same for every event type.
		return "ConfigSpace";
	}

	@Override
	public String getType()
	{
		// eventType must not be null, because toString() is called on it here.
		return enumeratedType.toString();
	}

	public String getVariableName() {
		return variableName;
	}

	public String getVariableNodePath() {
		return variableNodePath;
	}

	public String getVariableValue()
	{
		return this.variableValue;
	}
}
