/*
 * Normalizes a property value by returning it unchanged; as a plain class, subclasses can override
 * normalize.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * Default normalizer: returns the value unchanged.
 * 
 */
public class PropertyNormalizer implements Serializable, ITranslatableJavaBean {

	/**
	 * Fixed serialVersionUID, so serialized instances stay readable after recompiling while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -1556123029274878117L;

	/**
	 * Identity mapping: "abc" returns "abc", and null returns null.
	 */
	public String normalize(String s) {
		return s;
	}
}
