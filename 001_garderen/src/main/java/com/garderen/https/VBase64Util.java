package com.garderen.https;

import com.rsa.jsafe.JSAFE_Recode;
import com.garderen.util.MsgObject;

/**
 * Encodes certificate data to Base64, adding a prefix and suffix to the text.
 *
 */
public class VBase64Util {

  private static final String BEGIN_TAG = "-----BEGIN";
  private static final String BEGIN_LINE_END = "-----";
  private static final String END_TAG = "-----END";

  /**
   * Encodes DER data to Base64 and wraps it in the given prefix and suffix
   * lines.
   *
   * @param data DER data
   * @param beginTag prefix line
   * @param endTag suffix line
   * @return Base64 text.
   * @throws VSecurityException Error encoding the data.
   */
  public static String fromDERToBase64(byte [] data, String beginTag,
                                       String endTag) throws VSecurityException {
    String block = null;
    try {
      // encode the data to Base64
      byte [] dataToEncode = data;
      // The output buffer can be larger than the encoded text, so only outputLenTotal bytes are
      // used below.
      JSAFE_Recode recoder = JSAFE_Recode.getInstance("Base64-76", "Java");
      recoder.encodeInit();
      //use getOutputBufferSize() to retrieve the expected output len
      int outputSize = recoder.getOutputBufferSize(dataToEncode.length);
      byte [] encodedData = new byte [outputSize];
      //encode all data not needing any padding
      int outputLenUpdate = recoder.encodeUpdate(dataToEncode, 0, dataToEncode.length,
                                                 encodedData, 0);
      //encode the remaining data (userData and any required padding
      int outputLenFinal = recoder.encodeFinal(encodedData, outputLenUpdate);

      //the total output length is the sum of the output length from
      //both encodeUpdate and Final
      int outputLenTotal = outputLenUpdate + outputLenFinal;
      char[] charArray = new char[outputLenTotal];
      // Base64 output is ASCII, so casting each byte to char keeps the text unchanged.
      for ( int i = 0; i < outputLenTotal; i++ ) {
        charArray[i] = (char)encodedData[i];
      }
      block = new String(charArray);
    }

    catch (Exception ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.SSL_ERROR, mo, ex);
    }

    String base64Str = beginTag;
    base64Str += "\n";
    // trim() leaves exactly one newline between the begin line, the data and the end line. The
    // result always ends in a newline.
    base64Str += block.trim();
    base64Str += "\n";
    base64Str += endTag;
    base64Str += "\n";
    return base64Str;
  }



  /**
   * Takes in Base64 encoded text, strips off the prefix and suffix and
   * then converts to DER
   *
   * @param str Base64 text
   * @return byte array.
   * @throws VSecurityException Error decoding the data.
   */
  private static byte []  fromBase64ToDER(String str) throws VSecurityException {
    byte[] derBytes = null;

    // Strip off the prefix, if any
    int dataStart = 0;
    int dataEnd = 0;
    int beginStart = 0;
    // A "-----BEGIN" whose line does not end in "-----" is skipped, and the search resumes after
    // it. The loop stops at the first proper begin line or when no tag is left. Without one,
    // decoding starts at 0.
    for (;dataStart == 0 && beginStart >= 0;) {
      beginStart = str.indexOf(BEGIN_TAG, beginStart);
      if (beginStart >= 0) {
        int nextLF = str.indexOf('\n', beginStart);
        String beginLine = str.substring(beginStart, nextLF);

        // Check if this is a prefix
        if (beginLine.trim().endsWith(BEGIN_LINE_END)) {
          dataStart = nextLF+1;    // Start data at end of line
        } else {
          beginStart += beginLine.length();
        }
      }
    }
    // Strip off the suffix, if any
    int endStart = str.indexOf(END_TAG);
    // A suffix at index 0 is treated as absent, and decoding runs to the end of the string.
    if (endStart > 0) {
      dataEnd = endStart;
    } else {
      dataEnd = str.length();
    }

    // For "-----BEGIN CERTIFICATE-----\nABCD\n-----END CERTIFICATE-----\n", this gives "ABCD\n".
    String dataString = str.substring(dataStart, dataEnd);

    try {
      byte [] dataToDecode = dataString.getBytes();
      JSAFE_Recode decoder = JSAFE_Recode.getInstance("Base64-76", "Java");
      decoder.decodeInit();
      //use getOutputBufferSize() to retrieve the expected output len
      int outputSize = decoder.getOutputBufferSize(dataToDecode.length);
      byte [] decodedData = new byte [outputSize];
      //decode all data not needing any padding
      int outputLenUpdate = decoder.decodeUpdate(dataToDecode, 0, dataToDecode.length,
                                                 decodedData, 0);
      //decoder the remaining data (userData and any required padding
      int outputLenFinal = decoder.decodeFinal(decodedData, outputLenUpdate);
      //the total output length is the sum of the output length from
      //both decoderUpdate and Final
      int outputLenTotal = outputLenUpdate + outputLenFinal;

      //create a byte array to store the decoded data
      derBytes = new byte [outputLenTotal];
      // Trims the buffer to the bytes actually decoded.
      System.arraycopy(decodedData, 0, derBytes, 0, outputLenTotal);
    }

    catch (Exception ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
    }

    return derBytes;
  }

  /**
   * Takes in Base64 encoded text, strips off the prefix and suffix and
   * then converts to DER
   *
   * @param data Base64 text as bytes
   * @return byte array.
   * @throws VSecurityException Error decoding the data.
   */
  public static byte []  fromBase64ToDER(byte [] data) throws VSecurityException {
    char[] charArray = new char[data.length];
    // Bytes 0 to 127 map to the same chars. The input is expected to be ASCII Base64 text.
    for ( int i = 0; i < data.length; i++ ) {
      charArray[i] = (char)data[i];
    }
    String dataStr = new String(charArray);
    return fromBase64ToDER(dataStr);
  }
}
