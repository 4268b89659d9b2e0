/*
 * Type-safe enumeration of message service error codes 0 to 4, each a single shared instance.
 * getInstance maps an int to its constant, and readResolve uses it so deserialized codes collapse
 * back to those constants. toString pairs the number with its name, e.g. TOPIC_UNKNOWN prints as
 * "Error 2 (TopicUnknown)".
 */
package com.garderen.cms.client.msg;

import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

public final
class MessageServiceErrorCode extends EnumObject implements IVgnErrorCode
{
  // Codes
  public static final int UNKNOWN_VAL            = 0;
  public static final String UNKNOWN_STR          = "Unknown";
  public static final MessageServiceErrorCode UNKNOWN   =
    new MessageServiceErrorCode(UNKNOWN_VAL);

  public static final int SERVICE_UNAVAILABLE_VAL   = 1;
  public static final String SERVICE_UNAVAILABLE_STR = "ServiceUnavailable";
  public static final MessageServiceErrorCode SERVICE_UNAVAILABLE =
    new MessageServiceErrorCode(SERVICE_UNAVAILABLE_VAL);

  public static final int TOPIC_UNKNOWN_VAL       = 2;
  public static final String TOPIC_UNKNOWN_STR     = "TopicUnknown";
  public static final MessageServiceErrorCode TOPIC_UNKNOWN      =
    new MessageServiceErrorCode(TOPIC_UNKNOWN_VAL);

  public static final int INVALID_CONFIG_VAL      = 3;
  public static final String INVALID_CONFIG_STR    = "InvalidConfig";
  public static final MessageServiceErrorCode INVALID_CONFIG     =
    new MessageServiceErrorCode(INVALID_CONFIG_VAL);
  
  public static final int NO_PUBLISHING_RESOURCES_VAL      = 4;
  public static final String NO_PUBLISHING_RESOURCES_STR    = "NoPublishingResources";
  public static final MessageServiceErrorCode NO_PUBLISHING_RESOURCES     =
    new MessageServiceErrorCode(NO_PUBLISHING_RESOURCES_VAL);

  /**
   * Rejects any value outside 0 to 4 with IllegalArgumentException, e.g. getInstance(5). A new
   * code needs a case here and in getStringValue.
   */
  public static MessageServiceErrorCode getInstance(final int val)
    throws IllegalArgumentException
  {
    switch (val)
    {
      case UNKNOWN_VAL:
        return(UNKNOWN);
      case SERVICE_UNAVAILABLE_VAL:
        return(SERVICE_UNAVAILABLE);
      case TOPIC_UNKNOWN_VAL:
        return(TOPIC_UNKNOWN);
      case INVALID_CONFIG_VAL:
        return(INVALID_CONFIG);
      case NO_PUBLISHING_RESOURCES_VAL:
        return(NO_PUBLISHING_RESOURCES);
      default:
        throw(new IllegalArgumentException("Invalid value: " + val));
    }
  }

  /**
   * Private, so the five public constants are the only instances created directly.
   */
  private MessageServiceErrorCode(final int val)
  {
    super(val);
  }

  /**
   * Replaces a deserialized copy with the matching constant, so == comparisons against constants
   * such as INVALID_CONFIG still hold after serialization. An unknown inherited _val makes this
   * throw.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return(getInstance(_val));
  }

  /**
   * Builds e.g. "Error 4 (NoPublishingResources)" for NO_PUBLISHING_RESOURCES.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("Error ");
    buf.append(_val);
    buf.append(" (");
    buf.append(getStringValue());
    buf.append(")");
    return(buf.toString());
  }

  /**
   * Maps the inherited _val to its name string, using the same cases as getInstance.
   */
  private String getStringValue()
  {
    switch (_val)
    {
      case UNKNOWN_VAL:
        return(UNKNOWN_STR);
      case SERVICE_UNAVAILABLE_VAL:
        return(SERVICE_UNAVAILABLE_STR);
      case TOPIC_UNKNOWN_VAL:
        return(TOPIC_UNKNOWN_STR);
      case INVALID_CONFIG_VAL:
        return(INVALID_CONFIG_STR);
      case NO_PUBLISHING_RESOURCES_VAL:
        return(NO_PUBLISHING_RESOURCES_STR);
      default:
        throw(new IllegalArgumentException("Invalid value: " + _val));
    }
  }
}
