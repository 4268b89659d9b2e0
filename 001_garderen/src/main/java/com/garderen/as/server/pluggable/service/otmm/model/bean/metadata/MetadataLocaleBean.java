/*
 * Describes one metadata locale by language, short code, long code and whether it is the default.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.io.Serializable;

public class MetadataLocaleBean implements Serializable{

	
	private static final long serialVersionUID = 1L;

	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getShort_code() {
		return short_code;
	}
	public void setShort_code(String short_code) {
		this.short_code = short_code;
	}
	public String getLong_code() {
		return long_code;
	}
	public void setLong_code(String long_code) {
		this.long_code = long_code;
	}
	/**
	 * With no JsonProperty annotations, Jackson takes names from the accessors, so the properties
	 * are language, short_code, long_code and default.
	 */
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	private String language;
	private String short_code;
	private String long_code;
	private boolean isDefault;
	
}
