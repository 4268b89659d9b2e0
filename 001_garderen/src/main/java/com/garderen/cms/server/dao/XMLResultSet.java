/*
 * Turns JDBC result sets or in-memory row lists into an XML text of typed value elements, and
 * reads that text back one piece at a time. The static toXML methods write a columns element, then
 * a row element for each row. A row holds typed value elements, with LOB columns left as Null
 * placeholders. Each row is followed by a lobs element that carries BLOB data as hex and CLOB data
 * as escaped CDATA. An instance parses such a document through one PullParser held in mParser:
 * parseDataSet opens it, then parseTable, parseRow, parseLOBs and parseLOB are called in the order
 * the elements appear, and parseClob or parseBlob read the content kept from the latest parseLOB.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.PullParser;
import com.garderen.util.StringUtil;
import com.garderen.util.XMLBlobInputStream;
import com.garderen.util.XMLByteDecoder;
import com.garderen.util.XMLClobReader;
import com.garderen.util.XMLDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;

import org.gjt.xpp.XmlPullParserException;

public class XMLResultSet {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(XMLResultSet.class);
	/**
	 * Passed as the error source to CMSException.getOne by the static methods and by parseLOB,
	 * where no instance is passed.
	 */
	private static final String CLASS_NAME = "XMLResultSet";

	/**
	 * Parse an XML string and unescape its XML entities.
	 * 
	 * @param x
	 *            The string to unescape.
	 * @param version
	 *            The encoding version used by the decoder.
	 * @return The unescaped string.
	 */
	public static String unescapeXML(String x, int version) throws IOException {
		StringBuffer buffer = new StringBuffer( x.length() );
		XMLDecoder decoder = new XMLDecoder( new StringReader( x ), version );
		int next = -1;

		// Reads decoded characters one at a time until getNext returns -1; the buffer is sized to
		// the input length only as a starting capacity.
		while( ( next = decoder.getNext() ) != -1 )
			buffer.append( (char)next );
		return buffer.toString();
	}

	/**
	 * Escape a String for XML.
	 * 
	 * @param x
	 *            The string to escape.
	 * @return The escaped string.
	 */
	public static String escapeXML(String x) {
		// Square brackets are escaped as well, so a value containing "]]>" cannot end the CDATA
		// section it is written into. For example, "a]]>b" becomes "a&#93;&#93;&gt;b".
		StringBuffer buffer = new StringBuffer( x.length() );
		char[] chars = x.toCharArray();

		for( int ii = 0; ii < chars.length; ii++ )
			switch( chars[ii] )
			{
				case '<':
					{
						buffer.append( "&lt;" );
						break;
					}
				case '>':
					{
						buffer.append( "&gt;" );
						break;
					}
				case '&':
					{
						buffer.append( "&amp;" );
						break;
					}
				case '\'':
					{
						buffer.append( "&apos;" );
						break;
					}
				case '\"':
					{
						buffer.append( "&quot;" );
						break;
					}
				case ']':
					{
						buffer.append( "&#93;" );
						break;
					}
				case '[':
					{
						buffer.append( "&#91;" );
						break;
					}
				// Every other character, including control characters and non-ASCII text, is
				// copied unchanged.
				default:
					{
						buffer.append( chars[ii] );
						break;
					}
			}
		return buffer.toString();
	}

	/**
	 * Writes one value as an element named after its Java class, with the value's toString form as
	 * text, so parseOne can rebuild it with the matching valueOf or constructor. The column name
	 * is written only on Null elements; inside a row it is passed as null, and inside lobs it
	 * names the LOB column. Any other type, and arrays of anything but byte, throw CMSException
	 * with INVALID_PARAMETER.
	 */
	private static void toXML(Writer out, Object x, String column)
			throws CMSException, IOException {
		if( x == null )
			out.write( "\t\t\t<Null" + ( ( column == null ) ? ( "" ) : ( " name='"
					+ column + "' " ) ) + "/>\n" );
		else
		if( x instanceof java.math.BigDecimal ) {
			out.write( "\t\t\t<BigDecimal>" );
			out.write( x.toString() );
			out.write( "</BigDecimal>\n" );
		} else
		if( x instanceof Boolean ) {
			out.write( "\t\t\t<Boolean>" );
			out.write( x.toString() );
			out.write( "</Boolean>\n" );
		} else
		if( x instanceof Byte ) {
			out.write( "\t\t\t<Byte>" );
			out.write( x.toString() );
			out.write( "</Byte>\n" );
		} else
		if( x instanceof java.sql.Date ) {
			out.write( "\t\t\t<Date>" );
			out.write( x.toString() );
			out.write( "</Date>\n" );
		} else
		if( x instanceof Double ) {
			out.write( "\t\t\t<Double>" );
			out.write( x.toString() );
			out.write( "</Double>\n" );
		} else
		if( x instanceof Float ) {
			out.write( "\t\t\t<Float>" );
			out.write( x.toString() );
			out.write( "</Float>\n" );
		} else
		if( x instanceof Integer ) {
			out.write( "\t\t\t<Integer>" );
			out.write( x.toString() );
			out.write( "</Integer>\n" );
		} else
		if( x instanceof Long ) {
			out.write( "\t\t\t<Long>" );
			out.write( x.toString() );
			out.write( "</Long>\n" );
		} else
		if( x instanceof String ) {
			// Strings are escaped and then wrapped in CDATA; parseString undoes the escaping only
			// when the data set version is 1.
			out.write( "\t\t\t<String><![CDATA[" );
			out.write( escapeXML( x.toString() ) );
			out.write( "]]></String>\n" );
		} else
		if( x instanceof java.sql.Time ) {
			out.write( "\t\t\t<Time>" );
			out.write( x.toString() );
			out.write( "</Time>\n" );
		} else
		if( x instanceof java.sql.Timestamp ) {
			out.write( "\t\t\t<Timestamp>" );
			out.write( x.toString() );
			out.write( "</Timestamp>\n" );
		} else
		if( x.getClass().isArray() ) {
			if( x.getClass().getComponentType() == byte.class ) {
				byte[] array = (byte[])x;

				out.write( "\t\t\t<Array type='" );
				out.write( x.getClass().getComponentType().getName() );
				out.write( "' length='" );
				out.write( String.valueOf( array.length ) );
				out.write( "'>\n" );
				// Each byte becomes exactly two hex digits with no separator: 0 to 15 get a
				// leading zero (5 gives "05"), masking with 0xFF maps negative bytes to 128 to 255
				// (-1 gives "ff"), and 16 to 127 already give two digits (26 gives "1a").
				for( int i = 0; i < array.length; i++ )
					if( ( array[i] >= 0 ) && ( array[i] < 16 ) )
						out.write( "0" + Integer.toHexString( array[i] ) );
					else
						out.write( Integer.toHexString( array[i] & 0xFF ) );
				out.write( "\t\t\t</Array>\n" );
			} else {
				MsgObject mo = SDaoMsg.getMsgObject( "5", x.getClass().getName() );
				throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo );
			}
		} else {
			MsgObject mo = SDaoMsg.getMsgObject( "5", x.getClass().getName() );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo );
		}
	}

	/**
	 * Opens the binary stream only for a non-empty BLOB; for length 0 the overload writes an empty
	 * element and never reads from the null stream. The finally block closes the stream even when
	 * writing fails.
	 */
	private static void toXMLBlob(Writer out, Blob blob, String column)
			throws SQLException, IOException {
		long len = blob.length();
		InputStream in = null;

		if( len > 0 )
			in = blob.getBinaryStream();
		try {
			toXMLBlob( out, in, len, column );
		} finally {
			if( in != null )
				in.close();
		}
	}

	/**
	 * Writes a Blob element whose length attribute is the byte count and whose text is the hex of
	 * every byte read from in; the column name is written as given.
	 */
	private static void toXMLBlob(Writer out, InputStream in, long len,
			String column) throws IOException {
		out.write( "\t\t\t<Blob name='" + column + "' length='" );
		out.write( String.valueOf( len ) );
		out.write( "'>" );
		if( len > 0 ) {
			int next = -1;
			int bufferLength = 32769;
			byte[] data = new byte[bufferLength];
			// Twice the byte buffer, because each byte becomes two characters.
			char[] encrypted = new char[bufferLength * 2];

			// Each byte is written as two lowercase hex digits
			while( ( next = in.read( data, 0, bufferLength ) ) > 0 ) {
				int jj = 0;
				for( int ii = 0; ii < next; ii++ ) {
					// Example: byte 0xA3 gives index 10 from the high nibble and 3 from the low
					// one, written as "a3"; masking before the shift keeps sign extension out of
					// the index.
					encrypted[jj++] = hexChar[( data[ii] & 0xF0 ) >>> 4];
					encrypted[jj++] = hexChar[data[ii] & 0xF];
				}
				// Only the characters filled by this read are written, so a short final read does
				// not repeat data from the previous chunk.
				out.write( encrypted, 0, ( next * 2 ) );
			}
		}
		out.write( "</Blob>\n" );
	}

	static char hexChar[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Left-pads a one-character hex string with a zero, so "a" becomes "0a"; a string of any other
	 * length is returned as is.
	 */
	protected static String padHexString(String buf) {
		if( buf.length() == 1 ) {
			StringBuffer result = new StringBuffer();
			result.append( "0" );
			result.append( buf );
			return result.toString();
		}
		return buf;
	}

	/**
	 * Same pattern as the BLOB case: the character stream is opened only for a non-empty CLOB and
	 * is closed in finally.
	 */
	private static void toXMLClob(Writer out, Clob clob, String column)
			throws SQLException, IOException {
		long len = clob.length();
		Reader in = null;

		if( len > 0 )
			in = clob.getCharacterStream();
		try {
			toXMLClob( out, in, len, column );
		} finally {
			if( in != null )
				in.close();
		}
	}

	private static void toXMLClob(Writer out, Reader in, long len,
			String column) throws IOException {
		out.write( "\t\t\t<Clob name='" + column + "' length='" );
		out.write( String.valueOf( len ) );
		// The length attribute is the character count before escaping, so it can differ from the
		// written text. For example, "a<b" has length 3 but is written as "a&lt;b". Escaping each
		// chunk on its own is sound because escapeXML works char by char.
		out.write( "'><![CDATA[" );
		// For length 0 the element gets empty CDATA and in may be null, so it is not read.
		// Otherwise the reader is drained in 8192-char chunks until read returns -1, whatever the
		// length attribute says.
		if( len > 0 )
			for( char[] buf = new char[8192];; ) {
				int nRead = in.read( buf, 0, buf.length );
				if( nRead == -1 )
					break;
				String chunk = new String( buf, 0, nRead );
				out.write( escapeXML( chunk ) );
			}
		out.write( "]]></Clob>\n" );
	}

	/**
	 * Form with no XMLConnection, so LOBs are read through the JDBC Blob and Clob interfaces.
	 */
	public static void toXML(Writer out, ResultSet rs, XMLTable table)
			throws CMSException, SQLException, IOException {
		toXML( out, rs, table, null );
	}

	/**
	 * Streams every remaining row of rs, leaving the cursor at its end. Columns are matched by
	 * position, so column i of table is JDBC column i + 1. If the two column counts differ,
	 * CMSException is thrown before anything is written.
	 */
	public static void toXML(Writer out, ResultSet rs, XMLTable table,
			XMLConnection conn) throws CMSException, SQLException, IOException {
		ResultSetMetaData md = rs.getMetaData();
		int nCol = md.getColumnCount();
		XMLColumn[] column = table.getAllColumns();

		if( column.length != nCol ) {
			MsgObject mo = SDaoMsg.getMsgObject( "15", table.getFullName() );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo );
		}

		genColumnsElement( out, column );
		// Set by the first LOB column seen and not reset, so once the table has a LOB column every
		// row is followed by its own lobs element.
		boolean anyLOBs = false;
		while( rs.next() ) {
			out.write( "\t\t<row>\n" );
			// LOB columns are written as Null here and emitted in the <lobs> element
			for( int i = 0; i < column.length; i++ )
				if( column[i].isLOB() ) {
					toXML( out, (Object)null, (String)null );
					anyLOBs = true;
				} else
					toXML( out, rs.getObject( i + 1 ), null );
			out.write( "\t\t</row>\n" );

			if( anyLOBs ) {
				out.write( "\t\t<lobs>\n" );
				for( int i = 0; i < column.length; i++ )
					if( column[i].isBLOB() ) {
						// Without a connection the JDBC Blob is used; SQL NULL, found with wasNull
						// after getBlob, becomes a named Null element, while an empty non-null
						// BLOB is still written as a Blob of length 0.
						if( conn == null ) {
							Blob blob = rs.getBlob( i + 1 );
							if( rs.wasNull() )
								toXML( out, null, column[i].getName() );
							else
								toXMLBlob( out, blob, column[i].getName() );
						} else {
							InputStream blobStream = null;
							// With a connection the value arrives as a byte array; null and
							// zero-length arrays both become a named Null element, so on this path
							// an empty BLOB is read back as NULL.
							byte[] blobValue = conn.getBlobParameter( rs, i + 1 );
							if( ( blobValue == null ) || ( blobValue.length == 0 ) )
								toXML( out, null, column[i].getName() );
							else
								try {
									blobStream = new ByteArrayInputStream( blobValue );
									toXMLBlob( out, blobStream, blobValue.length, column[i].getName() );
								} catch (Exception ex) {
									MsgObject mo = SDaoMsg.getMsgObject( "14", ex.getMessage() );
									logger.error( mo, ex );
									throw new IOException( ex );
								} finally {
									if( blobStream != null )
										blobStream.close();
								}
						}
					} else
					if( column[i].isCLOB() ) {
						if( conn == null ) {
							Clob clob = rs.getClob( i + 1 );
							if( rs.wasNull() )
								toXML( out, null, column[i].getName() );
							else
								toXMLClob( out, clob, column[i].getName() );
						} else {
							// Values that StringUtil.isEmpty reports as empty are written as Null;
							// the rest go through the Reader overload, with the string length as
							// the length attribute.
							String clobValue = conn.getClobParameter( rs, i + 1 );
							if( StringUtil.isEmpty( clobValue ) )
								toXML( out, null, column[i].getName() );
							else
								toXMLClob( out,
										new StringReader( clobValue ),
										clobValue.length(),
										column[i].getName() );
						}
					}

				out.write( "\t\t</lobs>\n" );
			}
		}
	}

	/**
	 * The count attribute tells parseTable how many column elements to read, and so also fixes how
	 * many values parseRow reads per row.
	 */
	private static void genColumnsElement(Writer out, XMLColumn[] column)
			throws IOException {
		out.write( "\t\t<columns count='" );
		out.write( String.valueOf( column.length ) );
		out.write( "'>\n" );
		for( int i = 0; i < column.length; i++ ) {
			out.write( "\t\t\t<column name='" );
			out.write( column[i].getName() );
			out.write( "'/>\n" );
		}
		out.write( "\t\t</columns>\n" );
	}

	/**
	 * Same layout as the ResultSet form, but each value is looked up by column name in
	 * XMLRowValues. No count check is made, because the columns come from table itself.
	 */
	public static void toXML(Writer out, ArrayList rowsList, XMLTable table)
			throws CMSException, IOException {
		XMLColumn[] column = table.getAllColumns();
		String colName;

		genColumnsElement( out, column );
		boolean anyLOBs = false;
		Iterator it = rowsList.iterator();
		while( it.hasNext() ) {
			XMLRowValues values = (XMLRowValues)it.next();

			out.write( "\t\t<row>\n" );
			// LOB columns are written as Null here and emitted in the <lobs> element
			for( int i = 0; i < column.length; i++ )
				if( column[i].isLOB() ) {
					toXML( out, (Object)null, (String)null );
					anyLOBs = true;
				} else
					toXML( out, values.getValue( column[i].getName() ), null );

			/**** Close the <row> element ****/
			out.write( "\t\t</row>\n" );

			/**** Generate the <lobs> element ****/
			if( anyLOBs ) {
				out.write( "\t\t<lobs>\n" );
				for( int i = 0; i < column.length; i++ ) {
					colName = column[i].getName();
					if( column[i].isBLOB() ) {
						// A null value gives a named Null element; otherwise the length and the
						// stream are both taken from the row values for the same column.
						Object value = values.getValue( colName );
						if( value == null )
							toXML( out, null, colName );
						else {
							long len = values.getValueLength( colName );
							toXMLBlob( out, values.getBLOBStreamValue( colName ), len, colName );
						}
					} else
					if( column[i].isCLOB() ) {
						Object value = values.getValue( colName );
						if( value == null )
							toXML( out, null, colName );
						else {
							long len = values.getValueLength(  colName );
							toXMLClob( out, values.getCLOBStreamValue( colName ), len, colName );
						}
					}
				}
				out.write( "\t\t</lobs>\n" );
			}
		}
	}

	/**
	 * Parser shared by all parse methods; parseDataSet creates it, so it must run before any of
	 * them.
	 */
	private PullParser mParser;
	/**
	 * Column count read by parseTable; parseRow reads exactly this many values per row.
	 */
	private int mNumCol;
	/**
	 * Text of the latest non-empty LOB read by parseLOB, wrapped by parseClob or parseBlob.
	 */
	private Reader mContent;

	/**
	 * Returns "" when the String element is empty, since the parser already sits on its end tag.
	 * Version 0 returns the content as parsed, version 1 also passes it through unescapeXML, and
	 * any other version throws CMSException with INVALID_PARAMETER.
	 */
	private String parseString(int version) throws CMSException,
			PullParser.SyntaxException, IOException {
		String result = null;
		if( mParser.isEndTag() )
			result = "";
		else
			switch( version )
			{
				case 0:
					{
						result = mParser.parseContent();
						break;
					}
				case 1:
					{
						result = unescapeXML( mParser.parseContent(), version );
						break;
					}
				default:
					{
						MsgObject mo = SDaoMsg.getMsgObject( "44", new Integer( version ) );
						throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
					}
			}
		return result;
	}

	/**
	 * Reads one typed value element and leaves the parser past its end tag, ready for the next
	 * value. The length and type attributes are taken before next() moves off the start tag;
	 * without them, length is 0 and type is empty.
	 */
	private Object parseOne(int version) throws CMSException,
			PullParser.SyntaxException, IOException {
		Object result = null;
		mParser.expectStartTag();
		String tag = mParser.getText();
		int length = ( mParser.hasAttribute( "length" ) ) ? Integer.valueOf( mParser.getAttribute( "length" ) ).intValue()
				: ( 0 );
		String type = ( mParser.hasAttribute( "type" ) ) ? mParser.getAttribute( "type" )
				: ( "" );
		mParser.next();
		if( tag.equals( "Null" ) )
			result = null;
		else
		if( tag.equals( "BigDecimal" ) )
			result = new BigDecimal( mParser.parseContent() );
		else
		if( tag.equals( "Boolean" ) )
			result = Boolean.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Byte" ) )
			result = Byte.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Date" ) )
			result = Date.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Double" ) )
			result = Double.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Float" ) )
			result = Float.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Integer" ) )
			result = Integer.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Long" ) )
			result = Long.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "String" ) )
			result = parseString( version );
		else
		if( tag.equals( "Time" ) )
			result = Time.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Timestamp" ) )
			result = Timestamp.valueOf( mParser.parseContent() );
		else
		if( tag.equals( "Array" ) ) {
			if( type.equals( "byte" ) ) {
				// An absent or zero length yields an empty array and no content is read; otherwise
				// the decoded byte count must equal length exactly.
				byte[] array = new byte[length];
				if( length > 0 ) {
					StringReader in = null;

					try {
						in = new StringReader( mParser.parseContent() );
						XMLByteDecoder dec = new XMLByteDecoder( in );
						int val;
						// The decoder returns 300 once the input is exhausted
						for( int i = 0; i < length; i++ ) {
							val = dec.getNext();
							if( val == 300 )
								throw mParser.getParseException( "Too few values in array." );
							array[i] = (byte)val;
						}
						if( dec.getNext() != 300 )
							throw mParser.getParseException( "Too many values in array." );
					} finally {
						if( in != null )
							in.close();
					}
				}
				result = array;
			} else
				throw mParser.getParseException( "Unsupported array type: " + type );
		} else
			throw mParser.getParseException( "Unknown tag: " + tag );

		mParser.parseEndTag( tag );
		return result;
	}

	/**
	 * Values from the root element: recId from the guid attribute and version from the version
	 * attribute, with 0 when that attribute is absent.
	 */
	public static class DataSetInfo {
		public ObjectId recId;
		public int version = 0;
	}

	/**
	 * Creates a new parser over in, replacing any earlier one, then reads the root start tag and
	 * moves to its first child, where parseTable starts. Integer.decode also accepts hex with 0x
	 * or # and octal with a leading 0 for the version. Both kinds of parser error are logged
	 * first; low-level XML errors then map to UNKNOWN and syntax errors to INVALID_PARAMETER.
	 */
	public DataSetInfo parseDataSet(Reader in) throws CMSException,
			IOException {
		DataSetInfo info = new DataSetInfo();
		info.version = 0;
		info.recId = null;
		try {
			mParser = new PullParser();
			mParser.setInput( in );
			mParser.setMixedContent( false );
			mParser.next();
			mParser.expectStartTag( "root" );
			if( mParser.hasAttribute( "guid" ) )
				info.recId = new ObjectId( mParser.getAttribute( "guid" ) );
			if( mParser.hasAttribute( "version" ) )
				info.version = Integer.decode( mParser.getAttribute( "version" ) ).intValue();
			mParser.next();
		} catch (XmlPullParserException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "11", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.UNKNOWN, (Object)this, mo );
		} catch (PullParser.SyntaxException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "6", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
		}
		return info;
	}

	/**
	 * Attributes of a table element, plus its column names in document order; setIndex and
	 * pathIndex hold the start and path attributes as raw strings.
	 */
	public static class TableInfo {
		public String tableName;

		public String[] columnName;

		public String setIndex;
		
		public String pathIndex;
	}

	/**
	 * Returns null when the parser is not at a start tag, which ends the sequence of tables.
	 * Otherwise reads the table attributes and the columns block, stores the count in mNumCol for
	 * parseRow, and leaves the parser just after the columns element.
	 */
	public TableInfo parseTable() throws CMSException, IOException {
		try {
			if( !mParser.isStartTag() )
				return null;

			mParser.expectStartTag( "table" );
			String tableName = mParser.getAttribute( "name" );
			String setIndex = mParser.getAttribute( "start" );
			String pathIndex = mParser.getAttribute( "path" );

			mParser.next();
			mParser.expectStartTag( "columns" );
			mNumCol = Integer.valueOf( mParser.getAttribute( "count" ) )
					.intValue();
			mParser.next();
			String[] columnName = new String[mNumCol];
			for( int i = 0; i < mNumCol; i++ ) {
				mParser.expectStartTag( "column" );
				String name = mParser.getAttribute( "name" );
				mParser.next();
				mParser.parseEndTag( "column" );
				columnName[i] = name;
			}
			mParser.parseEndTag( "columns" );

			TableInfo result = new TableInfo();
			result.tableName = tableName;
			result.columnName = columnName;
			result.setIndex = setIndex;
			result.pathIndex = pathIndex;

			return result;
		} catch (PullParser.SyntaxException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "6", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
		}
	}

	/**
	 * Returns null, consuming the table end tag, once no further start tag follows; otherwise
	 * reads mNumCol values in column order. LOB columns come back as null from their Null
	 * placeholders; their data follows in the lobs element.
	 */
	public Object[] parseRow(int version) throws CMSException, IOException {
		try {
			if( !mParser.isStartTag() ) {
				mParser.parseEndTag( "table" );
				return null;
			}

			mParser.expectStartTag( "row" );
			mParser.next();
			Object[] result = new Object[mNumCol];
			for( int i = 0; i < mNumCol; i++ ) {
				Object column = parseOne( version );
				result[i] = column;
			}

			mParser.parseEndTag( "row" );

			return result;
		} catch (PullParser.SyntaxException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "6", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
		}
	}

	/**
	 * Returns true and steps inside when the next element is lobs; on false the parser stays where
	 * it is, so the caller can move on to the next row.
	 */
	public boolean parseLOBs() throws CMSException, IOException {
		try {
			if( !mParser.isStartTag() || !mParser.getText().equals( "lobs" ) )
				return false;

			mParser.expectStartTag( "lobs" );
			mParser.next();

			return true;
		} catch (PullParser.SyntaxException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "6", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
		}
	}

	/**
	 * type holds a java.sql.Types constant: NULL, BLOB or CLOB.
	 */
	public static class LOBInfo {
		public int type;

		public int length;

		public String name;
	}

	/**
	 * Reads one element of a lobs block, or returns null and consumes the lobs end tag when no
	 * start tag is left. Content goes into mContent only for a Blob or Clob of nonzero length, so
	 * parseClob or parseBlob must be called before the next parseLOB replaces it.
	 */
	public LOBInfo parseLOB() throws CMSException, IOException {
		try {
			if( !mParser.isStartTag() ) {
				mParser.parseEndTag( "lobs" );
				return null;
			}

			mParser.expectStartTag();
			String tag = mParser.getText();

			int type;
			int length;
			String name;
			if( tag.equals( "Null" ) ) {
				type = Types.NULL;
				length = 0;
				name = mParser.getAttribute( "name" );
			} else
			if( tag.equals( "Blob" ) ) {
				type = Types.BLOB;
				// Lengths are parsed as int, so a length above Integer.MAX_VALUE throws
				// NumberFormatException, which this method does not catch.
				length = Integer.parseInt( mParser.getAttribute( "length" ) );
				name = mParser.getAttribute( "name" );
			} else
			if( tag.equals( "Clob" ) ) {
				type = Types.CLOB;
				length = Integer.parseInt( mParser.getAttribute( "length" ) );
				name = mParser.getAttribute( "name" );
			} else {
				// Any other tag throws CMSException with INVALID_PARAMETER.
				MsgObject mo = SDaoMsg.getMsgObject( "14" );
				throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo );
			}

			mParser.next();
			if( !( ( type == Types.NULL ) || ( length == 0 ) ) ) {
				String content = mParser.parseContent();
				mContent = new StringReader( content );
			}
			mParser.parseEndTag( tag );

			LOBInfo result = new LOBInfo();
			result.type = type;
			result.length = length;
			result.name = name;

			return result;
		} catch (PullParser.SyntaxException ex) {
			MsgObject mo = SDaoMsg.getMsgObject( "6", ex.getMessage() );
			logger.error( mo, ex );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, (Object)this, mo );
		}
	}

	/**
	 * Wraps the content kept by the latest parseLOB; version is handed to XMLClobReader, which
	 * does the decoding.
	 */
	public Reader parseClob(int version) throws CMSException {
		return new XMLClobReader( mContent, version );
	}

	/**
	 * Wraps the same kept content as an InputStream through XMLBlobInputStream.
	 */
	public InputStream parseBlob() throws CMSException {
		return new XMLBlobInputStream( mContent );
	}
}
