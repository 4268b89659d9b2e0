package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;

public class MetadataLocaleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String language;

	/**
	 * The keys "short_code" and "long_code" come from the underscored accessor names.
	 */
	private String short_code;

	private String long_code;

	/**
	 * Exposed through isDefault and setDefault, so Jackson binds it to the key "default", not
	 * "isDefault". Renaming the accessors changes that key.
	 */
	private boolean isDefault;

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the short_code
	 */
	public String getShort_code() {
		return short_code;
	}

	/**
	 * @param short_code
	 *            the short_code to set
	 */
	public void setShort_code(String short_code) {
		this.short_code = short_code;
	}

	/**
	 * @return the long_code
	 */
	public String getLong_code() {
		return long_code;
	}

	/**
	 * @param long_code
	 *            the long_code to set
	 */
	public void setLong_code(String long_code) {
		this.long_code = long_code;
	}

	/**
	 * @return the isDefault
	 */
	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * @param isDefault
	 *            the isDefault to set
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

}
