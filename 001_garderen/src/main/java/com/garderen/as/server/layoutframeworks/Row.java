package com.garderen.as.server.layoutframeworks;

import com.garderen.as.common.util.StringUtil;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JacksonInject;

/**
 * Row Class represents a row-definitions in the layout model. This class holds
 * the collection of Columns available within a Row
 * 
 * JsonProperties Mapping:
 * <ul>
 * <li>columns - list of Column JSON objects that are nested within this row</li>
 * <li>rowClass - returns class name of a row </li>
 * </ul>
 * 
 * JacksonInjects:
 * <ul>
 * <li>rowCssClass - The default row CSS class name to be used</li>
 * </ul>
 * 
 */
public class Row {

	@JsonProperty("columns")
	private Column[] columns;

	@JacksonInject("rowCssClass")
	private String classCssName;

	@JsonProperty("rowClass")
	private String additionalRowClass;

	/**
	 * Gets the Columns available in a row
	 * 
	 * @return the Columns
	 */
	public Column[] getColumns() {
		return columns;
	}

	/**
	 * Sets the Columns in a Row
	 * 
	 * @param columns
	 *            - the Columns to be added
	 */
	public void setColumns(Column[] columns) {
		this.columns = columns;
	}

	/**
	 * Gets the default rowCssClass
	 * 
	 * @return the rowCssClass
	 */
	public String getClassCssName() {
		return classCssName;
	}

	/**
	 * Sets the rowCssClass(s)
	 * 
	 * @param classCssName
	 *            - the rowCssClass to be set
	 */
	public void setClassCssName(String classCssName) {
		this.classCssName = classCssName;
	}

	/**
	 * Gets the additional class name of a row
	 * 
	 * @return rowClass - the additional class of a row
	 */
	public String getAdditionalRowClass() {
		return additionalRowClass;
	}

	/**
	 * Sets the additionalclass name for a row
	 * 
	 * @param addtionalRowClass
	 *            - the rowClass name
	 */
	public void setAdditionalRowClass(String addtionalRowClass) {
		this.additionalRowClass = addtionalRowClass;
	}

	/**
	 * Generates the HTML for the Columns available in a row
	 * 
	 * @return the HTML of a Row
	 */

	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<div");
		String className = getClassCssName();
		String rowCss = getAdditionalRowClass();
		if (!StringUtil.isEmpty(rowCss)) {
			// Example: base "row" and user class "attrRow" give "row attrRow". With no base class,
			// only the user class is used.
			className = StringUtil.isEmpty(className) ? rowCss : className + " " + rowCss;
		}
		// No class attribute is written when both names are empty.
		if (!StringUtil.isEmpty(className)) {
			sb.append(" class=\"" + escapeAttribute(className) + "\"");
		}
		sb.append(">");
		Column[] cols = getColumns();
		if (cols != null) {
			// Columns are emitted in array order. A null array gives an empty row div.
			for (Column col : cols) {
				sb.append(col.toHTML());
			}
		}
		sb.append("</div>");

		return sb.toString();
	}

	/**
	 * Escapes the five HTML-special characters so user-supplied class names cannot close the
	 * attribute.
	 */
	private static String escapeAttribute(String value) {
		StringBuilder out = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
