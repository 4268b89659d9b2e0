package com.garderen.as.common.util;

/**
 * Base64 (MIME) encoding of bytes into characters, done by the encoder of the bundled Castor
 * library: translate the bytes, then read getCharArray.
 */
public class MimeBase64Encoder {

    private final com.garderen.exolab.castor.util.MimeBase64Encoder encoder = new com.garderen.exolab.castor.util.MimeBase64Encoder();

    public void translate(byte[] bytes) {
        encoder.translate(bytes);
    }

    public char[] getCharArray() {
        return encoder.getCharArray();
    }
}
