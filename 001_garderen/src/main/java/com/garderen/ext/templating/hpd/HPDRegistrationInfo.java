/*
 * Serializable bean that carries a list of dependency names plus a map from each variationType to
 * a list of names; it holds no logic beyond its getters and setters.
 */
package com.garderen.ext.templating.hpd;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HPDRegistrationInfo implements Serializable
{
	
	/**
	 * Keep this value fixed so instances serialized earlier stay readable after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -5015064677622573827L;

	public enum variationType {varyByHeader, varyByQueryString};
	
	private List<String> dependencies;
	/*
	 * Map containing the header key/value and parameter dependencies 
	 */
	private Map<variationType, List<String>> variationInfo;
	
	public List<String> getDependencies() {
		return dependencies;
	}
	public void setDependencies(List<String> dependencies) {
		this.dependencies = dependencies;
	}
	public Map<variationType, List<String>> getVariationInfo() {
		return variationInfo;
	}
	public void setVariationInfo(Map<variationType, List<String>> variationInfo) {
		this.variationInfo = variationInfo;
	}
	
	
	
	
}
