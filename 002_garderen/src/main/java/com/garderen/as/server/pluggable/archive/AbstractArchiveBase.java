/*
 * Provides shared helpers for archive components configured by an ArchiveProperties subtype: a
 * reversible string encoding for numbers and dates, extraction of a cause message from archive
 * service faults, and a lazily created Selector that requests metadata only. Every number is
 * encoded through its double value, and decodeNumber narrows the decoded double back to the
 * requested boxed type.
 */
package com.garderen.as.server.pluggable.archive;

import com.opentext.ecm.services.elib.ELServiceFault;
import com.opentext.ecm.services.elib.ELServiceFault_Exception;
import com.opentext.ecm.services.elib.Selector;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public abstract class AbstractArchiveBase<T extends ArchiveProperties> extends AbstractConfigurable<T>
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AbstractArchiveBase.class);
  private static final long COMPLEMENT = -1L;
  private static final String NEGATIVE_SIGN = "-";
  /**
   * Evaluates to 22, the number of octal digits in a full 64-bit value, which is the width that
   * non-negative encodings are padded to.
   */
  private static final int OCTAL_LENGTH = Long.toOctalString(-1L).length();
  private static final char[] ZEROS = new char[OCTAL_LENGTH];

  private Selector _selector;

  public static final String ERROR_POLICY_PROPERTY = "com.garderen.archive.errorPolicy";

  static
  {
    Arrays.fill(ZEROS, '0');
  }

  public AbstractArchiveBase(T properties)
  {
    setProperties(properties);
  }

  public boolean isCacheable()
  {
    return false;
  }

  public String encodeDate(Date date)
    throws ValidationException
  {
    // Dates go through the double encoding, so the millisecond value round-trips exactly only
    // while its magnitude stays within 2^53.
    return encodeNumber(Long.valueOf(date.getTime()));
  }

  public Date decodeDate(String date)
    throws ValidationException
  {
    return new Date(((Long)decodeNumber(date, Long.class)).longValue());
  }

  public String encodeNumber(Number n)
    throws ValidationException
  {
    assertNotNull("Number", n);

    return encodeDouble(Double.valueOf(n.doubleValue()));
  }

  // Encodes the raw double bits as octal; non-negative values are zero-padded to a fixed width
  protected String encodeDouble(Double n)
  {
    long bits = Double.doubleToRawLongBits(n.doubleValue());
    boolean negative = bits < 0L;

    if (negative)
    {
      // -1L - bits equals ~bits, which clears the sign bit so toOctalString prints a positive
      // number; the leading "-" marks the inversion, and decodeDouble applies the same step to
      // undo it.
      bits = -1L - bits;
    }

    String octal = Long.toOctalString(bits);

    if (negative)
    {
      return "-" + octal;
    }

    // Example: 1.0 has bits 0x3FF0000000000000, whose octal form is "7776" followed by 17 zeros
    // (21 digits), so one '0' is prepended; 0.0 becomes 22 zeros. Equal-width strings compare in
    // the same order as their bit patterns, which for non-negative doubles is numeric order.
    return String.valueOf(ZEROS, 0, OCTAL_LENGTH - octal.length()) + octal;
  }

  public Number decodeNumber(String s, Class c) throws ValidationException
  {
    assertNotNull("String", s);
    assertNotNull("Class", c);

    if (Number.class.isAssignableFrom(c))
    {
      // Number subclasses not listed below receive this Double unchanged.
      Number number = decodeDouble(s);

      if (c.equals(Double.class))
      {
        return Double.valueOf(number.doubleValue());
      }if (c.equals(Float.class))
      {
        return Float.valueOf(number.floatValue());
      }if (c.equals(Long.class))
      {
        // longValue truncates toward zero, so a stored 2.7 decodes to Long 2.
        return Long.valueOf(number.longValue());
      }if (c.equals(Integer.class))
      {
        return Integer.valueOf(number.intValue());
      }if (c.equals(Short.class))
      {
        return Short.valueOf(number.shortValue());
      }if (c.equals(Byte.class))
      {
        return Byte.valueOf(number.byteValue());
      }

      return number;
    }

    MsgObject msg = ArchiveMsg.getMsgObject("1", c.getName());

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }

  private Double decodeDouble(String s)
  {
    boolean negative = s.startsWith("-");

    if (negative)
    {
      s = s.substring(1);
    }

    // Text that is not octal makes this throw NumberFormatException, which is not converted into a
    // ValidationException.
    long l = Long.parseLong(s, 8);

    if (negative)
    {
      l = -1L - l;
    }

    return Double.valueOf(Double.longBitsToDouble(l));
  }

  private void assertNotNull(String name, Object o)
    throws ValidationException
  {
    if (o != null)
    {
      return;
    }

    MsgObject msg = ClientCommonMsg.getMsgObject("87", name);

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }

  /**
   * For service faults, returns the value of the first non-null parameter entry keyed
   * "CAUSE_MESSAGES", or "" when there is no fault info or no such entry; any other exception
   * yields its getMessage, which may be null.
   */
  public static String getCauseMessage(Exception e)
  {
    String ret = "";
    if ((e instanceof ELServiceFault_Exception)) {
      ELServiceFault faultInfo = ((ELServiceFault_Exception)e).getFaultInfo();
      if (faultInfo != null) {
        for (Iterator iterator = faultInfo.getParameters().getEntry().iterator(); iterator.hasNext(); ) {
          ELServiceFault.Parameters.Entry entry = (ELServiceFault.Parameters.Entry)iterator.next();
          if (entry != null) {
            if (!entry.getKey().equals("CAUSE_MESSAGES")) {
              continue;
            }
            ret = entry.getValue();
            break;
          }
        }
      }
    }
    else {
      ret = e.getMessage();
    }
    return ret;
  }

  /**
   * Built on the first call for this instance and reused afterwards.
   */
  protected Selector getSelector() {
    if (this._selector == null) {
      this._selector = createSelector(false, false, true, false);
    }
    return this._selector;
  }

  private static Selector createSelector(boolean acl, boolean classification, boolean metadata, boolean secClearance) {
    Selector selector = new Selector();
    selector.setClassifications(classification);
    selector.setMetadata(metadata);
    selector.setAcl(acl);
    selector.setSecClearanceInfo(secClearance);
    return selector;
  }

  protected String getErrorPolicyProperty()
  {
    return "com.garderen.archive.errorPolicy";
  }
}
