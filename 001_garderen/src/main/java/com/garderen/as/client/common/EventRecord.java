/*
 * Holds one recorded event (id, type, class name, target, target type, operation, time and encoded
 * data) and renders it as a fixed-width text line. Event data travels as a JSON object string:
 * encodeData builds it from a map with JSONStringer, and decodeData reads it back into a HashMap
 * with Jackson. toFormattedString lays each field at its column offset, so records printed one per
 * line line up.
 */
package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONStringer;
import org.json.JSONWriter;

public class EventRecord
  implements Serializable
{
  private static final long serialVersionUID = -7717112545125308453L;
  private static final ContextLogger logger = LoggingManager.getContextLogger(EventRecord.class);
  /**
   * One Jackson mapper is shared by every decodeData call.
   */
  private static final ObjectMapper mapper = new ObjectMapper();

  protected String mId = null;
  protected String mType = null;
  protected String mClass = null;
  protected String mTarget = null;
  protected String mTargetType = null;
  protected String mOperation = null;
  protected Date mTime = null;
  protected String mEncodedData = null;

  public static String encodeData(Map<String, Object> data)
  {
    // Writes each map entry as a key and value of one JSON object, in the map's iteration order;
    // an empty map gives {}.
    JSONWriter writer = new JSONStringer().object();

    for (Map.Entry entry : data.entrySet()) {
      writer.key((String)entry.getKey()).value(entry.getValue());
    }

    return writer.endObject().toString();
  }

  public static Map<String, Object> decodeData(String data)
  {
    Map dataMap;
    try
    {
      // The anonymous TypeReference carries the generic HashMap type, so Jackson builds a map with
      // string keys.
      dataMap = (Map)mapper.readValue(data, new TypeReference<HashMap<String, Object>>()
      {
      });
    }
    catch (Exception ex) {
      // Any exception, including one from malformed JSON, is logged and turned into an empty map,
      // so a caller cannot tell bad data from an empty object.
      logger.error("Unable to decode data " + data, ex);
      dataMap = new HashMap();
    }

    return dataMap;
  }

  public EventRecord(String id, String type, String className, String target, String targetType, String operation, Date time, String encodedData)
  {
    this.mId = id;
    this.mType = type;
    this.mClass = className;
    this.mTarget = target;
    this.mTargetType = targetType;
    this.mOperation = operation;
    this.mTime = time;
    this.mEncodedData = encodedData;
  }

  public String getId() {
    return this.mId;
  }

  public Date getTime() {
    return this.mTime;
  }

  public String getType() {
    return this.mType;
  }

  public String getClassName() {
    return this.mClass;
  }

  public String getTarget()
  {
    return this.mTarget;
  }

  public String getTargetType() {
    return this.mTargetType;
  }

  public String getOperation() {
    return this.mOperation;
  }

  public String getEncodedData()
  {
    return this.mEncodedData;
  }

  // Column start offsets of the fixed-width formatted record
  private static int INDEX_TYPE_START = 0;
  private static int INDEX_TARGET_START = 33;
  private static int INDEX_CLASS_START = 74;
  private static int INDEX_TARGET_TYPE_START = 107;
  private static int INDEX_OP_START = 140;
  private static int INDEX_TIME_START = 173;
  private static int INDEX_DATA_START = 202;

  public String toFormattedString(String eventData) {
    // The literal 202 equals INDEX_DATA_START; for 10 characters of event data the result is 212
    // characters long. A date running past the end of short event data lengthens it to fit.
    String date = this.mTime.toString();
    char[] charArray = new char[Math.max(202 + eventData.length(), INDEX_TIME_START + date.length())];
    // Spaces fill every column gap and the tail, so fields shorter than their column are padded.
    Arrays.fill(charArray, ' ');

    // A null target type or operation prints as Not Specified; type, target, class and time are
    // read directly and must be non-null.
    String targetType = null != this.mTargetType ? this.mTargetType : "Not Specified";

    String op = null != this.mOperation ? this.mOperation : "Not Specified";

    this.mType.getChars(0, this.mType.length(), charArray, INDEX_TYPE_START);
    this.mTarget.getChars(0, this.mTarget.length(), charArray, INDEX_TARGET_START);
    this.mClass.getChars(0, this.mClass.length(), charArray, INDEX_CLASS_START);
    targetType.getChars(0, targetType.length(), charArray, INDEX_TARGET_TYPE_START);
    op.getChars(0, op.length(), charArray, INDEX_OP_START);
    date.getChars(0, date.length(), charArray, INDEX_TIME_START);
    eventData.getChars(0, eventData.length(), charArray, INDEX_DATA_START);

    return new String(charArray);
  }

  public String toFormattedString() {
    // Uses the stored encoded data as the event data column; it must be non-null, since its length
    // is read.
    return toFormattedString(this.mEncodedData);
  }
}
