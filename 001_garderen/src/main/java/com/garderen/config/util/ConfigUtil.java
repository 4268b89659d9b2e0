package com.garderen.config.util;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Cryptography;
import com.garderen.util.MutableInteger;
import com.garderen.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.SAXParseException;

public class ConfigUtil {
  static ContextLogger logger = LoggingManager.getContextLogger(ConfigUtil.class.getName());

  /**
   * Given a configuration string, extract substitution variables embedded
   * in the string
   * @param str String containing possible substitution variables
   * @return String[] containing variables found
   */
  public static String[] getSubstituteVars(String str) {
    ArrayList varList = new ArrayList();
    String delim;

    if (str.indexOf("#") > -1) {

      StringTokenizer st = new StringTokenizer(str,"#",true);
      while (st.hasMoreTokens()) {
        delim = st.nextToken();
        if (!(delim.equals("#"))) {
          // plain text between variables is skipped
        } else {
          if (st.hasMoreTokens()) {
            String varName = st.nextToken();
            varList.add(varName);
          } else {
            System.err.println("# sign but no variable in template string:"+str);
          }
          if (st.hasMoreTokens()) {
            // Skips the closing delimiter without checking that it is '#'.
            st.nextToken();
          } else {
            System.err.println("Warning - mismatched # signs in template string:"+str);
          }
        }
      }
    }

    String[] varArray = new String[varList.size()];
    varArray = (String[])varList.toArray(varArray);
    return varArray;
  }

  /**
   * Given a configuration string, substitute the vars in the HashMap for the
   * variables embedded in the string
   * @param origString String containing possible substitution variables
   * @return String with the variables substituted
   */
  public static String substituteVars(String origString, HashMap vars) {
    if (origString == null)
      return null;
    // An escaped "\#" is hidden behind a placeholder so it is not read as a delimiter, and it is
    // restored as '#' afterwards: "cost \#5" becomes "cost #5". Input that already contains
    // "__POUND__" also comes out as '#'.
    String nStr = StringUtil.replace(origString, "\\#", "__POUND__");
    String delim, str = new String();

    if (nStr.indexOf("#") > -1) {
      StringTokenizer st = new StringTokenizer(nStr,"#", true);
      while (st.hasMoreTokens()) {
        delim = st.nextToken();
        if (!(delim.equals("#"))) {
          str = str+delim;
        } else {
          if (st.hasMoreTokens()) {
            String varName = st.nextToken();
            String value = (String)vars.get(varName);
            if (value != null) {
              str = str + value;
            } else {
              System.err.println("Warning - no value found for substitution "+varName);
            }
          } else {
            System.err.println("# sign but no variable in template string:"+str);
          }
          if (st.hasMoreTokens()) {
            st.nextToken();
          } else {
            System.err.println("Warning - mismatched # signs in template string:"+str);
          }
        }
      }
    } else {
      str = nStr;
    }
    // replace pound
    String finalStr = StringUtil.replace(str, "__POUND__", "#");
    return finalStr;
  }

  /**
   * Return the location of the given <code>SAXParseException</code> in
   * printable form.
   */
  public static String getLocationString(SAXParseException ex) {

    StringBuffer str = new StringBuffer();

    String systemId = ex.getSystemId();
    if (systemId != null) {
      // Only the last '/' segment of the system id is kept, giving "file.xml:12:5". Without a
      // system id the result is ":12:5".
      int index = systemId.lastIndexOf('/');
      if (index != -1)
        systemId = systemId.substring(index + 1);
      str.append(systemId);
    }
    str.append(':');
    str.append(ex.getLineNumber());
    str.append(':');
    str.append(ex.getColumnNumber());

    return str.toString();

  } // getLocationString(SAXParseException):String

  /**
   * Encrypts the UTF-8 bytes of the string with P1 and returns the salt-prefixed
   * result Base64-encoded. The input is returned unchanged if it is already
   * encrypted, null or empty, or if encryption fails.
   */
  public static String encrypt(String strToEncrypt) {
    // Checking first keeps an already encrypted value from being encrypted twice.
    if(isEncrypted(strToEncrypt)){
        return strToEncrypt;
    }
    if (strToEncrypt == null || strToEncrypt.length()==0)
      return strToEncrypt;
    try {
      // encrypted data must be little bigger, add 8 for encrypt
      int encryptedLength = strToEncrypt.getBytes("UTF-8").length+8;
      byte[] encrypted = new byte[encryptedLength+1];
      byte[] salt = new byte[8];
      MutableInteger mi = new MutableInteger();
      int status;
      if ((status=Cryptography.PB_Encrypt(VgnPassword.GetP1(),
                strToEncrypt.getBytes("UTF-8"), encrypted, mi, salt)) != 0) {
        new ConfigException("Error encrypting data with P1 ["+Cryptography.GetStatusString(status)+"]");
        return strToEncrypt;
      }
      // Layout is the 8 salt bytes followed by mi bytes of ciphertext; for 16 ciphertext bytes the
      // array holds 24 bytes. decrypt and isEncrypted read the salt back from the first 8 bytes.
      byte[] encryptedDataWSalt = new byte[mi.getValue()+8];
      System.arraycopy(salt, 0, encryptedDataWSalt, 0, 8);
      System.arraycopy(encrypted, 0, encryptedDataWSalt, 8, mi.getValue());
      encrypted = encryptedDataWSalt;
      // Base64 output is about 4/3 of its input, so twice the input length leaves room.
      byte[] encoded = new byte[encrypted.length * 2];
      if ((status=Cryptography.Encode64(encrypted, encoded, mi)) == 0) {
        strToEncrypt = new String(encoded, 0, mi.getValue());
      } else {
        new ConfigException("Error encoding after encrypting data with P1 ["+Cryptography.GetStatusString(status)+"]");
      }
      return strToEncrypt;
    } catch (UnsupportedEncodingException e) {
      new ConfigException(e);
      return strToEncrypt;
    }
  }

  /**
   * Decodes and decrypts a string produced by {@link #encrypt(String)}. The input
   * is returned unchanged if it is not encrypted or if decryption fails.
   */
  public static String decrypt(String strToDecrypt) {
    // isEncrypted performs a full trial decode and decrypt, so a successful decrypt runs both
    // steps twice.
    if(!isEncrypted(strToDecrypt)){
        return strToDecrypt;
    }
    if (strToDecrypt == null || strToDecrypt.length()==0)
      return strToDecrypt;
    try {
      // must convert to UTF-8 format before decrypting to ensure we have correct bytes
      byte[] dataToDecrypt = strToDecrypt.getBytes("UTF-8");
      int decodedLength = dataToDecrypt.length;
      byte[] decoded = new byte[decodedLength];
      MutableInteger mi = new MutableInteger(decodedLength);
      int status;
      if ((status=Cryptography.Decode64(dataToDecrypt, decodedLength, decoded, mi)) != 0) {
        new ConfigException("Error decoding encrypted data ["+Cryptography.GetStatusString(status)+"]");
        return strToDecrypt;
      }
      byte[] bsalt = new byte[8];
      System.arraycopy(decoded, 0, bsalt, 0, 8);
      int encryptedDataLen = mi.getValue()-8;
      byte[] encryptedData = new byte[encryptedDataLen];
      System.arraycopy(decoded, 8, encryptedData, 0, encryptedDataLen);
      int decryptedLength = encryptedDataLen;
      byte[] decrypted = new byte[decryptedLength+1];
      if ((status=Cryptography.PB_Decrypt(VgnPassword.GetP1(), encryptedData, decrypted, mi, bsalt)) == 0) {
        strToDecrypt = new String(decrypted, 0, mi.getValue());
      } else {
        new ConfigException("Error decrypting data with P1 ["+Cryptography.GetStatusString(status)+"]");
      }
      return strToDecrypt;
    } catch (UnsupportedEncodingException e) {
      new ConfigException(e);
      return strToDecrypt;
    }
  }
  
  /**
  * @param passwordValue
  * @return true if the String is already encrypted, otherwise false.
  */
public static boolean isEncrypted(String passwordValue) {
  if(passwordValue == null || passwordValue.length()==0)
      return false;
  try {
    // must convert to UTF-8 format before decrypting to ensure we have correct bytes
    byte[] dataToDecrypt = passwordValue.getBytes("UTF-8");
    int decodedLength = dataToDecrypt.length;
    byte[] decoded = new byte[decodedLength];
    MutableInteger mi = new MutableInteger(decodedLength);
    int status;
    if ((status=Cryptography.Decode64(dataToDecrypt, decodedLength, decoded, mi)) != 0) {
      return false;
    }
    byte[] bsalt = new byte[8];
    System.arraycopy(decoded, 0, bsalt, 0, 8);
    int encryptedDataLen = mi.getValue()-8;
    byte[] encryptedData = new byte[encryptedDataLen];
    System.arraycopy(decoded, 8, encryptedData, 0, encryptedDataLen);
    int decryptedLength = encryptedDataLen;
    byte[] decrypted = new byte[decryptedLength+1];
    if ((status=Cryptography.PB_Decrypt(VgnPassword.GetP1(), encryptedData, decrypted, mi, bsalt)) == 0) {
      return true;
    } 
    return false;
  } catch (Exception e) {
    return false;
  }
}
  
  /**
   * <p>
   * Validates a Config component name (Module Name, Instance Name, Iteration
   * Name, Cluster Name, and any other name that is a component in the Config
   * XML) against the Config naming rules.
   *
   * <p>
   * <strong>Name rules:</strong>
   * <ul>
   * <li>Must only contain letters, digits, '-' and '_'
   * </ul>
   *
   */
  public static void validateComponentName(String name) throws ConfigException {
    char[] instanceChar = name.toCharArray();
    for (int j = 0; j < instanceChar.length; j++) {
      char c = instanceChar[j];
      if (Character.isLetterOrDigit(c) || c == '-' || c == '_') {
        // ok
      } else {
        throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, ConfigUtil.class,
            ConfigUtilMsg.getMsgObject(ConfigUtilMsg.ILLEGAL_CHARACTER, name, String.valueOf(c),
                String.valueOf(j)));
      }
    }
  }
}
