/*
 * Type-safe enumeration of description formats (text, HTML and XML) plus an UNKNOWN fallback.
 * Unlike VMPType, it never rejects a value: any unrecognised int maps to UNKNOWN.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class VarDescType extends EnumObject
  implements Serializable, ITranslatableConst
{
  private static final int TEXT_VAL = 0;
  private static final int HTML_VAL = 1;
  private static final int XML_VAL = 2;
  private static final int UNKNOWN_VAL = -1;
  private static int mNumValidTypes = 3;

  public static final VarDescType TEXT = new VarDescType(TEXT_VAL);

  public static final VarDescType HTML = new VarDescType(HTML_VAL);

  public static final VarDescType XML = new VarDescType(XML_VAL);

  public static final VarDescType UNKNOWN = new VarDescType(UNKNOWN_VAL);

  public static VarDescType getInstance(int p_val)
    throws IllegalArgumentException
  {
    // For example, getInstance(5) and getInstance(-1) both return UNKNOWN, so the declared
    // IllegalArgumentException is not thrown here.
    switch (p_val) {
    case TEXT_VAL:
      return TEXT;
    case HTML_VAL:
      return HTML;
    case XML_VAL:
      return XML;
    }

    return UNKNOWN;
  }

  private VarDescType(int p_val)
  {
    super(p_val);
  }

  public Object readResolve()
    throws ObjectStreamException
  {
    // Deserialized copies collapse to the shared constants, including UNKNOWN through its value
    // -1.
    return getInstance(this._val);
  }

  public String toString()
  {
    switch (this._val) {
    case TEXT_VAL:
      return "TEXT";
    case HTML_VAL:
      return "HTML";
    case XML_VAL:
      return "XML";
    }

    return "UNKNOWN";
  }

  /**
   * The count of 3 covers TEXT, HTML and XML only; UNKNOWN is not included.
   */
  public static int getNumValidTypes()
  {
    return mNumValidTypes;
  }

  public int toInt() {
    return this._val;
  }
}
