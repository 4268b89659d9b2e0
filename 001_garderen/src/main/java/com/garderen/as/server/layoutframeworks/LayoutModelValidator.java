/*
 * Checks that a JSON layout model, after sanitizing, deserializes into the Container, Row and
 * Column tree through the base class's shared mapper, discarding the result. Unparseable JSON and
 * JSON that parses but does not fit the schema raise ValidationException with different messages.
 */
package com.garderen.as.server.layoutframeworks;

import com.google.json.JsonSanitizer;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * <p>
 * LayoutModelValidator is an utility class for the layout framework authors.
 * </p>
 * 
 */
public class LayoutModelValidator extends LayoutBuilderBase implements LayoutBuilder {
	private static ContextLogger logger = LoggingManager.getContextLogger(LayoutModelValidator.class);

	public void validateLayoutModel(String layoutModel) throws ValidationException {
		try {
			// Same lock as convert: getObjectMapper resets injectable values on the shared static
			// mapper, so this read must not interleave with another builder's setup.
			synchronized (LayoutBuilderBase.class) {
				ObjectMapper mapper = getObjectMapper();
				mapper.readValue(JsonSanitizer.sanitize(layoutModel), Container.class);
			}

		} catch (JsonParseException jex) {
			if (logger.isErrorEnabled()) {
				logger.error("Invalid JSON layout model ...", jex);
			}
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "870");
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, null, msg);
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("JSON layout model is not as per Layout Builder schema...", ex);
			}
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "871");
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, null, msg);
		}

	}
}
