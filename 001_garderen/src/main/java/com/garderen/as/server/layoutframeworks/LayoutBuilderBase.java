package com.garderen.as.server.layoutframeworks;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.InjectableValues;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * <p>
 * LayoutBuilderBase is convenient class for the layout framework authors. This
 * base class encapsulates the model abstractions including the JSON object
 * model provided by codehaus Jackson parser.
 * </p>
 * 
 * 
 */
public class LayoutBuilderBase {
	private static ContextLogger logger = LoggingManager
			.getContextLogger(LayoutBuilderBase.class);

	private static volatile ObjectMapper objectMapper = null;
	protected static String LAYOUT_BUILDER_CONTAINER_CSS_CLASS_ATTR = "containerCssClass";
	protected static String LAYOUT_BUILDER_ROW_CSS_CLASS_ATTR = "rowCssClass";
	protected static String LAYOUT_BUILDER_COLUMN_CSS_CLASS_ATTR = "columnCssClass";
	protected static String LAYOUT_BUILDER_COLUMN_CSS_CLASS_DEVICE_PATTERN = "columnCssClassPattern";
	protected static String LAYOUT_BUILDER_DEVICE_CSS_CLASS_NAME_MAPPING = "deviceClassNameMapping";
	public static String CSS_CLASS_PATTERN_DEVICE_TOKEN = "${device}";
	public static String CSS_CLASS_PATTERN_WIDTH_TOKEN = "${width}";
	public static String REGION_PLACEHOLDER_PREFIX = "vgnRegion";
	public static String LAYOUT_BUILDER_DEVICE_EXTRA_SMALL = "xs";
	public static String LAYOUT_BUILDER_DEVICE_SMALL = "sm";
	public static String LAYOUT_BUILDER_DEVICE_MEDIUM = "md";
	public static String LAYOUT_BUILDER_DEVICE_LARGE = "lg";

	protected ObjectMapper getObjectMapper() {

		// The mapper is created once and configured under the class lock, then reused by all
		// subclasses.
		if (objectMapper == null) {
			synchronized (LayoutBuilderBase.class) {
				if (objectMapper == null) {
					ObjectMapper mapper = new ObjectMapper();
					// Unknown JSON properties fail the parse instead of being ignored.
					// UNWRAP_ROOT_VALUE requires the top-level "container" wrapper named on
					// Container.
					mapper.configure(
							DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
							true);
					
					mapper.configure(
							DeserializationConfig.Feature.UNWRAP_ROOT_VALUE,
							true);
					objectMapper = mapper;
				}
			}
		}
		
		if (objectMapper != null) {
			// The mapper is shared by every builder, so each call replaces the injected values
			// with this builder's class names before any parsing.
			InjectableValues inject = new InjectableValues.Std()
					.addValue(LAYOUT_BUILDER_CONTAINER_CSS_CLASS_ATTR,
							getContainerCssClass())
					.addValue(LAYOUT_BUILDER_ROW_CSS_CLASS_ATTR,
							getRowCssClass())
					.addValue(LAYOUT_BUILDER_COLUMN_CSS_CLASS_ATTR,
							getColumnCssClass())
					.addValue(LAYOUT_BUILDER_COLUMN_CSS_CLASS_DEVICE_PATTERN,
							getColumnCssClassPattern())
					.addValue(LAYOUT_BUILDER_DEVICE_CSS_CLASS_NAME_MAPPING,
							getDeviceClassNameMapping());
			objectMapper.setInjectableValues(inject);

		}
		return objectMapper;
	}

	/**
	 * Convert string layout model in JSON to HTML string layout model by
	 * visitng every node starting with root container.
	 * 
	 * @param layoutModel
	 *            layout model string in JSON format.
	 * @return layout model string in HTML format.
	 */
	public String convert(String layoutModel) throws ApplicationException {
		String layoutHtml = null;
		// A null model yields null HTML without parsing.
		if (layoutModel == null)
			return null;
		try {
			Container c;
			synchronized (LayoutBuilderBase.class) {
				c = getObjectMapper().readValue(layoutModel,
						Container.class);
			}
			layoutHtml = c.toHTML();
			return layoutHtml;

		} catch (IOException ex) {
			// Jackson parse and mapping errors are IOExceptions, so malformed JSON and schema
			// mismatches both end up wrapped in an ApplicationException.
			if (logger.isErrorEnabled()) {
				logger.error(
						"Error while coverting JSON layout model to HTML model...",
						ex);
			}

			throw ApplicationException.getOne(this, ex);
		}

	}

	/**
	 * CSS class name to be used for container node.
	 * 
	 * @return container node CSS name
	 */
	public String getContainerCssClass() {
		// These defaults return null. Container and Row then omit the class attribute, and Column
		// starts with no base class.
		return null;
	}

	/**
	 * CSS class name to be used for row node
	 * 
	 * @return row node CSS name
	 */
	public String getRowCssClass() {
		return null;
	}
	
	/**
	 * CSS class name to be used for column node
	 * 
	 * @return column node CSS name
	 */
	public String getColumnCssClass() {
		return null;
	}

	/**
	 * CSS class name pattern for column node style definition.
	 * 
	 * @return column node CSS name patter.
	 */
	public String getColumnCssClassPattern() {
		return null;
	}

	/**
	 * Returns map of device and its corresponding CSS class name
	 * 
	 * @return device CSS name map.
	 */
	public Map<String, String> getDeviceClassNameMapping() {
		// With an empty map no device resolves, so column scales add no classes.
		return Collections.emptyMap();
	}

}
