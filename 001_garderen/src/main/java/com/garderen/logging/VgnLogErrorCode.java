package com.garderen.logging;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

/**
 * Class that defines the possible error codes for
 * the class/package.
 * These error codes should be defined such that 1)
 * they are unique for the entire product, and 2)
 * they map to unique TranslatableConsts (messages).
 *
 * This class uses the "Multiton" pattern.  See the
 * "Design Patterns" book (GOF) for an explanation.
 */
public final class VgnLogErrorCode
    extends EnumObject
    implements ITranslatableConst, IVgnErrorCode {

  /**
   * Zero is the only value defined, so every lookup by value has to be 0.
   */
  public static final int UNKNOWN_VAL = 0;
  
  /**
   * TranslatableConst UNKNOWN: Unknown message
   */
  public static final String UNKNOWN_STR = "Unknown";
  
  public static final VgnLogErrorCode UNKNOWN = new VgnLogErrorCode(UNKNOWN_VAL);
  
  /**
   * Private constructor.  Uses the Multiton pattern.
   */
  private VgnLogErrorCode(int val) {
    super(val);
  }


  //*****************************************
  // static methods
  //*****************************************

  /**
   * Return the instance associated with this value
   * @param val integer value the instance to lookup
   * @return the instance associated with this value
   * @throws IllegalArgumentException if no instance is associated with this value
   */
  public static VgnLogErrorCode getInstance(final int val) throws IllegalArgumentException {
    // Any value other than UNKNOWN_VAL throws IllegalArgumentException.
    switch (val) {
      case UNKNOWN_VAL:
        return UNKNOWN;
    }
    throw new IllegalArgumentException("Invalid value: " + val);
  }
  
  
  /**
   * Return the error code for the given throwable; currently always UNKNOWN.
   *
   * @param ex throwable to work with
   * @return the UNKNOWN error code
   */
  public static VgnLogErrorCode getInstance(Throwable ex) {
    
    // Null and non-null throwables alike map to UNKNOWN.
    if (ex == null) { // no exception, so return 0
      return UNKNOWN;
    }
    
  return UNKNOWN;
  } //getInstance
  
  
  //*****************************************
  // non-static Public methods
  //*****************************************

  /**
   * Formatted rendition of the error code: its value and string value
   * @return rendition of error code
   */
  @Override
  public String toString() {
    
    // The text has the form "Error <value> (<name>)". For UNKNOWN that is "Error 0 (Unknown)".
    StringBuilder buf = new StringBuilder(128);

    buf.append("Error ");
    buf.append(_val);
    buf.append(" (");
	buf.append(getStringValue());
    buf.append(")");

    return buf.toString();
    
  } //toString
  
  
  /**
   * Reconstruct the instance when the stream is de-serialized.
   * @return de-serialized instance
   */
  @Override
  public Object readResolve() throws ObjectStreamException {
    // A deserialized copy is swapped for the shared constant, so identity comparisons with UNKNOWN
    // keep working after serialization.
    return getInstance(_val);  
  } //readResolve
  
	/**
	 * Returns the string value of this error.
	 *
	 * @return string value
	 * @throws IllegalArgumentException if none is defined
	 */
	private String getStringValue() {
		// This must cover the same values as getInstance(int), otherwise toString throws for a
		// code that exists.
		switch (_val) {
			case UNKNOWN_VAL:
				return UNKNOWN_STR;
		}
    	throw new IllegalArgumentException("Invalid value: " + _val);
	}
} //VgnLogErrorCode
