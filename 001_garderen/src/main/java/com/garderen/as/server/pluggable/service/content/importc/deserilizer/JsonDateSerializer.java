package com.garderen.as.server.pluggable.service.content.importc.deserilizer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.ser.std.SerializerBase;

/**
 * Writes dates as JSON strings in the pattern of the OTMM REST API, yyyy-MM-dd'T'HH:mm:ss.
 */
public class JsonDateSerializer extends SerializerBase<Date> {

	static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public JsonDateSerializer() {
		super(Date.class);
	}

	@Override
	public void serialize(Date date, JsonGenerator generator, SerializerProvider provider) throws IOException {
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		generator.writeString(new SimpleDateFormat(DATE_FORMAT).format(date));
	}
}
