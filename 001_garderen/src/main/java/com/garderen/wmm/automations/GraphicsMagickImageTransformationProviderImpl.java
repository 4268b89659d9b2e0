/*
 * Supplies the GraphicsMagick command line that the base class runs: the executable, the convert
 * subcommand, any format properties, then the source and target paths. Each path is wrapped in
 * double quotes so that the base class's splitter keeps it as one argument.
 */
package com.garderen.wmm.automations;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 *         Image resize automation that uses GraphicsMagick command line
 *         utilities
 */
public class GraphicsMagickImageTransformationProviderImpl extends
		BaseCommandLineImageTransformationProviderImpl {

	private static final ContextLogger log = LoggingManager.getContextLogger(GraphicsMagickImageTransformationProviderImpl.class);

	@Override
	protected String buildTransformationCommand(Map<String, Object> paramsMap) {

		if (log.isTraceEnabled()) {
			log.trace("Entered GraphicsMagickImageTransformationProviderImpl#buildTransformationCommand() method");
		}

		StringBuilder strBuilder = new StringBuilder();

		String pathToExecutable = getPathToExecutable();
		// Takes the source path as given in paramsMap rather than the normalized value held by the
		// base class.
		String sourceAbsolutePath = (String) paramsMap
				.get(ParamNames.sourceAbsolutePath.name());
		String formatProperties = "";
		// Properties get a leading space only when present, so an empty value leaves a single
		// space between convert and the source path.
		if (!StringUtil.isEmpty(getFormatProperties())) {
			formatProperties = SPACE + getFormatProperties();
		}

		// The same command on every platform, for example
		// "GraphicsMagick/utilties/gm" convert "+/1224/0.tif"
		// "/AppData/Temp/appclient/w14041f5f/mSms.tif"
		strBuilder.append("\"")
				.append(pathToExecutable)
				.append("\"")
				.append(SPACE)
				.append("convert")
				.append(formatProperties)
				.append(SPACE)
				.append("\"")
				.append(sourceAbsolutePath)
				.append("\"")
				.append(SPACE)
				.append("\"")
				.append(getTargetAbsolutePath())
				.append("\"");
		if (log.isTraceEnabled()) {
			log.trace("Exited GraphicsMagickImageTransformationProviderImpl#buildTransformationCommand() method");
		}

		return strBuilder.toString();
	}

}
