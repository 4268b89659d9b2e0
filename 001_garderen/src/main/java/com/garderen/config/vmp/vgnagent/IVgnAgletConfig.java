package com.garderen.config.vmp.vgnagent;

/**
 * Exposes IVgnAgletConfig interface to the VgnAgent.
 * Implementors of IVgnAglet should use this interface to access the configuration parameters.
 * The appropriate implementation of this interface is provided to the aglet during its
 * initialization.
 * 
 */
public interface IVgnAgletConfig {
	/**
	 * Accessors for one aglet entry; getOrdinal returns text that VgnAgentConfig parses as an int
	 * to set startup order.
	 */
	public String getAgletClassName();
	public String getAgletArgs();
	public String getAgletId();
	public String getOrdinal();
	public boolean isCritical();
}
