package com.garderen.as.server.layoutframeworks;

import com.garderen.as.common.util.StringUtil;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JacksonInject;

/**
 * Column represents a column-definitions in the layout model. This will be
 * mapped to a cell in the resulting HTML.
 * 
 * JsonProperties Mapping:
 * <ul>
 * <li>scale - scale information for the column (as per the responsive scale
 * framework)</li>
 * <li>rows - list of Row JSON objects that are nested within this column</li>
 * <li>vgnRegionName - the region name to map into this columns definition</li>
 * <li>vgnRegionIdx - the region index to map into this columns definition</li>
 * </ul>
 * 
 * JacksonInjects Mapping:
 * <ul>
 * <li>columnCssClass - The default column CSS class name to be used</li>
 * <li>classPattern - The CSS class name pattern to be used for this column</li>
 * <li>deviceClassNameMap - The map of various device class names to be used for
 * this column</li>
 * </ul>
 * 
 */
public class Column {
	@JsonProperty("scale")
	private Scale[] scale;

	@JsonProperty("vgnRegionName")
	private String name;

	@JsonProperty("vgnRegionIdx")
	private String index;

	@JsonProperty("colClass")
	private String additionalColumnClass;

	@JacksonInject("columnCssClass")
	private String columnCssClass;

	@JacksonInject("columnCssClassPattern")
	private String classPattern;

	@JacksonInject("deviceClassNameMapping")
	private Map<String, String> deviceClassNameMap;

	@JsonProperty("rows")
	private Row[] rows;

	/**
	 * @return the rows associated with this column
	 */
	public Row[] getRows() {
		return rows;
	}

	/**
	 * @param rows
	 *            the rows to set into this column
	 */
	public void setRow(Row[] rows) {
		this.rows = rows;
	}

	/**
	 * @return the scale associated with this column
	 */
	public Scale[] getScale() {
		return scale;
	}

	/**
	 * @param scale
	 *            the scale to set into this column
	 */
	public void setScale(Scale[] scale) {
		this.scale = scale;
	}

	/**
	 * @return the region name associated with this column
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the region to set into this column
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the region index to set into this column
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            the region index which is to be set into this column
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * @return colClass which is a style attribute set by user to this column
	 *         either using Layout builder or by editing layout model JSON
	 *         directly.
	 */
	public String getAdditionalColumnClass() {
		return additionalColumnClass;
	}

	/**
	 * @param additionalColumnClass
	 *            which is to be set into this column
	 */
	public void setAdditionalColumnClass(String additionalColumnClass) {
		this.additionalColumnClass = additionalColumnClass;
	}

	/**
	 * @return CSS class name to be associated with this column
	 */
	public String getColumnCssClass() {
		return this.columnCssClass;
	}

	/**
	 * @param columnCssClass
	 *            the default column for this column
	 */
	public void setColumnCssClass(String columnCssClass) {
		this.columnCssClass = columnCssClass;
	}

	/**
	 * @return the class pattern
	 */
	public String getClassPattern() {
		return classPattern;
	}

	/**
	 * @param classPattern
	 *            the column class pattern which is to be set into this column
	 */
	public void setClassPattern(String classPattern) {
		this.classPattern = classPattern;
	}

	/**
	 * @return the name map
	 */
	public Map<String, String> getDeviceClassNameMap() {
		return deviceClassNameMap;
	}

	/**
	 * @param deviceClassNameMap
	 *            the name map which is to be set into this column
	 */
	public void setDeviceClassNameMap(Map<String, String> deviceClassNameMap) {
		this.deviceClassNameMap = deviceClassNameMap;
	}

	/**
	 * Returns the framework specific column HTML markup. Column will render
	 * region if name or index is specified for this node.
	 * 
	 * @return framework specific column HTML markup.
	 */
	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		// CSS class names of this column.
		StringBuilder classList = new StringBuilder();

		// The base class goes first, for example "columns" for Foundation 5. Bootstrap 3 supplies
		// none.
		String className = getColumnCssClass();
		if (!StringUtil.isEmpty(className)) {
			classList.append(className);
		}

		Scale[] scales = getScale();
		Map<String, String> classNameMap = getDeviceClassNameMap();

		if (scales != null) {
			for (Scale scale : scales) {
				boolean validClass = false;
				// Re-read for each scale because the device step overwrites the local copy.
				String classPatettern = getClassPattern();
				String deviceName = scale.getDevice();
				// Device names missing from the map give null, and the device substitution is then
				// skipped.
				String deviceClassName = classNameMap.get(deviceName);
				String width = scale.getWidth();

				if (!StringUtil.isEmpty(deviceClassName)
						&& (!StringUtil.isEmpty(classPatettern))
						&& classPatettern
								.contains(LayoutBuilderBase.CSS_CLASS_PATTERN_DEVICE_TOKEN)) {
					// Example: "col-${device}-${width}" with device "md" gives "col-md-${width}".
					// The result is stored back into classPatettern so the width step builds on
					// it.
					className = classPatettern.replace(
							LayoutBuilderBase.CSS_CLASS_PATTERN_DEVICE_TOKEN, deviceClassName);
					classPatettern = className;
					validClass = true;
				}

				if (!StringUtil.isEmpty(width)
						&& (!StringUtil.isEmpty(classPatettern))
						&& classPatettern
								.contains(LayoutBuilderBase.CSS_CLASS_PATTERN_WIDTH_TOKEN)) {
					// Example: width "6" turns "col-md-${width}" into "col-md-6".
					className = classPatettern.replace(
							LayoutBuilderBase.CSS_CLASS_PATTERN_WIDTH_TOKEN, width);

					validClass = true;
				}

				// A scale adds a class only if at least one token was replaced, so each scale
				// contributes at most one class.
				if (validClass) {
					// Framework specific CSS class name.
					classList.append(" " + className);
				}
			}
		}

		String colCss = getAdditionalColumnClass();
		if (!StringUtil.isEmpty(colCss)) {
			// User specified CSS class names appended.
			classList.append(" " + colCss);
		}

		// Trimmed because, when there is no base class, classList starts with a space.
		sb.append("<div class=\"" + escapeAttribute(classList.toString().trim()) + "\">");

		String name = getName();
		String idx = getIndex();

		if (!StringUtil.isEmpty(name) || (!StringUtil.isEmpty(idx))) {
			// Produces a placeholder such as <vgnRegion name="header"></vgnRegion>.
			sb.append("<" + LayoutBuilderBase.REGION_PLACEHOLDER_PREFIX);

			// When both are set, the index wins over the name.
			if (!StringUtil.isEmpty(idx)) {
				sb.append(" idx=\"" + escapeAttribute(idx) + "\"");
			} else if (!StringUtil.isEmpty(name)) {
				sb.append(" name=\"" + escapeAttribute(name) + "\"");
			}

			sb.append("></" + LayoutBuilderBase.REGION_PLACEHOLDER_PREFIX + ">");

		}

		Row[] rows = getRows();
		if (rows != null) {
			// Nested rows follow the region placeholder inside the same column div.
			for (Row row : rows) {
				sb.append(row.toHTML());
			}
		}

		sb.append("</div>");

		return sb.toString();
	}

	/**
	 * Escapes &, <, >, " and ' so that model values stay inside the quoted attribute.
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
