package com.garderen.as.server.layoutframeworks;

import com.garderen.as.client.exception.ApplicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Implementation class for {http://foundation.zurb.com Zurb Foundation 5} based
 * conversion of a layout model into an HTML page.
 * </p>
 * 
 * <p>
 * Sample Foundation 5 styled layout model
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
 *                                                         "vgnRegionName": "slideshow"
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
 * 									    &lt;div&gt;
 * 									    &lt;div class=&quot;row&quot;&gt;
 *									     &lt;div class=&quot;columns large-12&quot;&gt;
 *									     &lt;div class=&quot;row attrRow&quot;&gt;
 *										 &lt;div class=&quot;columns large-6 attrCol&quot;&gt;
 *										 &lt;vgnRegion name=&quot;slideshow&quot;&gt;&lt;/vgnRegion&gt;
 *										 &lt;/div&gt;
 *										 &lt;/div&gt;
 *									     &lt;/div&gt;
 *									     &lt;/div&gt;
 *									     &lt;/div&gt;
 * </pre>
 * 
 * 
 */

public class Foundation5LayoutBuilder extends LayoutBuilderBase implements
		LayoutBuilder {
	/**
	 * Only three devices are mapped, each shifted one size up: "md" becomes "large". A scale with
	 * device "lg" finds no entry, so Column adds no class for it.
	 */
	private static Map<String, String> deviceClassNameMap = new HashMap<String, String>();

	static {
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_EXTRA_SMALL, "small");
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_SMALL, "medium");
		deviceClassNameMap.put(LAYOUT_BUILDER_DEVICE_MEDIUM, "large");
	}

	/**
	 * Get the Foundation 5 specific Layout model to HTML model translation.
	 * 
	 * @see com.garderen.as.server.layoutframeworks.LayoutBuilderBase#convert(java.lang.String)
	 * @param layoutModel
	 *            Foundation 5 specific layout model as JSON string.
	 * @return Foundation 5 specific layout model as HTML string.
	 */
	@Override
	public String convert(String layoutModel) throws ApplicationException {
		// No container class is supplied, so the base returns null and the outer div has no class
		// attribute, as in the sample above.
		return super.convert(layoutModel);
	}

	/*
	 * CSS class name for row node for Foundation 5.
	 */
	@Override
	public String getRowCssClass() {
		return "row";
	}

	/*
	 * CSS class name for column node for Foundation 5.
	 */
	@Override
	public String getColumnCssClass() {
		// The base class every column gets, ahead of the device-specific classes.
		return "columns";
	}

	/*
	 * CSS class name pattern for column node for Foundation 5.
	 */
	@Override
	public String getColumnCssClassPattern() {
		// Example: the pattern is "${device}-${width}". Device "md" with width "6" gives
		// "large-6", placed after the base class as "columns large-6".
		StringBuilder colCssPattern = new StringBuilder();
		colCssPattern.append(CSS_CLASS_PATTERN_DEVICE_TOKEN + "-"
				+ CSS_CLASS_PATTERN_WIDTH_TOKEN);

		return colCssPattern.toString();
	}

	/*
	 * Device class name mapping for Foundation 5.
	 */
	@Override
	public Map<String, String> getDeviceClassNameMapping() {
		return deviceClassNameMap;
	}
}
