/*
 * Decodes Base64 text with Apache Commons Codec, taking either a stream or a string. The result is
 * returned as bytes, written to a stream, or put into a ByteBuffer. Stream input is read fully
 * into memory before decoding.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

public class BASE64Decoder {

    public static byte[] decodeBuffer(InputStream inputStream) throws IOException {
    	return Base64.decodeBase64(IOUtils.toByteArray(inputStream));
    }

    public static void decodeBuffer(InputStream inputStream, OutputStream outputStream) throws IOException {
    	IOUtils.write(decodeBuffer(inputStream), outputStream);
    }
    
    public static byte[] decodeBuffer(String s) throws IOException {
    	return Base64.decodeBase64(s);
    }

    public static ByteBuffer decodeBufferToByteBuffer(InputStream inputStream) throws IOException {
    	byte[] decodedBytes = decodeBuffer(inputStream);
    	// The buffer is sized to exactly the decoded length. After put, its position equals its
    	// limit, so reading it needs flip or rewind first.
    	ByteBuffer byteBuffer = ByteBuffer.allocate(decodedBytes.length);
    	return byteBuffer.put(decodedBytes);
    }

    public static ByteBuffer decodeBufferToByteBuffer(String s) throws IOException {
    	byte[] decodedBytes = decodeBuffer(s);
    	ByteBuffer byteBuffer = ByteBuffer.allocate(decodedBytes.length);
    	return byteBuffer.put(decodedBytes);
    }
}
