package com.garderen.cms.server.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A record download (RecordOpsBm) whose bean is passivated between two chunks goes on after the
 * characters it has returned.
 */
public class PersistentFileReaderTest
{
	@Test
	public void aResumedReaderGoesOnAfterTheCharactersReturned() throws Exception
	{
		File f = File.createTempFile("record", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), "<record>café</record>".getBytes(StandardCharsets.UTF_8));
		PersistentFileReader reader = new PersistentFileReader(f.getPath(), "UTF-8");
		char[] head = new char[8];
		assertEquals(8, reader.read(head));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(reader);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			reader = (PersistentFileReader) in.readObject();
		}
		StringBuilder rest = new StringBuilder();
		for (int c = reader.read(); c >= 0; c = reader.read())
			rest.append((char) c);
		reader.close();
		assertEquals("café</record>", rest.toString());
	}
}
