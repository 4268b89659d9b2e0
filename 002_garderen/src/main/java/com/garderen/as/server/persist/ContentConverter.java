/*
 * Converts attribute values between database columns, the Java classes that each DataType
 * declares, strings, and XML elements. On reads, dbToAttribute takes one ResultSet column and
 * either buffers a BLOB or CLOB into memory or wraps it in a ContentInstanceStreamOps. Other
 * values pass through convertObjectToDataType, which hands any String on to
 * convertStringToDataType. On writes, attributeToDb binds one value to a PreparedStatement, and
 * updateBlobAttribute and updateClobAttribute stream LOBs through the Dbms that getDbms caches in
 * a static field. attributeToElement writes dates as epoch milliseconds and byte arrays as Base64,
 * and fromString reverses both, so a value serialized to XML parses back to the same class.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.CompoundReference;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.MimeBase64Encoder;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.SpyConnection;
import com.garderen.exolab.castor.util.MimeBase64Decoder;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every member is static; the only shared mutable state is the cached dbms field below.
 */
public class ContentConverter {
  private static final ContextLogger logger = LoggingManager.getContextLogger(ContentConverter.class.getName());

  /**
   * Extra column type codes that convertObjectToXMLTableType treats as character columns,
   * alongside CHAR, VARCHAR, LONGVARCHAR and CLOB.
   */
  private static final int SQL_NCHAR = -8;

  private static final int SQL_NVARCHAR = -9;

  private static final int SQL_NTEXT = -10;

  /**
	* Returns an AttributeData object which is constructed using values from the
	* given ResultSet, attrDef, and params.
	*/
  static AttributeData dbToAttribute(
    ResultSet resultSet,
    ObjectTypeRef objectTypeRef,
    AttributeDefinitionData attrDef,
    RequestParameters reqParams)
    throws SQLException, IOException, ApplicationException {
    // The column source may be qualified, and getRSColumn reduces it to the bare column label used
    // with the ResultSet, e.g. "s.t.title" becomes "title".
    String column = getRSColumn(attrDef.getColumnSource());
    DataType type = attrDef.getDataType();

    Object obj = null;
    boolean streamLobs = false;
    boolean lobAttribute = false;

    // Decides whether LOB columns are copied into memory here or left for later streaming through
    // a StreamOps.
    streamLobs = reqParams.getStreamLobs();

    if (type.equals(DataType.BLOB)) {
      InputStream inputStream = resultSet.getBinaryStream(column);
      if (streamLobs) {

        // The open stream is kept only in obj. Because lobAttribute is set, the attribute built
        // below is a LOBAttributeData that receives a StreamOps and not this stream.
        obj = inputStream;
        lobAttribute = true;
      } else if (inputStream != null) {
        // Copies in 10240-byte chunks; a 25000-byte BLOB is read as 10240, 10240 and 4520 bytes
        // and then -1 ends the loop.
        byte[] buf = new byte[ 10240 ];
        int bytesRead = 0;
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        while ((bytesRead = inputStream.read(buf, 0, buf.length)) != -1) {
          outStr.write(buf, 0, bytesRead);
        }
        if (inputStream != null)
          try {
            inputStream.close();
          } catch (IOException ignore) {
          }
        if (outStr != null)
          try {
            outStr.close();
          } catch (IOException ignore) {
          }
        // Reached only for a non-null stream; a SQL NULL BLOB leaves obj null, so the attribute
        // gets a null value.
        obj = outStr.toByteArray();
      }
    } else if (type.equals(DataType.CLOB)) {
      // CLOBs follow the same two paths as BLOBs, but through a character Reader that is collected
      // into a String.
      Reader reader = resultSet.getCharacterStream(column);
      if (streamLobs) {
        obj = reader;
        lobAttribute = true;
      } else {
        if (reader != null) {
          char[] buf = new char[ 10240 ];
          int charsRead = 0;
          StringBuffer sb = new StringBuffer();

          while ((charsRead = reader.read(buf, 0, buf.length)) != -1) {
            sb.append(buf, 0, charsRead);
          }
          if (reader != null)
            try {
              reader.close();
            } catch (IOException ignore) {
            }
          // A SQL NULL CLOB skips this block, leaving obj null.
          obj = new String(sb);
        }
      }
    } else {
      // Values other than LOBs come from getObject and are then coerced. An
      // IllegalArgumentException from the coercion is rethrown as an IOException that carries its
      // message.
      obj = resultSet.getObject(column);
      // Make sure the value has the type declared by the attribute definition.
      try {
        obj = convertObjectToDataType(obj, type);
      } catch (IllegalArgumentException e) {
        throw new IOException(e.getMessage());
      }
    }

    AttributeData attr = null;
    if (lobAttribute) {
      ContentInstanceStreamOps ciSOps = null;
      // If the ResultSet was NULL, then don't bother creating a StreamOps
      if (!resultSet.wasNull()) {
        ciSOps = new ContentInstanceStreamOps();
        ciSOps.setDataType(type);
        ciSOps.setColumn(attrDef.getColumn());
        RelationData rd = (RelationData) attrDef.getParentData();
        // The table is qualified with the parent relation's schema, e.g. schema "cms" and table
        // "doc" give "cms.doc". Without a parent relation the result starts with a bare dot.
        String schema = (rd == null) ? "" : rd.getSchema();
        ciSOps.setTable(schema + '.' + attrDef.getTable());
        ciSOps.setObjectTypeRef(objectTypeRef);
      }
      // The LOB attribute carries only the StreamOps locator, and the data is read later through
      // it.
      attr = new LOBAttributeData(attrDef, ciSOps, objectTypeRef);
    } else {
      attr = new AttributeData(attrDef, obj, objectTypeRef);
    }
    return attr;
  }

  /**
	* Converts java.lang.Objects returned by DataBase queries into objects of
	* the correct type
	*/
  public static Object convertObjectToDataType(
    Object obj,
    DataType dataType)
    throws IllegalArgumentException {

    // Null passes through for every data type, even before dataType itself is checked.
    if (obj == null)
      return null;

    if (dataType == null)
      throw new IllegalArgumentException();

    // The JDBC getObject method can return a String
    if (obj instanceof String)
      return convertStringToDataType((String) obj, dataType);

    // Determine the data type and return an object of the correct type
    switch (dataType.getValue()) {
      // Any other Number is narrowed with intValue, e.g. BigDecimal 7.9 becomes Integer 7.
      case 3 : // Integer

        if (obj instanceof Integer)
          return obj;
        else if (obj instanceof Number)
          return new Integer(((Number) obj).intValue());
        // Breaking out of the switch reaches the throw at the end, so a value of an unconvertible
        // class, such as a Date for an Integer attribute, is rejected.
        break;

      case 5 : // java.util.Date

        // Subclasses such as java.sql.Timestamp also satisfy this check and are returned
        // unchanged.
        if (obj instanceof Date)
          return obj;
        break;

      case 2 : // Double

        if (obj instanceof Double)
          return obj;
        else if (obj instanceof Number)
          return new Double(((Number) obj).doubleValue());
        break;

      case 6 : // Boolean

        // Numbers map to true when their int value is nonzero: 1 gives TRUE, 0 gives FALSE, and
        // 0.5 truncates to 0 and gives FALSE.
        if (obj instanceof Boolean)
          return obj;
        else if (obj instanceof Number)
          return new Boolean(((Number) obj).intValue() != 0);
        break;

      case 4 : // Byte
        // byteValue keeps only the low eight bits, e.g. Integer 300 becomes Byte 44.
        if (obj instanceof Byte)
          return obj;
        else if (obj instanceof Number)
          return new Byte(((Number) obj).byteValue());
        break;

      case 10 : // ManagedObjectVCMRef
        // References are accepted only when they are already instances of the expected class; no
        // conversion is attempted.
        if (obj instanceof ManagedObjectVCMRef)
          return obj;
        break;

      case 11 : // CompoundReference
        if (obj instanceof CompoundReference)
          return obj;
        break;

      // all other types are returned unchanged
      default :
        // Types not listed, including strings and LOBs, are returned as they came from the driver.
        return obj;
    }

    // Reached only from the breaks above, when the object's class does not fit the declared type.
    throw new IllegalArgumentException();
  }

  /**
   * Parses text into the Java class that the data type declares. It serves both
   * convertObjectToDataType for text from JDBC and fromString for XML element text. For most types
   * an empty string yields null.
   */
  public static Object convertStringToDataType(
    String stringVal,
    DataType dataType)
    throws IllegalArgumentException {

    // Conversions are not done for the following types:
    // DataType.BLOB
    // DataType.CLOB
    if (stringVal == null)
      return null;

    if (dataType == null)
      throw new IllegalArgumentException();

    // value stays null when a case breaks on an empty string, so "" becomes null for numbers,
    // booleans, dates and references.
    Object value = null;

    // Determine the data type and return an object of the correct type
    switch (dataType.getValue()) {
      case 3 : // Integer

        if (stringVal.length() == 0)
          break;
        // Integer.parseInt throws NumberFormatException, a subclass of IllegalArgumentException,
        // so malformed text reaches callers as the declared exception, which fromString turns into
        // a message.
        value = new Integer(Integer.parseInt(stringVal));
        break;

      case 2 : // Double

        if (stringVal.length() == 0)
          break;
        value = new Double(Double.parseDouble(stringVal));
        break;

      case 4 : // Byte

        if (stringVal.length() == 0)
          break;
        // Byte.valueOf also rejects text outside -128 to 127, e.g. "128" throws
        // NumberFormatException.
        value = Byte.valueOf(stringVal);
        break;

      case 1 : // String
      case 7 : // String
      case 9 : // String
        // These type values keep the text unchanged, including an empty string.
        value = stringVal;
        break;

      case 8 : // Base64 Decode

        if (stringVal.length() == 0) {
          // Unlike the other types, an empty string yields an empty array and not null.
          value = new byte[0];
          // return empty byte[] and NOT null because it could
          // be the case that a BinaryData object was created with an empty
          // array, and converting it to a String and then back should
          // produce and empty array, not null.
          return value;
        }
        // Base64-decode the string into a byte[].
        MimeBase64Decoder decoder = new MimeBase64Decoder();
        // Reverses the MimeBase64Encoder used by attributeToElement, so byte arrays survive an XML
        // round trip.
        decoder.translate(stringVal.toCharArray(), 0, stringVal.length());
        value = decoder.getByteArray();
        break;

      case 6 : // Boolean

        if (stringVal.length() == 0)
          break;

        // "1" is accepted as true. Boolean.valueOf is true only for "true" in any letter case, so
        // "yes" or "0" become FALSE without an error.
        if (stringVal.equals("1"))
          value = Boolean.TRUE;
        else
          value = Boolean.valueOf(stringVal);
        break;

      case 5 : // java.util.Date
        if (stringVal.length() == 0)
          break;
        // Check if this string is a Long. If it is,
        // the Long's value is the number of milliseconds into the Epoch
        try {
          // attributeToElement writes dates as epoch milliseconds, so round-tripped values take
          // this branch, e.g. "0" gives the epoch itself and "1000" one second after it.
          value = new Date(Long.parseLong(stringVal));
        } catch (NumberFormatException nfex) {
          // Date was in a format that parseLong does not support --- convert
          // it yourself. Could be either format that's printable, or yyyy-MM-dd
          try {
            // Matches the layout that Date.toString produces; the parse fails if the text does not
            // match the pattern in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
            value = sdf.parse(stringVal);
          } catch (ParseException iax) {
            try {
              // A plain date parses to midnight in the JVM's default time zone.
              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
              value = sdf.parse(stringVal);
            } catch (ParseException pex) {
              // Text in none of the three formats is rejected, and fromString maps this to the
              // date-specific message.
              throw new IllegalArgumentException();
            }
          }
        }
        break;
      case 10 : // ManagedObjectVCMRef
        if (stringVal.length() == 0)
          break;
        try {
          // The reference constructor's own exception is rewrapped so callers handle only
          // IllegalArgumentException.
          value = new ManagedObjectVCMRef(stringVal);
        } catch (VgnIllegalArgumentException e) {
          throw new IllegalArgumentException(e.getMessage());
        }
        break;

      case 11 : // CompoundReference
        if (stringVal.length() == 0)
          break;
        CompoundReference cRef = new CompoundReference();
        // The whole text is handed to the CompoundReference as its id string without validation
        // here.
        cRef.setIdString(stringVal);
        value = cRef;
        break;

      default :
        // Any data type value not listed above yields null, whatever the text.
        return null;
    }
    return value;
  }

  /**
	*  This method will convert an Object to a sql type as defined in java.sql.types
	*  colType will be a constant in class java.sql.Types
	*/
  public static Object convertObjectToXMLTableType(
    Object obj,
    int colType)
    throws CMSException {
    // Null is returned for any column type, even one the switch would reject.
    if (obj == null)
      return obj;
    Object result = null;

    // colType is a java.sql.Types code or one of the three extra character codes above; each case
    // either returns a value of the column's Java class or throws a CMSException.
    switch (colType) {
      // character types
      case SQL_NCHAR :
      case SQL_NVARCHAR :
      case SQL_NTEXT :
      case Types.CHAR :
      case Types.LONGVARCHAR :
      case Types.VARCHAR :
      case Types.CLOB : 
      	// Character columns accept anything: a char[] is copied into a String, and any other
      	// object uses toString, e.g. Integer 5 becomes "5".
      	if (obj instanceof String) { 
      		result = obj; 
      	} else if (obj instanceof char[]) { 
      		result = new String((char[]) obj); 
      	} else { 
      		result = obj.toString(); 
      	} 
      	break; 

      // binary types
      case Types.BLOB :
      case Types.LONGVARBINARY :
      case Types.VARBINARY :
      case Types.BINARY : 
      	// Binary columns take only byte[], and no other object is converted.
      	if (obj instanceof byte[]) { 
      		result = obj; 
      	} else { 
      		// The message gets the expected class name, the actual class name and the column type
      		// code; every rejection below follows this pattern.
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", byte[].class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      // all the remaining depend just on object being a sub class of Number, or of class String
      // first case is for Java Type boolean
      case Types.BIT : 
      	if (obj instanceof String) { 
      		// Only "true" in any letter case gives TRUE; unlike convertStringToDataType, "1" gives
      		// FALSE here.
      		result = Boolean.valueOf((String) obj); 
      	} else if (obj instanceof Boolean) { 
      		result = obj; 
      	} else if (obj instanceof Number) { 
      		// Nonzero means true, e.g. Long 2 gives TRUE, and the long value is used so no low-bit
      		// truncation occurs.
      		long longVal = ((Number) obj).longValue(); 
      		result = new Boolean(longVal != 0);
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", Boolean.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      // next is byte (or Byte)

      case Types.TINYINT : 
      	if (obj instanceof String) { 
      		// Non-numeric or out-of-range text throws NumberFormatException and not CMSException.
      		result = Byte.valueOf((String) obj); 
      	} else if (obj instanceof Byte) { 
      		result = obj; 
      	} else if (obj instanceof Number) {
         result = new Byte(((Number) obj).byteValue());
        } else {
         MsgObject mo = ServerPersistMsg.getMsgObject("57", Byte.class.getName(), obj.getClass().getName(), Integer.toString(colType));
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
        }
        break;

      case Types.BIGINT : 
      	if (obj instanceof String) { 
      		result = Long.valueOf((String) obj); 
      	} else if (obj instanceof Long) { 
      		result = obj; 
      	} else if (obj instanceof Number) { 
      		result = new Long(((Number) obj).longValue()); 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", Long.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      case Types.DECIMAL :
      case Types.NUMERIC : 
      	if (obj instanceof String) { 
      		// new BigDecimal(String) keeps the decimal text exactly, e.g. "0.10" keeps its scale
      		// of 2.
      		result = new BigDecimal((String) obj); 
      	} else if (obj instanceof BigDecimal) { 
      		result = obj; 
      	} else if (obj instanceof Number) { 
      		// Other numbers go through doubleValue, so values beyond a double's precision are
      		// rounded, e.g. Long 9007199254740993 becomes 9007199254740992.
      		result = new BigDecimal(((Number) obj).doubleValue()); 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", BigDecimal.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      // integer types are passed on as BigDecimal; a blank String means null
      case Types.INTEGER :
      case Types.SMALLINT :
        if (obj instanceof String) {
          String tempstring = (String) obj;
          // Blank or whitespace-only text, such as "  ", maps to null instead of failing.
          if (tempstring.trim().length() == 0)
            return null;
          result = new BigDecimal((String) obj);
        } else if (obj instanceof Integer) {
          // Both branches go through longValue, so fractional numbers truncate, e.g. Double 2.9
          // becomes BigDecimal 2.
          result = BigDecimal.valueOf(((Integer) obj).longValue());
        } else if (obj instanceof Number) {
          result = BigDecimal.valueOf(((Number) obj).longValue());
        } else {
          MsgObject mo = ServerPersistMsg.getMsgObject("57", Integer.class.getName(), obj.getClass().getName(), Integer.toString(colType));
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
        }
        break;

      // Next is float (or Float)
      case Types.FLOAT :
      case Types.REAL : 
      	if (obj instanceof String) { 
      		// Float.valueOf throws NumberFormatException for unparsable text, which propagates as
      		// is.
      		result = Float.valueOf((String) obj); 
      	} else if (obj instanceof Float) { 
      		result = obj; 
      	} else if (obj instanceof Number) { 
      		result = new Float(((Number) obj).floatValue()); 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", Float.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
        break;
      // next is double (or Double)

      case Types.DOUBLE :
        if (obj instanceof String) {
          // Doubles follow the same rules as FLOAT and REAL but keep double precision.
          result = Double.valueOf((String) obj);
        } else if (obj instanceof Double) {
          result = obj;
        } else if (obj instanceof Number) {
          result = new Double(((Number) obj).doubleValue());
        } else {
          MsgObject mo = ServerPersistMsg.getMsgObject("57", Double.class.getName(), obj.getClass().getName(), Integer.toString(colType));
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
        }
        break;

      // Strings are accepted as epoch milliseconds, the printable Date format, or yyyy-MM-dd
      case Types.DATE : 
      	// java.sql.Timestamp is a java.util.Date but not a java.sql.Date, so it takes the next
      	// branch and is rewrapped with its millisecond value.
      	if (obj instanceof java.sql.Date) { 
      		result = obj; 
      	} else if (obj instanceof Date) { 
      		long time = ((Date) obj).getTime(); 
      		result = new java.sql.Date(time); 
      	} else if (obj instanceof String) { 
      		String stringVal = (String) obj; 
      		try { 
      			// The same three text formats as convertStringToDataType are tried: epoch
      			// milliseconds, the Date.toString layout, then yyyy-MM-dd.
      			result = new java.sql.Date(Long.parseLong(stringVal)); 
      		} catch (NumberFormatException nfex) { 
      			// Date was in a format that parseLong does not support --- convert
      			// it yourself. Could be either format that's printable, or yyyy-MM-dd
      			try { 
      				SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy"); 
      				result = new java.sql.Date(sdf.parse(stringVal).getTime()); 
      			} catch (ParseException iax) { 
      				try { 
      					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
      					result = new java.sql.Date(sdf.parse(stringVal).getTime()); 
      				} catch (ParseException pex) { 
      					MsgObject mo = ServerPersistMsg.getMsgObject("57", java.sql.Date.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      				} 
      			} 
      		} 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", java.sql.Date.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      case Types.TIME : 
      	if (obj instanceof Time) { 
      		result = obj; 
      	} else if (obj instanceof Date) { 
      		long time = ((Date) obj).getTime(); 
      		result = new Time(time); 
      	} else if (obj instanceof String) { 
      		// Time.valueOf expects "hh:mm:ss" and throws IllegalArgumentException for any other
      		// layout.
      		result = Time.valueOf((String) obj); 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", Time.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      case Types.TIMESTAMP : 
      	if (obj instanceof Timestamp) { 
      		result = obj; 
      	} else if (obj instanceof Date) { 
      		long time = ((Date) obj).getTime(); 
      		result = new Timestamp(time); 
      	} else if (obj instanceof String) { 
      		// Timestamp.valueOf expects "yyyy-mm-dd hh:mm:ss" with optional fractional seconds and
      		// throws IllegalArgumentException otherwise.
      		result = Timestamp.valueOf((String) obj); 
      	} else { 
      		MsgObject mo = ServerPersistMsg.getMsgObject("57", Timestamp.class.getName(), obj.getClass().getName(), Integer.toString(colType)); 
      		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo); 
      	} 
      	break; 

      default : {
        // Unlisted column types are rejected for every object class, and no expected class name is
        // given.
        MsgObject mo = ServerPersistMsg.getMsgObject("57", null, obj.getClass().getName(), Integer.toString(colType));
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
      }
    } // end switch

    return result;
  }

  /**
	* Sets the property values of the attribute in the given row in the given
	* table using the WHERE clause, onto the StatementObj.
	*/
  static void attributeToDb(
    PreparedStatement statement,
    int parameterIndex,
    AttributeData attributeData)
    throws ApplicationException, SQLException {
    Object value = attributeData.getValue();
    DataType type = attributeData.getAttributeDefinition().getDataType();

    // A null value is bound as SQL NULL with the type from getJDBCDataType, e.g. INT gives
    // Types.INTEGER and an unmapped type gives Types.OTHER.
    if (value == null) {
      statement.setNull(parameterIndex, getJDBCDataType(type));
      return;
    }

    // BLOB values must already be byte[]; they are bound as a stream whose length is the array
    // length.
    if (type.equals(DataType.BLOB))
      if (value instanceof byte[]) {
        InputStream inputStream = new ByteArrayInputStream((byte[]) value);
        int readLength = ((byte[]) value).length;
        if (logger.isDebugEnabled())
          logger.debug("Setting " + attributeData.getName() + " BLOB byte[] with a length of " + readLength);
        statement.setBinaryStream(parameterIndex, inputStream, readLength);
        return;
      } else
        throw ApplicationException.getOne(
          ASErrorCode.INVALID_PARAMETER,
          ContentConverter.class,
          CommonUtilMsg.getMsgObject("4", attributeData.getName()));
    else if (type.equals(DataType.CLOB)) {
      if (attributeData.getValue() != null) {
        Reader reader = null;
        int readLength = 0;
        // A String or a char[] becomes a CharArrayReader, and the declared length is counted in
        // characters, not bytes.
        if (value instanceof String) {
          String dataStr = (String) value;
          char[] buf = dataStr.toCharArray();
          reader = new CharArrayReader(buf);
          readLength = buf.length;
          if (logger.isDebugEnabled())
            logger.debug("Setting " + attributeData.getName() + " CLOB String with a length of " + readLength);

        } else if (value instanceof char[]) {
          char[] buf = (char[]) value;
          reader = new CharArrayReader(buf);
          readLength = buf.length;
          if (logger.isDebugEnabled())
            logger.debug("Setting " + attributeData.getName() + " CLOB char[] with a length of " + readLength);
        } else {
          throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER,
            ContentConverter.class,
            CommonUtilMsg.getMsgObject("4", attributeData.getName()));
        }
        statement.setCharacterStream(parameterIndex, reader, readLength);
      } else {
        statement.setString(parameterIndex, null);
      }
      return;
    } else if (type.equals(DataType.GUID)) {
      // GUID references are bound by their id; execution continues to the generic setObject at the
      // end.
      value = ((ManagedObjectVCMRef) value).getId();
    }

    if (type.equals(DataType.COMPOUND_REFERENCE)) {
      // Compound references are bound as their id string.
      value = ((CompoundReference) value).getIdString();
    }

    // java.util.Date values are converted and bound as java.sql.Timestamp
    if (type.equals(DataType.DATE)) {
      if (value == null) {
        statement.setNull(parameterIndex, Types.DATE);
        return;
      } else {
        // Only an exact java.util.Date is converted. Subclasses such as Timestamp fail this test
        // and the java.sql.Date test below, and go to setObject unchanged.
        if (value.getClass() == Date.class) {
          value = new java.sql.Date(((java.util.Date) value).getTime());
        }
        if (value instanceof java.sql.Date) {
          // Binding as Timestamp keeps the time of day, which matches getJDBCDataType mapping DATE
          // to Types.TIMESTAMP.
          statement.setTimestamp(
            parameterIndex,
            new Timestamp(((java.sql.Date) value).getTime()));
          return;
        }
      }
    }

    // Strings, numbers, booleans and the reference ids above are left to the driver's own mapping.
    statement.setObject(parameterIndex, value);
  }

  /**
   * Writes one BLOB column of the row that the where clause and paramArray select, using the
   * cached Dbms. The data comes from the StreamOps of a LOBAttributeData or from a byte[] value;
   * anything else is rejected before the database is touched.
   */
  static void updateBlobAttribute(
    Connection conn,
    String table,
    String where,
    Object[] paramArray,
    AttributeData attr)
    throws Exception {
    String column = getRSColumn(attr.getAttributeDefinition().getColumnSource());

    InputStream inputStream = null;
    int readLength = 0;

    try {
      if (attr instanceof LOBAttributeData) {
        LOBAttributeData lobAttr = (LOBAttributeData) attr;
        StreamOps streamOps = lobAttr.getStreamOps();
        // The local size is read before the stream is opened and is passed on as the exact length
        // to write.
        readLength = (int) StreamOpsLogic.getLocalSizeInBytes(streamOps);
        if (logger.isDebugEnabled())
          logger.debug("updateSpecialLobs: updating Blob " + attr.getName() + " InputStream length=" + readLength);
        inputStream = StreamOpsLogic.getLocalInputStream(streamOps);

      } else {
        if (attr.getValue() instanceof byte[]) {
          inputStream = new ByteArrayInputStream((byte[]) attr.getValue());
          readLength = ((byte[]) attr.getValue()).length;
          if (logger.isDebugEnabled())
            logger.debug("updateSpecialLobs: updating Blob " + attr.getName() + " byte[] length=" + readLength);
        } else {
          throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER,
            ContentConverter.class,
            CommonUtilMsg.getMsgObject("4", attr.getName()));
        }
      }
      // The caller's where clause and parameters are passed through unchanged to select the row.
      getDbms(conn).updateBlobColumn(conn, table, column, where, paramArray, inputStream, readLength);
    } finally {
      // The stream is closed whether the update succeeds or throws; close failures are ignored so
      // they cannot replace the update's exception.
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (IOException ignore) {
        }
    }
  }

  /**
   * The CLOB counterpart of updateBlobAttribute. A LOBAttributeData whose StreamOps is null, as
   * dbToAttribute builds for a NULL column, falls back to the attribute's plain value.
   */
  static void updateClobAttribute(
    Connection conn,
    String table,
    String where,
    Object[] paramArray,
    AttributeData attr)
    throws Exception {
    String column = getRSColumn(attr.getAttributeDefinition().getColumnSource());

    Reader reader = null;
    int readLength = 0;

    try {
      StreamOps streamOps = null;
      if (attr instanceof LOBAttributeData) {
        LOBAttributeData lobAttr = (LOBAttributeData) attr;
        streamOps = lobAttr.getStreamOps();
      }

      if(streamOps != null) {
        // The length is measured in characters, matching what updateClobColumn receives with the
        // Reader.
        readLength = (int) StreamOpsLogic.getLocalSizeInChars(streamOps);
        reader = StreamOpsLogic.getLocalReader(streamOps);
        if (logger.isDebugEnabled()) {
          logger.debug("updateSpecialLobs: updating " + attr.getName() + " Clob, Reader length=" + readLength + ", key=" + streamOps.getKey());
        }
      }
      else if (attr.getValue() instanceof String) {
        // A String or a char[] value is wrapped in a Reader, and its length in chars becomes the
        // write length.
        reader = new StringReader((String) attr.getValue());
        readLength = (((String) attr.getValue())).length();
        if (logger.isDebugEnabled()) {
          logger.debug("updateSpecialLobs: updating " + attr.getName() + " Clob, String length=" + readLength);
        }
      } else if (attr.getValue() instanceof char[]) {
        reader = new CharArrayReader((char[]) attr.getValue());
        readLength = ((char[]) attr.getValue()).length;
        if (logger.isDebugEnabled()) {
          logger.debug("updateSpecialLobs: updating " + attr.getName() + " Clob, char[] length=" + readLength);
        }
      } else {
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class, CommonUtilMsg.getMsgObject("4", attr.getName()));
      }
      getDbms(conn).updateClobColumn(conn, table, column, where, paramArray, reader, readLength);
    } finally {
      // The Reader is closed on both success and failure, and close errors are swallowed.
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignore) {
          // ignored
        }
      }
    }
  }
  
  /**
  * Returns the value of the attribute with the given name from the element.  Used with xml parsers.
  */
  static AttributeData getNamedAttribute(
    Element element,
    ObjectTypeRef objectTypeRef,
    AttributeDefinitionData attributeDefinitionData)
    throws ApplicationException {
    // getElementsByTagName searches all descendants, so a same-named element nested at any depth
    // also counts.
    NodeList nodeList = element.getElementsByTagName(attributeDefinitionData.getName());
    // More than one match is treated as malformed object XML.
    if (nodeList.getLength() > 1) {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo);
    }
    // A missing element yields null, unlike an empty element, which is parsed from empty text.
    if (nodeList.getLength() == 0)
      return null;
    // The single match is converted through elementToAttribute and fromString.
    return elementToAttribute((Element) nodeList.item(0),objectTypeRef, attributeDefinitionData);
  }
    
  
  /** Returns an AttributeData object from the given element using the
	* given objectTypeRef and attributeDefinitionData.
	*/
  static AttributeData elementToAttribute(
    Element element,
    ObjectTypeRef objectTypeRef,
    AttributeDefinitionData attributeDefinitionData)
    throws ApplicationException {
    String text = XmlUtil.getElementText(element);
    // The element text goes through the same string parsing as every other text value.
    return fromString(objectTypeRef, attributeDefinitionData, text);
  }

  /** Serializes an AttributeData object to XML using the given serializer.
	*/
  static void attributeToElement(AttributeData attributeData, XMLSerializer serializer) throws ApplicationException, PersistorXMLException {
    AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();
    DataType type = attrDef.getDataType();
    
    try {
      // The element is named after the attribute definition and has no XML attributes.
      serializer.startElement(attrDef.getName(), null);
    } catch (SAXException sx) { throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), sx)); }
    Object obj = attributeData.getValue();
    // Stream values are consumed here and closed in the finally blocks, so they cannot be read
    // again afterwards.
    if (obj instanceof java.io.InputStream) {
      // A BLOB stream is drained into a byte[] in 8192-byte chunks and then Base64-encoded below
      // like any byte array.
      if(attributeData.getDataType().equals(DataType.BLOB)){
          InputStream inputStream = (InputStream) obj;
          try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int read;
            
            while(-1 != (read = inputStream.read(bytes, 0, 8192))) {
              outStream.write(bytes, 0, read);
            }

            obj = outStream.toByteArray();
          }
          catch (IOException e) { throw(new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), e));
          }
          finally {
            if(inputStream != null){
              try{
                inputStream.close();
              } catch(Exception e) {
                //ignore this exception.
              }
            }
          }
      }
      else if(attributeData.getDataType().equals(DataType.CLOB)){ 
        InputStreamReader reader = null;
        try {
            // The stream is read as UTF8.
            reader = new InputStreamReader((InputStream)obj, "UTF8");
            
            char[] chars = new char[8192];
            int read;
            while (-1 != (read = reader.read(chars, 0, 8192))) {
              serializer.characters(chars, 0, read);
            }
        }
        catch (SAXException e) { throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), e));
        } catch (IOException e) { throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), e));
        } finally {
            if (reader != null) {
                try { reader.close();
                } catch (Exception e) { } // just ignore
            }
        }
        obj = null;
      }
    }

    // Always put dates as Longs, for time zone independence
    if (type.equals(DataType.DATE)) {
      // Dates are written as epoch milliseconds, e.g. a Date one second after the epoch is written
      // as "1000", and convertStringToDataType reads this back through Long.parseLong.
      if (obj instanceof Date)
        obj = new Long(((Date) obj).getTime());
    }

    if (obj != null) {

      // byte[] values are Base64 encoded
      if (obj.getClass().isArray() && (obj instanceof byte[])) {
        MimeBase64Encoder encoder = new MimeBase64Encoder();
        encoder.translate((byte[]) obj);
        char[] chars = encoder.getCharArray();
        try {
          serializer.characters(chars, 0, chars.length);
        } catch (SAXException sx) {
          throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), sx));
        }

      }
      // Need to escape \n, \r, \tab so that whitespace isn't normalized away.
      // Otherwise just make a String out of it. Includes Potential types of, String, Date, Double
      else {
        String text = obj.toString();
        if (text != null && text.length() > 0) {
          try {
            // With returnDelims set, each tab, CR and LF comes back as its own one-character
            // token, e.g. "a\tb" yields "a", "\t" and "b".
            StringTokenizer tokenizer = new StringTokenizer(text, "\t\r\n", true);
            while (tokenizer.hasMoreTokens()) {
              String token = tokenizer.nextToken();
              // A token's first character identifies delimiters, because a text token never begins
              // with a tab, CR or LF.
              char delimiter = token.charAt(0);
              boolean noEscape = true;
              switch (delimiter) {
                case '\t' :
                  token = "&#x9;";
                  break;
                case '\n' :
                  token = "&#xA;";
                  break;
                case '\r' :
                  token = "&#xD;";
                  break;
                default :
                  // Ordinary text stays escaped, so characters such as & and < are still encoded
                  // by the serializer.
                  noEscape = false;
                  break;
              }
              // The character reference has to reach the output unescaped. Escaped, it would
              // become "&amp;#x9;" and read back as literal text instead of a tab, and a raw tab,
              // CR or LF could be normalised away by the parser.
              if (noEscape)
                serializer.startNonEscaping();
              char[] chars = token.toCharArray();
              serializer.characters(chars, 0, chars.length);
              if (noEscape)
            	  serializer.endNonEscaping();
              }
          } catch (SAXException sx) {
            throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), sx));
          }
        }
      }

    }

    try {
      // The end tag is written even when obj is null, producing an empty element that reads back
      // as "" and not as a missing value.
      serializer.endElement(attrDef.getName());
    } catch (SAXException sx) {
      throw (new PersistorXMLException(ServerPersistMsg.getMsgObject("14"), sx));
    }
  }

  /**
   * Builds an AttributeData from text by parsing it with convertStringToDataType. Any
   * IllegalArgumentException becomes an ApplicationException whose message depends on the data
   * type. Null text gives an attribute with a null value.
   */
  public static AttributeData fromString(ObjectTypeRef objectTypeRef, AttributeDefinitionData attrDef, String stringVal)
    throws ApplicationException {
    Object value = null;

    if (stringVal == null)
      return new AttributeData(attrDef, value, objectTypeRef);

    try {
      // Empty text gives a null value for most types but an empty byte[] for Base64 data.
      value = convertStringToDataType(stringVal, attrDef.getDataType());
    }
    catch (IllegalArgumentException e) {
      // Pick the error message for the data type
      MsgObject mo = null;
      // Integer, double, boolean, date and byte types each have their own message containing the
      // offending text.
      switch (attrDef.getDataType().getValue()) {
        case 3 :
          mo = ServerPersistMsg.getMsgObject("50", stringVal);
          break;

        case 2 :
          mo = ServerPersistMsg.getMsgObject("49", stringVal);
          break;

        case 6 :
          mo = ServerPersistMsg.getMsgObject("51", stringVal);
          break;

        case 5 :
          mo = ServerPersistMsg.getMsgObject("53", stringVal);
          break;

        case 4 :
          mo = ServerPersistMsg.getMsgObject("52", stringVal);
          break;

        default :
          // Other types report the data type name and the underlying exception message, which may
          // be null.
          mo = ServerPersistMsg.getMsgObject("56", attrDef.getDataType().toString(), e.getMessage());
          break;
      }
      // Callers see INVALID_PARAMETER whatever the data type.
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
    }
    return new AttributeData(attrDef, value, objectTypeRef);
  }

  /**
  * Convenience function for returning the correct JDBC data type for use in
  * DbConnection.
  */
  static int getJDBCDataType(
    DataType type) {
    // GUIDs map to VARCHAR because attributeToDb binds them by id; any type not listed returns
    // Types.OTHER.
    if (type.equals(DataType.STRING) || type.equals(DataType.FILE_PATH) || type.equals(DataType.GUID)) {
      return Types.VARCHAR;
    } else if (type.equals(DataType.DECIMAL))
      return Types.DECIMAL;
    else if (type.equals(DataType.INT))
      return Types.INTEGER;
    else if (type.equals(DataType.DATE))
      return Types.TIMESTAMP;
    else if (type.equals(DataType.CLOB))
      return Types.CLOB;
    else if (type.equals(DataType.BLOB))
      return Types.BLOB;
    else
      return Types.OTHER;
  }

  /**
	* The <code>Dbms</code> looked up from the first <code>Connection</code>
	* passed to getDbms.
	*/
  static Dbms dbms = null;

  /**
   * Resolves the Dbms from the first connection it is given and keeps it in the static field.
   * Later calls return that same instance whatever connection they pass.
   */
  static Dbms getDbms(Connection conn) throws SQLException {
    if (dbms == null) {
      SpyConnection spyConn = null;
      if (!(conn instanceof SpyConnection))
        spyConn = new SpyConnection(conn);
      else
        spyConn = (SpyConnection) conn;

      DbConnection dbConn = new DbConnection();
      // A DbConnection is attached to the given connection only to learn which Dbms it belongs to.
      dbConn.connect(conn);
      dbms = dbConn.getDbms();
    }

    return dbms;
  }

  /**
	* Parses the given column source for the column name.
	* Column source can be in one of the following formats:
	* 1) Column
	* or
	* 2) Table.Column
	* or
	* 3) Schema.Table.Column
	*
	* Returns the column name
	*/
  static String getRSColumn(String columnSrc) {

    // Null is treated as an empty source, which has zero tokens and so returns null.
    if (columnSrc == null)
      columnSrc = "";

    // StringTokenizer skips empty tokens, so "t..c" counts as two parts and returns "c", and "."
    // counts as zero parts.
    StringTokenizer tok = new StringTokenizer(columnSrc, ".");
    String returnVal = "";
    switch (tok.countTokens()) {

      // column name only
      case 1 :
        returnVal = tok.nextToken();
        break;

      // table and column name
      case 2 :
        tok.nextToken(); //skip table
        returnVal = tok.nextToken();
        break;

      // schema, table and column name
      case 3 :
        tok.nextToken(); // skip schema name
        tok.nextToken(); // skip table name
        returnVal = tok.nextToken();
        break;

      default :
        // Sources with zero parts or more than three parts return null instead of a column name.
        returnVal = null;
    }

    return returnVal;
  }
}
