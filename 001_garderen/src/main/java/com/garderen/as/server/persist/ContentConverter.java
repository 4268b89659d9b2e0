/*
 * Converts attribute values between JDBC result sets and statements, typed Java objects, strings
 * and XML elements. Reading from the database goes through dbToAttribute, which finds the column
 * with getRSColumn and coerces the value with convertObjectToDataType; string values are handed on
 * to convertStringToDataType. Writing uses attributeToDb for ordinary binds, and
 * updateBlobAttribute or updateClobAttribute for LOB columns through a Dbms helper. For XML,
 * attributeToElement writes one element per attribute, and getNamedAttribute, elementToAttribute
 * and fromString read it back through convertStringToDataType. The static dbms field is filled on
 * first use and then reused for every later connection.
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
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.StreamOps;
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

import oracle.sql.TIMESTAMP;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All members are static, and the dbms field is the only state that changes after class loading.
 */
public class ContentConverter {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentConverter.class.getName());
	
	// national character column types
	private final static int SQL_NCHAR = -8;
	private final static int SQL_NVARCHAR = -9;
	private final static int SQL_NTEXT = -10;

	/**
	 * Builds one AttributeData from the current row of the result set. The column label comes from
	 * the last dot-separated part of the definition's column source. BLOB and CLOB columns are
	 * either read into memory or, when the request asks for streamed LOBs, described by location
	 * in a LOBAttributeData. All other types are read with getObject and coerced to the
	 * definition's DataType.
	 */
	static AttributeData dbToAttribute(ResultSet resultSet, ObjectTypeRef objectTypeRef, AttributeDefinitionData attrDef,
			RequestParameters reqParams) throws SQLException, IOException, ApplicationException {
		String column = getRSColumn(attrDef.getColumnSource());
		DataType type = attrDef.getDataType();

		Object obj = null;
		boolean streamLobs = false;
		boolean lobAttribute = false;

		// A null request is treated like a default RequestParameters, so getStreamLobs then
		// decides between streaming and reading into memory.
		if (reqParams == null) {
			reqParams = new RequestParameters();
		}

		streamLobs = reqParams.getStreamLobs();

		if (type.equals(DataType.BLOB)) {
			InputStream stream = resultSet.getBinaryStream(column);
			// In streaming mode the stream is not stored in the result. What carries over is the
			// table, column and type recorded in a ContentInstanceStreamOps further down.
			if (streamLobs) {
				obj = stream;
				lobAttribute = true;
			} else if (stream != null) {
				// The whole BLOB is copied in 10240-byte chunks, so memory use grows with the
				// column size. A null stream (an SQL NULL) leaves obj null.
				byte[] buf = new byte[10240];
				int b = 0;
				ByteArrayOutputStream outStr = new ByteArrayOutputStream();
				try {
					while ((b = stream.read(buf, 0, buf.length)) != -1) {
						outStr.write(buf, 0, b);
					}
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException ignore) {
						}
					}
				}
				if (outStr != null) {
					try {
						outStr.close();
					} catch (IOException ignore) {
					}
				}
				obj = outStr.toByteArray();
			}
		} else if (type.equals(DataType.CLOB)) {
			Reader rdr = resultSet.getCharacterStream(column);
			if (streamLobs) {
				obj = rdr;
				lobAttribute = true;
			} else if (rdr != null) {
				// The CLOB is read into memory in the same way, 10240 characters at a time. An SQL
				// NULL leaves obj null rather than an empty string.
				char[] buf = new char[(1024 * 10)];
				int b = 0;
				StringBuffer sb = new StringBuffer();
				try {
					while ((b = rdr.read(buf, 0, buf.length)) != -1) {
						sb.append(buf, 0, b);
					}
				} finally {
					if (rdr != null) {
						try {
							rdr.close();
						} catch (IOException ignore) {
						}
					}
				}
				obj = new String(sb);
			}
		} else {
			// Any IllegalArgumentException from the coercion is rethrown as an IOException
			// carrying only the message. This includes a NumberFormatException raised while a
			// string is parsed.
			obj = resultSet.getObject(column);
			try {
				obj = convertObjectToDataType(obj, type);
			} catch (IllegalArgumentException e) {
				throw new IOException(e.getMessage());
			}
		}

		AttributeData attr = null;
		if (lobAttribute) {
			ContentInstanceStreamOps ciSOps = null;
			// wasNull reports on the last column read, which is the getBinaryStream or
			// getCharacterStream call above. For an SQL NULL the LOB attribute is built with null
			// stream ops.
			if (!resultSet.wasNull()) {
				ciSOps = new ContentInstanceStreamOps();
				ciSOps.setDataType(type);
				ciSOps.setColumn(attrDef.getColumn());
				RelationData rd = (RelationData) attrDef.getParentData();
				// With no parent relation the schema is empty, so a table T is recorded as ".T".
				String schema = (rd == null) ? "" : rd.getSchema();
				ciSOps.setTable(schema + '.' + attrDef.getTable());
				ciSOps.setObjectTypeRef(objectTypeRef);
			}
			attr = new LOBAttributeData(attrDef, ciSOps, objectTypeRef);
		} else {
			attr = new AttributeData(attrDef, obj, objectTypeRef);
		}
		return attr;
	}

	/**
	 * Coerces a driver-returned value to the Java type that the attribute's DataType expects. Null
	 * in gives null out, and strings are parsed by convertStringToDataType. Types without a case,
	 * such as STRING or BLOB, pass the object through unchanged. A listed type that receives an
	 * object it cannot take ends at the IllegalArgumentException at the bottom.
	 */
	public static Object convertObjectToDataType(Object obj, DataType dataType) throws IllegalArgumentException {
		if (obj == null)
			return null;
		if (dataType == null)
			throw new IllegalArgumentException();

		if (obj instanceof String) {
			return convertStringToDataType((String) obj, dataType);
		}

		switch (dataType.getValue()) {
		case DataType.BOOLEAN_VAL: // boolean
			if (obj instanceof Boolean)
				return obj;
			// Any non-zero number becomes TRUE, for example 2 gives TRUE and 0 gives FALSE.
			if (obj instanceof Number)
				return new Boolean((((Number) obj).intValue() != 0));
			break;
		case DataType.INT_VAL: // int
			if (obj instanceof Integer)
				return obj;
			if (obj instanceof Number)
				return new Integer(((Number) obj).intValue());
			if (obj instanceof Boolean)
				return ((((Boolean) obj).booleanValue()) ? new Integer(1) : new Integer(0));
			break;
		case DataType.TINY_INT_VAL: // byte
			if (obj instanceof Byte)
				return obj;
			// Narrowing keeps only the low eight bits, so an Integer 300 becomes the Byte 44.
			if (obj instanceof Number)
				return new Byte(((Number) obj).byteValue());
			break;
		case DataType.DECIMAL_VAL: // double
			if (obj instanceof Double)
				return obj;
			if (obj instanceof Number)
				return new Double(((Number) obj).doubleValue());
			break;
		case DataType.GUID_VAL: // guid
			if (obj instanceof ManagedObjectVCMRef)
				return obj;
			break;
		case DataType.COMPOUND_REFERENCE_VAL: // compound reference
			if (obj instanceof CompoundReference)
				return obj;
			break;
		case DataType.DATE_VAL: // date
			if (obj instanceof Date) {
				return obj;
			} else if (obj instanceof TIMESTAMP) {
				try {
					return ((TIMESTAMP) obj).dateValue();
				} catch (SQLException e) {
					throw new IllegalArgumentException(e);
				}
			}
			break;
		default:
			return obj;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Parses the string form of a value, as found in XML element text, into the Java type for the
	 * DataType. An empty string gives null for most types, with two exceptions: STRING-like types
	 * return it unchanged and BLOB returns an empty byte array. Parse failures surface as
	 * IllegalArgumentException, including NumberFormatException, which is a subclass of it.
	 * fromString turns that into a per-type message.
	 */
	public static Object convertStringToDataType(String stringVal, DataType dataType)
			throws IllegalArgumentException {
		if (stringVal == null)
			return null;
		if (dataType == null) {
			throw new IllegalArgumentException();
		}

		Object value = null;

		switch (dataType.getValue()) {
		case DataType.BOOLEAN_VAL: // boolean
			if (stringVal.length() == 0)
				return value;
			// Only "1", "T" or "true" (case ignored) mean TRUE. Any other non-empty text, such as
			// "yes", becomes FALSE without an error.
			if (stringVal.equals("1") || stringVal.equalsIgnoreCase("T")
					|| stringVal.equalsIgnoreCase("true")) {
				value = Boolean.TRUE;
			} else {
				value = Boolean.FALSE;
			}
			break;
		case DataType.TINY_INT_VAL: // byte
			if (stringVal.length() == 0)
				break;
			// Byte.valueOf rejects values outside -128..127, so "300" throws
			// NumberFormatException.
			value = Byte.valueOf(stringVal);
			break;
		case DataType.STRING_VAL:
		case DataType.CLOB_VAL:
		case DataType.FILE_PATH_VAL:
			value = stringVal;
			break;
		case DataType.INT_VAL: // int
			if (stringVal.length() == 0)
				break;
			// Boolean spellings are accepted for integers too: "true" or "T" gives 1, "F" gives 0,
			// "42" gives 42, and "abc" throws NumberFormatException.
			if (stringVal.equals("1") || stringVal.equalsIgnoreCase("T")
					|| stringVal.equalsIgnoreCase("true")) {
				value = new Integer(1);
			} else if (stringVal.equals("0") || stringVal.equalsIgnoreCase("F")
					|| stringVal.equalsIgnoreCase("false")) {
				value = new Integer(0);
			} else {
				value = new Integer(stringVal);
			}
			break;
		case DataType.DATE_VAL: // date
			if (stringVal.length() == 0)
				break;

			// Three forms are tried in order. A plain number is epoch milliseconds, so "1000" is
			// one second after the epoch. Next comes Date.toString's form "EEE MMM dd HH:mm:ss
			// zzzz yyyy", and last "yyyy-MM-dd". Every path returns or throws, so control never
			// falls into the DECIMAL case below.
			try {
				return new Date(Long.parseLong(stringVal));
			} catch (NumberFormatException nfex) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
					return sdf.parse(stringVal);
				} catch (ParseException iax) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						return sdf.parse(stringVal);
					} catch (ParseException pex) {
						throw 
								new IllegalArgumentException();
					}
				}
			}
		case DataType.DECIMAL_VAL: // double
			if (stringVal.length() == 0)
				break;
			value = new Double(stringVal);
			break;
		// The text is treated as MIME base64, which is the form attributeToElement writes for byte
		// arrays.
		case DataType.BLOB_VAL: { // binary, base64 encoded
			if (stringVal.length() == 0)
				return new byte[0];
			else {
				MimeBase64Decoder decoder = new MimeBase64Decoder();
				decoder.translate(stringVal.toCharArray(), 0, stringVal.length());
				return decoder.getByteArray();
			}
		}
		// A malformed id raises VgnIllegalArgumentException, which is rethrown as
		// IllegalArgumentException so fromString reports it like any other parse failure.
		case DataType.GUID_VAL: // guid
			if (stringVal.length() == 0)
				break;
			try {
				value = new ManagedObjectVCMRef(stringVal);
			} catch (VgnIllegalArgumentException e) {
				throw new IllegalArgumentException(e.getMessage());
			}
			break;
		case DataType.COMPOUND_REFERENCE_VAL: // compound reference
			if (stringVal.length() == 0)
				break;
			value = new CompoundReference();
			((CompoundReference) value).setIdString(stringVal);
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Converts a value to the Java class that suits the given java.sql.Types column type, with
	 * null passed straight through. Whitespace-only strings give null for the numeric types.
	 * Values of the wrong class raise a CMSException built from message "57", which carries the
	 * expected class, the actual class and the column type. Unknown column types are rejected the
	 * same way, with a null expected class.
	 */
	public static Object convertObjectToXMLTableType(Object obj, int colType) throws CMSException {
		if (obj == null)
			return obj;
		Object result = null;

		switch (colType) {
		case Types.BIT:
			if (obj instanceof String) {
				// Boolean.valueOf accepts only "true" (case ignored), so "1" or "yes" become FALSE
				// here. A Number 5 becomes TRUE.
				result = Boolean.valueOf((String) obj);
			} else if (obj instanceof Boolean) {
				result = (Boolean) obj;
			} else if (obj instanceof Number) {
				long longVal = ((Number) obj).longValue();
				result = (longVal != 0) ? Boolean.valueOf(true) : Boolean.valueOf(false);
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Boolean.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}

			break;

		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
		// The three national character constants are grouped with the standard text types, so
		// these columns also receive a String. Values of any other class are converted with
		// toString.
		case SQL_NCHAR:
		case SQL_NVARCHAR:
		case SQL_NTEXT:
			if (obj instanceof String) {
				result = obj;
			} else if (obj instanceof char[]) {
				result = new String((char[]) obj);
			} else {
				result = obj.toString();
			}
			break;
		case Types.BIGINT:
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = Long.valueOf((String) obj);
			} else if (obj instanceof Long) {
				result = (Long) obj;
			} else if (obj instanceof Number) {
				result = new Long(((Number) obj).longValue());
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Long.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.REAL:
		case Types.FLOAT:
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = Float.valueOf((String) obj);
			} else if (obj instanceof Float) {
				result = (Float) obj;
			} else if (obj instanceof Number) {
				result = new Float(((Number) obj).floatValue());
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Float.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.NUMERIC:
		case Types.DECIMAL:
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = new BigDecimal((String) obj);
			} else if (obj instanceof BigDecimal) {
				result = (BigDecimal) obj;
			} else if (obj instanceof Number) {
				// The number is converted through its toString, so a Double 0.1 becomes exactly
				// 0.1. new BigDecimal(double) would instead give the full binary expansion.
				result = new BigDecimal(obj.toString());
			} else if (obj instanceof Boolean) {
				result = new BigDecimal(((Boolean) obj).booleanValue() ? 1 : 0);
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						BigDecimal.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.INTEGER:
		case Types.SMALLINT:

			// INTEGER and SMALLINT columns also receive BigDecimal. A String keeps its fraction
			// ("12.5" stays 12.5), while a Double 12.5 is truncated by longValue to 12.
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = new BigDecimal((String) obj);
			} else if (obj instanceof Integer) {
				result = BigDecimal.valueOf(((Integer) obj).longValue());
			} else if (obj instanceof Number) {
				result = BigDecimal.valueOf(((Number) obj).longValue());
			} else if (obj instanceof Boolean) {
				result = new BigDecimal(((Boolean) obj).booleanValue() ? 1 : 0);
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Integer.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.TINYINT:
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = Byte.valueOf((String) obj);
			} else if (obj instanceof Byte) {
				result = (Byte) obj;
			} else if (obj instanceof Number) {
				result = new Byte(((Number) obj).byteValue());
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Byte.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.DOUBLE:
			if (obj instanceof String) {
				if (((String) obj).trim().length() == 0)
					break;
				result = Double.valueOf((String) obj);
			} else if (obj instanceof Double) {
				result = (Double) obj;
			} else if (obj instanceof Number) {
				result = new Double(((Number) obj).doubleValue());
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Double.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			if (obj instanceof byte[]) {
				result = obj;
			} else {
				MsgObject mo = 
						ServerPersistMsg.getMsgObject("57", byte[].class.getName(),
								obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.DATE:
			if (obj instanceof java.sql.Date) {
				result = obj;
			} else if (obj instanceof Date) {
				long millis = ((Date) obj).getTime();
				result = new java.sql.Date(millis);
			} else if (obj instanceof String) {
				// The same three date forms as convertStringToDataType are tried in the same
				// order. A millisecond string returns at once without reaching the break.
				String stringVal = (String) obj;
				try {
					return new java.sql.Date(Long.parseLong(stringVal));
				} catch (NumberFormatException nfex) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
						result = new java.sql.Date(sdf.parse(stringVal).getTime());
					} catch (ParseException iax) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						try {
							long millis = sdf.parse(stringVal).getTime();
							result = new java.sql.Date(millis);
						} catch (ParseException pex) {
							MsgObject mo = 
									ServerPersistMsg.getMsgObject("57",
											java.sql.Date.class.getName(), obj.getClass().getName(),
											Integer.toString(colType));
							throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
						}
					}
				}
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						java.sql.Date.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.TIME:
			if (obj instanceof Time) {
				result = obj;
			} else if (obj instanceof Date) {
				long millis = ((Date) obj).getTime();
				result = new Time(millis);
			} else if (obj instanceof String) {
				// Time.valueOf needs the hh:mm:ss form. Any other text, blanks included, throws
				// IllegalArgumentException, which propagates as that exception rather than as a
				// CMSException.
				result = Time.valueOf((String) obj);
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Time.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		case Types.TIMESTAMP:
			if (obj instanceof java.sql.Timestamp) {
				result = obj;
			} else if (obj instanceof Date) {
				long millis = ((Date) obj).getTime();
				result = new Timestamp(millis);
			} else if (obj instanceof String) {
				// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and otherwise
				// throws IllegalArgumentException.
				result = Timestamp.valueOf((String) obj);
			} else {
				MsgObject mo = ServerPersistMsg.getMsgObject("57",
						Timestamp.class.getName(), obj.getClass().getName(), Integer.toString(colType));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			break;

		default:
			MsgObject mo = ServerPersistMsg.getMsgObject("57", null,
					obj.getClass().getName(), Integer.toString(colType));
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
		}
		return result;
	}

	/**
	 * Binds one attribute value to the given parameter index. LOB values go through the Dbms
	 * helper, and nulls are bound with the type from getJDBCDataType. GUID and compound references
	 * are bound by their id. Dates are bound as timestamps; everything else goes through
	 * setObject.
	 */
	static void attributeToDb(PreparedStatement statement, int index, AttributeData attributeData)
			throws ApplicationException, SQLException {
		Object value = attributeData.getValue();
		DataType type = attributeData.getAttributeDefinition().getDataType();

		// The first call on any statement fills the shared dbms cache from that statement's
		// connection. Every later call, and getDbms, reuses it.
		if (dbms == null) {
			dbms = getDbms(statement.getConnection());
		}

		if (type.equals(DataType.BLOB)) {
			try {
				dbms.setBlob(statement, index, value);
			} catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Error while setting data for " + attributeData.getName() + " to BLOB"
							+ " value: " + value);
				}
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class,
						CommonUtilMsg.getMsgObject("4", attributeData.getName()));
			}
			return;
		} else if (type.equals(DataType.CLOB)) {
			try {
				dbms.setClob(statement, index, value);
			} catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Error while setting data for " + attributeData.getName() + " to CLOB"
							+ " value: " + value);
				}
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class,
						CommonUtilMsg.getMsgObject("4", attributeData.getName()));
			}
			return;
		} else {
			if (value == null) {
				statement.setNull(index, getJDBCDataType(type));
				return;
			} else {
				if (type.equals(DataType.GUID)) {
					value = ((ManagedObjectVCMRef) value).getId();
				}
				if (type.equals(DataType.COMPOUND_REFERENCE)) {
					value = ((CompoundReference) value).getIdString();
				}

				if (type.equals(DataType.DATE)) {
					if (value == null) {
						statement.setNull(index, Types.DATE);
						return;
					}
					// Only an exact java.util.Date is converted here. A Timestamp is neither that
					// class nor a java.sql.Date, so it skips both steps and reaches setObject
					// unchanged.
					if (value.getClass() == Date.class) {
						value = new java.sql.Date(((Date) value).getTime());
					}

					if (value instanceof java.sql.Date) {
						// Binding as a Timestamp keeps the time of day that a java.sql.Date bind
						// could drop.
						statement.setTimestamp(index, new Timestamp(((java.sql.Date) value).getTime()));
						return;
					}
				}
			}
		}
		statement.setObject(index, value);
	}

	/**
	 * Writes a BLOB attribute into the row selected by the where clause and its parameters,
	 * through the Dbms helper's updateBlobColumn. A LOBAttributeData supplies its data through
	 * StreamOpsLogic, and a plain byte[] value is wrapped in a ByteArrayInputStream. Any other
	 * value is rejected with INVALID_PARAMETER. The input stream is closed in the finally block
	 * even when the update throws.
	 */
	static void updateBlobAttribute(Connection conn, String table, String where, Object[] paramArray,
			AttributeData attr) throws ApplicationException, ValidationException, SQLException, IOException {
		String column = ContentConverter.getRSColumn(attr.getAttributeDefinition().getColumnSource());
		InputStream inputStream = null;
		int readLength = 0;
		try {
			if (attr instanceof LOBAttributeData) {
				LOBAttributeData lobAttr = (LOBAttributeData) attr;
				StreamOps streamOps = lobAttr.getStreamOps();

				// The size is narrowed to int because updateBlobColumn takes an int length.
				readLength = (int) StreamOpsLogic.getLocalSizeInBytes(streamOps);
				if (logger.isDebugEnabled()) {
					logger.debug(
							"updateSpecialLobs: updating Blob " + attr.getName() + " InputStream length=" + readLength);
				}
				inputStream = StreamOpsLogic.getLocalInputStream(streamOps);
			} else if (attr.getValue() instanceof byte[]) {
				inputStream = new ByteArrayInputStream((byte[]) attr.getValue());
				readLength = ((byte[]) attr.getValue()).length;
				if (logger.isDebugEnabled())
					logger.debug("updateSpecialLobs: updating Blob " + attr.getName() + " byte[] length=" + readLength);
			} else {
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class,
						CommonUtilMsg.getMsgObject("4", attr.getName()));
			}
			getDbms(conn).updateBlobColumn(conn, table, column, where, paramArray, inputStream, readLength);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * Writes a CLOB attribute in the same way as updateBlobAttribute, with lengths counted in
	 * characters. A LOBAttributeData whose stream ops are null falls through to the value checks.
	 * Its value may then be a String or a char[], each wrapped in a matching Reader. The reader is
	 * closed in the finally block.
	 */
	static void updateClobAttribute(Connection conn, String table, String where, Object[] paramArray,
			AttributeData attr) throws ApplicationException, ValidationException, SQLException, IOException {
		String column = ContentConverter.getRSColumn(attr.getAttributeDefinition().getColumnSource());
		Reader reader = null;
		int readLength = 0;
		try {
			StreamOps streamOps = null;
			if (attr instanceof LOBAttributeData) {
				LOBAttributeData lobAttr = (LOBAttributeData) attr;
				streamOps = lobAttr.getStreamOps();
			}
			if (streamOps != null) {
				readLength = (int) StreamOpsLogic.getLocalSizeInChars(streamOps);
				reader = StreamOpsLogic.getLocalReader(streamOps);
				if (logger.isDebugEnabled()) {
					logger.debug("updateSpecialLobs: updating " + attr.getName() + " Clob, Reader length=" + readLength
							+ ", key=" + streamOps.getKey());
				}
			} else if (attr.getValue() instanceof String) {
				reader = new StringReader((String) attr.getValue());
				readLength = ((String) attr.getValue()).length();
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
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class,
						CommonUtilMsg.getMsgObject("4", attr.getName()));
			}
			getDbms(conn).updateClobColumn(conn, table, column, where, paramArray, reader, readLength);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * Finds the element named after the attribute definition and converts its text.
	 * getElementsByTagName searches all descendants, not only direct children, so a same-named
	 * element at any depth counts. More than one match fails with message "14". No match returns
	 * null, which differs from an attribute whose value is null.
	 */
	static AttributeData getNamedAttribute(Element element, ObjectTypeRef objectTypeRef,
			AttributeDefinitionData attributeDefinitionData) throws ApplicationException {
		NodeList nodeList = element.getElementsByTagName(attributeDefinitionData.getName());
		if (nodeList.getLength() > 1) {
			MsgObject mo = ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo);
		} else if (nodeList.getLength() == 0) {
			return null;
		} else {
			return elementToAttribute((Element) nodeList.item(0), objectTypeRef, attributeDefinitionData);
		}
	}

	/**
	 * The element text goes through fromString, so parse failures arrive as ApplicationException
	 * with a per-type message.
	 */
	static AttributeData elementToAttribute(Element element, ObjectTypeRef objectTypeRef,
			AttributeDefinitionData attributeDefinitionData) throws ApplicationException {
		String text = XmlUtil.getElementText(element);
		return fromString(objectTypeRef, attributeDefinitionData, text);
	}

	/**
	 * Writes the attribute as one element named after its definition, using the text form that
	 * convertStringToDataType reads back. Dates become epoch milliseconds, byte arrays become MIME
	 * base64, and tab, CR and LF become character references. A CLOB given as an InputStream is
	 * decoded as UTF-8 and streamed directly. Every SAX or IO failure is reported with message
	 * "14".
	 */
	static void attributeToElement(AttributeData attributeData, XMLSerializer serializer)
			throws ApplicationException {
		AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();
		DataType type = attrDef.getDataType();

		try {
			serializer.startElement(attrDef.getName(), null);
		} catch (SAXException sx) {
			throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), sx);
		}

		Object obj = attributeData.getValue();

		if (obj instanceof InputStream) {
			// A BLOB stream is read fully into memory so that it can be base64 encoded in one
			// piece, and it is closed afterwards whether or not reading succeeds.
			if (attributeData.getDataType().equals(DataType.BLOB)) {
				InputStream inputStream = (InputStream) obj;
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					byte[] bytes = new byte[BUF_SIZE];
					int read;
					while (END_OF_STREAM != (read = inputStream.read(bytes, 0, BUF_SIZE))) {
						os.write(bytes, 0, read);
					}

					obj = os.toByteArray();
				} catch (IOException e) {
					throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), e);
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Exception e) {
						}
					}
				}
			} else if (attributeData.getDataType().equals(DataType.CLOB)) {
				InputStreamReader reader = null;
				try {
					// The CLOB bytes are decoded as UTF-8 and written in BUF_SIZE chunks without
					// building one string. obj is then cleared so the text step below writes
					// nothing more for this element.
					reader = new InputStreamReader((InputStream) obj, "UTF8");

					char[] chars = new char[BUF_SIZE];
					int read;
					while (END_OF_STREAM != (read = reader.read(chars, 0, BUF_SIZE))) {
						serializer.characters(chars, 0, read);
					}
				} catch (SAXException e) {
					throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), e);
				} catch (IOException e) {
					throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), e);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
						}
					}
				}

				obj = null;
			}
		}

		// Writing the date as milliseconds lets convertStringToDataType read it back through its
		// Long.parseLong path. For example, a Date at 1000 ms is written as "1000".
		if (type.equals(DataType.DATE)) {
			if (obj instanceof Date) {
				obj = new Long(((Date) obj).getTime());
			}
		}
		if (obj != null) {
			if (obj.getClass().isArray() && obj instanceof byte[]) {
				// An empty byte array writes an empty element, and convertStringToDataType maps an
				// empty string back to an empty array for BLOB.
				if (((byte[]) obj).length > 0) {
					MimeBase64Encoder encoder = new MimeBase64Encoder();
					encoder.translate((byte[]) obj);
					char[] chars = encoder.getCharArray();
					try {
						serializer.characters(chars, 0, chars.length);
					} catch (SAXException sx) {
						throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), sx);
					}
				}
			} else {
				String text = obj.toString();
				if (text != null && text.length() > 0) {
					try {
						// tabs and line breaks are written as character references
						StringTokenizer tokenizer = new StringTokenizer(text, "\t\r\n", true);
						while (tokenizer.hasMoreTokens()) {
							String token = tokenizer.nextToken();
							char delimiter = token.charAt(0);
							String tokenVal = token;
							boolean noEscape = true;
							switch (delimiter) {
							case '\t':
								tokenVal = "&#x9;";
								break;
							case '\r':
								tokenVal = "&#xD;";
								break;
							case '\n':
								tokenVal = "&#xA;";
								break;
							default:
								noEscape = false;
								break;
							}
							// Escaping is switched off only around the reference token, so its "&"
							// is not written as "&amp;". Ordinary text tokens are still escaped.
							if (noEscape)
								serializer.startNonEscaping();
							char[] chars = tokenVal.toCharArray();
							serializer.characters(chars, 0, chars.length);
							if (noEscape)
								serializer.endNonEscaping();
						}
					} catch (SAXException sx) {
						throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), sx);
					}
				}
			}
		}

		try {
			serializer.endElement(attrDef.getName());
		} catch (SAXException sx) {
			throw ApplicationException.getOne(ServerPersistMsg.getMsgObject("14"), sx);
		}
	}

	/**
	 * Builds an attribute from a string value. A null string gives an attribute with a null value
	 * and no parsing. A parse failure becomes an INVALID_PARAMETER ApplicationException, with a
	 * message chosen by data type that includes the offending text. For example, "abc" for an INT
	 * attribute gives message "50".
	 */
	public static AttributeData fromString(ObjectTypeRef objectTypeRef, AttributeDefinitionData attrDef, String stringVal)
			throws ApplicationException {
		Object value = null;
		if (stringVal == null) {
			return new AttributeData(attrDef, value, objectTypeRef);
		} else {
			try {
				value = convertStringToDataType(stringVal, attrDef.getDataType());
			} catch (IllegalArgumentException e) {
				MsgObject mo = null;
				switch (attrDef.getDataType().getValue()) {
				case DataType.DECIMAL_VAL: // double
					mo = ServerPersistMsg.getMsgObject("49", stringVal);
					break;
				case DataType.INT_VAL: // int
					mo = ServerPersistMsg.getMsgObject("50", stringVal);
					break;
				case DataType.TINY_INT_VAL: // byte
					mo = ServerPersistMsg.getMsgObject("52", stringVal);
					break;
				case DataType.DATE_VAL: // date
					mo = ServerPersistMsg.getMsgObject("53", stringVal);
					break;
				case DataType.BOOLEAN_VAL: // boolean
					mo = ServerPersistMsg.getMsgObject("51", stringVal);
					break;
				default:
					// Types without their own message, such as GUID, report the type name and the
					// underlying exception's message.
					mo = ServerPersistMsg.getMsgObject("56",
							attrDef.getDataType().toString(), e.getMessage());
				}
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentConverter.class, mo);
			}
			return new AttributeData(attrDef, value, objectTypeRef);
		}
	}

	/**
	 * Chooses the SQL type that attributeToDb passes to setNull. GUID uses VARCHAR because
	 * non-null GUIDs are bound by their id. BOOLEAN, TINY_INT and COMPOUND_REFERENCE have no case
	 * of their own and get the fallback.
	 */
	static int getJDBCDataType(DataType type) {
		if (type.equals(DataType.STRING) || type.equals(DataType.FILE_PATH) || type.equals(DataType.GUID)) {
			return Types.VARCHAR;
		} else if (type.equals(DataType.DECIMAL)) {
			return Types.DECIMAL;
		} else if (type.equals(DataType.INT)) {
			return Types.INTEGER;
		} else if (type.equals(DataType.DATE)) {
			return Types.TIMESTAMP;
		} else if (type.equals(DataType.CLOB)) {
			return Types.CLOB;
		} else if (type.equals(DataType.BLOB)) {
			return Types.BLOB;
		} else { // fallback type, only used when binding a null value
			return Types.OTHER;
		}
	}

	/**
	 * Shared by attributeToDb, getDbms and the LOB update methods. It is filled once from
	 * whichever connection is seen first and is never reset.
	 */
	static Dbms dbms = null;

	/**
	 * Finds the Dbms helper by connecting a DbConnection to the given connection, but only while
	 * the cache is empty. Once the cache is set, the conn argument is not used.
	 */
	static Dbms getDbms(Connection conn) throws SQLException {
		if (dbms == null) {
			SpyConnection spyConn = null;
			if (!(conn instanceof SpyConnection)) {
				spyConn = new SpyConnection(conn);
			} else {
				spyConn = (SpyConnection) conn;
			}
			DbConnection dbConn = new DbConnection();
			dbConn.connect(conn);
			dbms = dbConn.getDbms();
		}
		return dbms;
	}

	/**
	 * Takes the last part of a column source with one, two or three dot-separated parts: "COL",
	 * "T.COL" and "S.T.COL" all give "COL". Empty tokens are skipped, so ".COL" also gives "COL".
	 * A null or empty source gives no tokens, and four or more parts such as "a.b.c.d" give null.
	 * dbToAttribute then passes that null to the result set as the column label.
	 */
	static String getRSColumn(String columnSrc) {
		if (columnSrc == null) {
			columnSrc = "";
		}
		StringTokenizer tok = new StringTokenizer(columnSrc, ".");
		String returnVal = "";
		switch (tok.countTokens()) {
		case 1:
			returnVal = tok.nextToken();
			break; // column name only
		case 2:
			tok.nextToken(); // skip the qualifier
			returnVal = tok.nextToken();
			break;
		case 3:
			tok.nextToken();
			tok.nextToken();
			returnVal = tok.nextToken();
			break;
		default:
			returnVal = null;
			break; // column source is not in a recognized form
		}
		return returnVal;
	}

	/**
	 * Chunk size used by attributeToElement when it copies LOB streams; dbToAttribute uses its own
	 * 10240-element buffers.
	 */
	private final static int BUF_SIZE = 8192;
	private final static int END_OF_STREAM = -1;
}
