package com.garderen.as.server.layoutframeworks;

import com.garderen.as.client.exception.ApplicationException;

/**
 * <p>
 * LayoutBuilder is a pluggable interface to provide layout framework specific model translation.
 * </p>
 * 
 * 
 */
public interface LayoutBuilder {
	/**
	 * Builders that delegate to LayoutBuilderBase return null for a null model and wrap parse
	 * failures.
	 */
	public String convert(String layoutModel) throws ApplicationException;

	public String getContainerCssClass();

	public String getRowCssClass();

	public String getColumnCssClass();

	public String getColumnCssClassPattern();

}
