package com.garderen.as.server.pluggable.service.content.importc.deserilizer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * Reads dates written in the pattern of JsonDateSerializer; an empty string gives null.
 */
public class JsonDateDeserializer extends JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
		String text = parser.getText();
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(JsonDateSerializer.DATE_FORMAT).parse(text.trim());
		} catch (ParseException e) {
			throw context.weirdStringException(Date.class, "expected " + JsonDateSerializer.DATE_FORMAT);
		}
	}
}
