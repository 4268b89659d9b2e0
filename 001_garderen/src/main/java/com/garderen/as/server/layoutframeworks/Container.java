package com.garderen.as.server.layoutframeworks;

import com.garderen.as.common.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JacksonInject;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Container Class represents a container-definitions in the layout model. This
 * class holds the collection of Rows available in a container
 * 
 * JsonProperties Mapping:
 * <ul>
 * <li>rows - list of Row JSON objects that are nested within this container</li>
 * </ul>
 * 
 * JacksonInjects:
 * <ul>
 * <li>containerCssClass - The default container CSS class name to be used</li>
 * </ul>
 * 
 * JsonRootName Mapping:
 * <ul>
 * <li>container - Outer container element parsed from the layout model to render
 * in HTML</li>
 * </ul>
 * 
 */
@JsonRootName("container")
public class Container {

	/**
	 * Content under the "container" root key, which the mapper unwraps before binding.
	 */
	@JsonProperty("rows")
	private Row[] rows;

	@JacksonInject("containerCssClass")
	private String classCssName;

	/**
	 * Gets the Rows available in a container
	 * 
	 * @return the Rows
	 */
	public Row[] getRows() {

		return rows;
	}

	/**
	 * Sets the Rows in a container
	 * 
	 * @param rows
	 *            - the rows to be added
	 */
	public void setRows(Row[] rows) {
		this.rows = rows;
	}

	/**
	 * Gets the default containerCssClass
	 * 
	 * @return the containerCssClass
	 */

	public String getClassCssName() {
		return classCssName;
	}

	/**
	 * Sets the containerCssClass
	 * 
	 * @param classCssName
	 *            - the containerCssClass to be set
	 */
	public void setClassCssName(String classCssName) {

		this.classCssName = classCssName;
	}

	/**
	 * Returns the HTML specific to the container
	 * 
	 * @return containerHTML
	 */

	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<div");
		String className = getClassCssName();
		if (!StringUtil.isEmpty(className)) {
			// The class name is injected from the builder's getContainerCssClass. It is null for
			// Foundation 5, which gives a bare <div>.
			sb.append(" class=\"" + className + "\"");
		}
		sb.append(">");
		Row[] rows = getRows();
		if (rows != null) {
			// Rows are emitted in array order. A null array gives an empty container div.
			for (Row row : rows) {
				sb.append(row.toHTML());
			}
		}
		sb.append("</div>");

		return sb.toString();
	}
}
