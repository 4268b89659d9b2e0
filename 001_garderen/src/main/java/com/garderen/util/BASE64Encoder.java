/*
 * Encodes bytes, ByteBuffers or a whole stream as Base64 using Apache Commons Codec. The encode
 * methods produce one unbroken line, and the encodeBuffer methods produce MIME-style chunked
 * output. Results are returned as a UTF-8 string or written to an OutputStream.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.io.IOUtils;

public class BASE64Encoder {

	public BASE64Encoder() {
	}
	
	/**
	 * The ByteBuffer variants encode byteBuffer.array(), the entire backing array regardless of
	 * position and limit. array() throws for buffers without an accessible array.
	 */
	public static String encode(ByteBuffer byteBuffer)
	{
		return encode(byteBuffer.array());
	}
	
	public void encode(ByteBuffer byteBuffer, OutputStream outputStream) throws IOException {
		encode(byteBuffer.array(), outputStream);
	}
	
	public static String encode(byte[] bytes)
	{
		return StringUtils.newStringUtf8(Base64.encodeBase64(bytes));
	}
	
	public static void encode(byte[] bytes, OutputStream outputStream) throws IOException {
		IOUtils.write(Base64.encodeBase64(bytes), outputStream);
	}
	
	public static void encode(InputStream inputStream, OutputStream outputStream) throws IOException {
		// The whole stream is read into memory before it is encoded.
		encode(IOUtils.toByteArray(inputStream), outputStream);
	}
	
	public static String encodeBuffer(ByteBuffer byteBuffer) {
		return encodeBuffer(byteBuffer.array());
	}

	public static void encodeBuffer(ByteBuffer byteBuffer, OutputStream outputStream) throws IOException {
		encodeBuffer(byteBuffer.array(), outputStream);
	}
	
	public static String encodeBuffer(byte[] bytes) {
		// Chunked output breaks lines every 76 characters with CRLF, including after the last
		// line. For example, 60 bytes give 80 characters, written as 76, CRLF, 4, CRLF.
		return StringUtils.newStringUtf8(Base64.encodeBase64Chunked(bytes));
	}

	public static void encodeBuffer(byte[] bytes, OutputStream outputStream) throws IOException {
		IOUtils.write(Base64.encodeBase64Chunked(bytes), outputStream);
	}

	public static void encodeBuffer(InputStream inputStream, OutputStream outputStream) throws IOException {
		encodeBuffer(IOUtils.toByteArray(inputStream), outputStream);
	}
}
