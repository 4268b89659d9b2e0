package com.garderen.as.server.layoutframeworks;

import com.garderen.as.client.exception.ApplicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Implementation class for {http://getbootstrap.com Twitter Bootstrap 3} based
 * conversion of a layout model into an HTML page.
 * </p>
 * 
 * <p>
 * Sample Bootstrap styled layout model
 * 
 * <pre class="prettyprint" style="font-family:monospace; font-size:100%;">
 *                    "container": { 
 *                             "rows": [{
 *                                    "columns": [{
 *                                           "scale": [{"device":"md","width":"12"}],
 *                                           "rows": [{
 *                                                  "rowClass": "attrRow",
 *                                                  "columns": [{
 *                                                         "colClass": "attrCol",
 *                                                         "scale": [{"device":"md", "width":"6"}],
 *                                                         "vgnRegionName": "header"
 *                                                  }]
 *                                           }]
 *                                    }]
 *                             }]
 *                      }
 * </pre>
 * 
 * </p>
 * 
 * Generated HTML would be:
 * 
 * <pre class ="prettyprint" style="font-family:monospace;font-size:100%;"> <br>
 * 									    &lt;div class=&quot;container&quot;&gt;
 *										 &lt;div class=&quot;row&quot;&gt;
 *									     &lt;div class=&quot;col-md-12&quot;&gt;
 *									     &lt;div class=&quot;row attrRow&quot;&gt;
 *										 &lt;div class=&quot;col-md-6 attrCol&quot;&gt;
 *										 &lt;vgnRegion name=&quot;header&quot;&gt;&lt;/vgnRegion&gt;
 *										 &lt;/div&gt;
 *										 &lt;/div&gt;
 *									     &lt;/div&gt;
 *									     &lt;/div&gt;
 *										 &lt;/div&gt;
 * </pre>
 * 
 * 
 */

public class Bootstrap3LayoutBuilder extends LayoutBuilderBase implements
		LayoutBuilder {
	/**
	 * Maps layout model device keys to Bootstrap 3 grid prefixes. All four devices are mapped, so
	 * any scale with one of these keys yields a column class.
	 */
	private static Map<String, String> deviceClassNameMap = new HashMap<String, String>();

	static {
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_EXTRA_SMALL, "xs");
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_SMALL, "sm");
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_MEDIUM, "md");
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_LARGE, "lg");
	}

	/**
	 * Get the Bootstrap 3 specific Layout model to HTML model translation.
	 * 
	 * @see com.garderen.as.server.layoutframeworks.LayoutBuilderBase#convert(java.lang.String)
	 * @param layoutModel
	 *            Bootstrap 3 specific layout model as JSON string.
	 * @return Bootstrap 3 specific layout model as HTML string.
	 */
	@Override
	public String convert(String layoutModel) throws ApplicationException {
		// Delegates unchanged. This class only supplies the class names below, which
		// LayoutBuilderBase injects into the parsed model.
		return super.convert(layoutModel);
	}

	/*
	 * CSS class name for container node for Bootstrap 3.
	 */
	@Override
	public String getContainerCssClass() {
		// Gives the outer element class="container", as in the sample above.
		return "container";
	}

	/*
	 * CSS class name for row node for Bootstrap 3.
	 */
	@Override
	public String getRowCssClass() {
		return "row";
	}

	/*
	 * CSS class name pattern for column node for Bootstrap 3.
	 */
	@Override
	public String getColumnCssClassPattern() {
		// Example: the pattern is "col-${device}-${width}". Device "md" maps to "md", and with
		// width "12" Column produces "col-md-12".
		StringBuilder colCssPattern = new StringBuilder();
		colCssPattern
				.append("col-" + CSS_CLASS_PATTERN_DEVICE_TOKEN + "-"
						+ CSS_CLASS_PATTERN_WIDTH_TOKEN);

		return colCssPattern.toString();
	}

	/*
	 * Device class name mapping for Bootstrap 3.
	 */
	@Override
	public Map<String, String> getDeviceClassNameMapping() {
		return deviceClassNameMap;
	}
}
