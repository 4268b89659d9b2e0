package com.garderen.config.vmp.vgnagent;

/**
 * Exposes IVgnAgentConfig interface to the VgnAglets .
 * This interface exposes the configuration attributes of the VgnAgent as well as VgnAglets. 
 * VgnAgent uses VgnAgentComponent class to retrieve the configuration attributes.
 * Usage of this interface is to pull out VgnAgent and VgnAglet XML objects from the Config server Cache.
 * 
 */
public interface IVgnAgentConfig {
	/**
	 * Returns the name of the VgnAgent instance
	 * 
	 *@return Returns name of the VgnAgent instance.
	 */
	public String getConfigId();
	/**
	 * Returns the location of the VgnAgent ConfigurationSpace file.
	 * 
	 *@return Returns location of the VgnAgent ConfigurationSpace file.
	 */
	public String getConfigFile();
	/**
	 * Returns the location of the VgnAgent Log file.
	 * 
	 *@return Returns location of the VgnAgent Log file.
	 */
	public String getLogFile();
	/**
	 * Returns a list of all active VgnAglet configurations.
	 */
	public IVgnAgletConfig[] getAgletConfigs();
	/**
	 * Attribute helper method. Attributes are intended to be used by individual Aglets to share
	 * information. This interface provides following methods to set/get an attribute. VgnAgent
	 * or Aglets do not alter values set by other Aglets. All the attributes are maintained at
	 * VgnAgent level and provides a generic way of sharing information. Individual Aglets will
	 * not define their own attributes but requires all the attribute consumers to be aware of
	 * attributes if required. There is no attribute type checking and it is responsibility of
	 * Aglets to correctly use the attributes.
	 *@param name name of the attribute
	 *@param value object related to the attribute
	 */
	public void setAttribute(String name, Object value);
	/**
	 * Attribute helper method. Returns Object related to the attribute name.
	 *
	 *@param key name of the attribute.
	 *@return Object related to the attribute.
	 */
	public Object getAttribute(String key);
}
