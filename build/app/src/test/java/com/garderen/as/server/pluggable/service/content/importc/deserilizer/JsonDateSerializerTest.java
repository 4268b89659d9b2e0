package com.garderen.as.server.pluggable.service.content.importc.deserilizer;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.junit.Test;

/**
 * Dates go to and come back from JSON in the OTMM pattern yyyy-MM-dd'T'HH:mm:ss.
 */
public class JsonDateSerializerTest {

	@Test
	public void datesRoundTripInOtmmPattern() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule("custom", new Version(1, 0, 0, ""));
		module.addSerializer(new JsonDateSerializer());
		module.addDeserializer(Date.class, new JsonDateDeserializer());
		mapper.registerModule(module);
		Date date = new GregorianCalendar(2024, Calendar.JANUARY, 2, 3, 4, 5).getTime();

		String json = mapper.writeValueAsString(date);

		assertEquals("\"2024-01-02T03:04:05\"", json);
		assertEquals(date, mapper.readValue(json, Date.class));
	}
}
