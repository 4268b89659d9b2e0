// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_Recode: Base64 recoding through java.util.Base64.
// "Base64-N" writes lines of N characters separated by "\n" (N = 0: one line); decoding skips
// line breaks and blanks and refuses any other character outside the Base64 alphabet.
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class JSAFE_Recode {

    private static final byte[] LINE_SEPARATOR = { '\n' };

    private final int lineLength;
    private boolean encoding = true;
    private ByteArrayOutputStream pending;

    private JSAFE_Recode(int lineLength) {
        this.lineLength = lineLength;
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_Recode getInstance(String transformation, String device)
            throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException {
        if (transformation == null || !transformation.startsWith("Base64-")) {
            throw new JSAFE_UnimplementedException(transformation + " is not provided");
        }
        int lineLength;
        try {
            lineLength = Integer.parseInt(transformation.substring("Base64-".length()));
        } catch (NumberFormatException e) {
            lineLength = -1;
        }
        if (lineLength < 0 || (lineLength > 0 && lineLength % 4 != 0)) {
            throw new JSAFE_InvalidParameterException("Invalid line length in " + transformation);
        }
        return new JSAFE_Recode(lineLength);
    }

    public void encodeInit() {
        encoding = true;
        pending = new ByteArrayOutputStream();
    }

    public void decodeInit() {
        encoding = false;
        pending = new ByteArrayOutputStream();
    }

    /** The largest output that the given input length can give in the current direction. */
    public int getOutputBufferSize(int inputLength) {
        if (!encoding) {
            return (inputLength + 3) / 4 * 3;
        }
        int chars = (inputLength + 2) / 3 * 4;
        return lineLength == 0 || chars == 0 ? chars : chars + (chars - 1) / lineLength * LINE_SEPARATOR.length;
    }

    // Input is gathered by the update calls and recoded whole by the final call.
    public int encodeUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException {
        gather(true, input, inputOffset, inputLength);
        return 0;
    }

    public int encodeFinal(byte[] output, int outputOffset) throws JSAFE_InvalidUseException {
        byte[] data = take(true);
        Base64.Encoder encoder = lineLength == 0 ? Base64.getEncoder() : Base64.getMimeEncoder(lineLength, LINE_SEPARATOR);
        return put(encoder.encode(data), output, outputOffset);
    }

    public int decodeUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException {
        if (inputOffset < 0 || inputLength < 0 || inputOffset + inputLength > input.length) {
            throw new JSAFE_InputException("Invalid input range");
        }
        checkInit(false);
        for (int i = inputOffset; i < inputOffset + inputLength; i++) {
            byte b = input[i];
            if (b != '\n' && b != '\r' && b != ' ' && b != '\t') {
                pending.write(b);
            }
        }
        return 0;
    }

    public int decodeFinal(byte[] output, int outputOffset) throws JSAFE_InvalidUseException, JSAFE_InputException {
        byte[] data = take(false);
        byte[] decoded;
        try {
            decoded = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new JSAFE_InputException("Invalid Base64 input", e);
        }
        return put(decoded, output, outputOffset);
    }

    public void clearSensitiveData() {
        pending = null;
    }

    private void gather(boolean encode, byte[] input, int inputOffset, int inputLength) throws JSAFE_InvalidUseException {
        checkInit(encode);
        try {
            pending.write(input, inputOffset, inputLength);
        } catch (IndexOutOfBoundsException e) {
            throw new JSAFE_InvalidUseException("Invalid input range", e);
        }
    }

    private byte[] take(boolean encode) throws JSAFE_InvalidUseException {
        checkInit(encode);
        byte[] data = pending.toByteArray();
        pending = null;
        return data;
    }

    private void checkInit(boolean encode) throws JSAFE_InvalidUseException {
        if (pending == null || encoding != encode) {
            throw new JSAFE_InvalidUseException("The object is not initialized to " + (encode ? "encode" : "decode"));
        }
    }

    private static int put(byte[] result, byte[] output, int outputOffset) throws JSAFE_InvalidUseException {
        if (outputOffset < 0 || output.length - outputOffset < result.length) {
            throw new JSAFE_InvalidUseException("The output buffer is too small");
        }
        System.arraycopy(result, 0, output, outputOffset, result.length);
        return result.length;
    }
}
