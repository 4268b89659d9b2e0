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
import com.garderen.util.XMLBlobInputStream;
import com.garderen.util.XMLByteDecoder;
import com.garderen.util.XMLClobReader;
import com.garderen.util.XMLDecoder;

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
import java.util.ArrayList;
import java.util.Iterator;

import org.gjt.xpp.XmlPullParserException;

/**
 * This class converts SQL result sets into XML and back.
 *
 * <p>The XML has this structure.
 *
 * <pre>
 *      &lt;table&gt;
 *          &lt;columns count='NUMBER'&gt;
 *              &lt;column name='COLUMN_NAME'/&gt;
 *              ...
 *          &lt;/columns&gt;
 *          &lt;row&gt;
 *              VALUES
 *          &lt;/row&gt;
 *          &lt;lobs&gt;
 *              LOBS
 *          &lt;/lobs&gt;
 *      &lt;/table&gt;
 * </pre>
 *
 * <p>The &lt;lobs&gt;&lt;/lobs&gt; element is optional. VALUES is a list of
 * column values. LOBS is a list of LOB values.
 *
 * <p>Values in the row element follow this structure.
 *
 * <ul>
 *   <li>Null
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;Null/&gt;</td>
 *       <td align="left">SQL NULL value.</td>
 *   </tr>
 * </table>
 *
 *   <li>Primitive values
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;BigDecimal&gt;VALUE&lt;/BigDecimal&gt;</td>
 *       <td align="left">Value is the text of a java.lang.BigDecimal, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Boolean&gt;VALUE&lt;/Boolean&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Boolean, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Byte&gt;VALUE&lt;/Byte&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Byte, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Date&gt;VALUE&lt;/Date&gt;</td>
 *       <td align="left">Value is the text of a java.sql.Date, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Double&gt;VALUE&lt;/Double&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Double, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Float&gt;VALUE&lt;/Float&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Float, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Integer&gt;VALUE&lt;/Integer&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Integer, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Long&gt;VALUE&lt;/Long&gt;</td>
 *       <td align="left">Value is the text of a java.lang.Long, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 * </table>
 *
 *   <li>Character values
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;String&gt;VALUE&lt;/String&gt;</td>
 *       <td align="left">Value in a string, as would be returned by Object.toString.
 *           The value is escaped and wrapped in a CDATA section.
 *           </td>
 *   </tr>
 * </table>
 *
 *   <li>Time values
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;Time&gt;VALUE&lt;/Time&gt;</td>
 *       <td align="left">Value is the text of a java.sql.Time, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Timestamp&gt;VALUE&lt;/Timestamp&gt;</td>
 *       <td align="left">Value is the text of a java.sql.Timestamp, as would
 *                        be returned by Object.toString.</td>
 *   </tr>
 * </table>
 *
 *   <li>Byte arrays
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;Array type='byte' length='LENGTH'&gt;
 *                         HEXBYTE
 *                         &lt;/Array&gt;</td>
 *       <td align="left">Value is a non-null byte array.<br/>
 *           LENGTH is the number of bytes in the array.<br/>
 *           HEXBYTE is a hex encoded byte array.<br/>
 *           </td>
 *   </tr>
 * </table>
 *
 *  </ul>
 *
 * <p>Values in the lobs element follow this structure.
 *
 * <ul>
 *   <li>Null
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;Null/&gt;</td>
 *       <td align="left">SQL NULL value.</td>
 *   </tr>
 * </table>
 *
 *   <li>LOB values
 *
 * <table border="1" width="80%" align="center" bgcolor="#CCCCFF">
 *   <tr>
 *       <td align="left">&lt;Blob length='LENGTH'&gt;
 *                         HEXBYTE
 *                         &lt;/Blob&gt;</td>
 *       <td align="left">Value is a non-null BLOB.<br/>
 *           LENGTH is the number of bytes in the BLOB.<br/>
 *           HEXBYTE is a hex encoded byte array.<br/>
 *           </td>
 *   </tr>
 *   <tr>
 *       <td align="left">&lt;Clob length='LENGTH'&gt;
 *                         STRING
 *                         &lt;/Clob&gt;</td>
 *       <td align="left">Value is a non-null CLOB.<br/>
 *           LENGTH is the number of characters in the CLOB.<br/>
 *           STRING is a string with value for the CLOB.<br/>
 *           </td>
 *   </tr>
 * </table>
 *
 */

//
// Implementation notes:
//
// Class-Hierarchy:
//      XMLResultSet
//
// Interfaces Implemented:
//      None.
//
public class XMLResultSet {
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(XMLResultSet.class);
    private static final String CLASS_NAME = "XMLResultSet";

    /**
      * Returns a string with escaped XML sequences put back into raw characters.
      *
      * @param x the string.
      * @param version the decoder version to use.
      * @return the xlated string.
      */
    static public String unescapeXML(String x, int version) throws IOException {
        // Decoding stops when getNext returns -1; every other value is appended as one char.
        StringBuffer buffer = new StringBuffer(x.length());
        XMLDecoder decoder = new XMLDecoder(new StringReader(x), version);
        int next = -1;

        while ((next = decoder.getNext()) != -1) {
            buffer.append((char) next);
        }

        return buffer.toString();
    }



    /**
      * Returns a string with CDATA safe XML sequences.
      *
      * @param x the string.
      * @return the xlated string.
      */
    static public String escapeXML(String x) {
        // Only the listed characters change and everything else is copied, so the result is never
        // shorter than x. For example, "a]]>" becomes "a&#93;&#93;&gt;".
        StringBuffer buffer = new StringBuffer(x.length());
        final char[] chars = x.toCharArray();

        for (int ii = 0; ii < chars.length; ++ii) {
            switch (chars[ii]) {
                case '<':
                    buffer.append("&lt;");
                    break;

                case '>':
                    buffer.append("&gt;");
                    break;

                case '\'':
                    buffer.append("&apos;");
                    break;

                case '\"':
                    buffer.append("&quot;");
                    break;

                case '[':

                    // This is an escape sequence for left-square-bracket, so that
                    // the value can never close the surrounding CDATA section.
                    buffer.append("&#91;");

                    break;

                case ']':

                    // This is an escape sequence for right-square-bracket, so that
                    // the value can never close the surrounding CDATA section.
                    buffer.append("&#93;");

                    break;

                case '&':
                    buffer.append("&amp;");

                    break;

                default:
                    buffer.append(chars[ii]);
                    break;
            }
        }

        return buffer.toString();
    } 



    static private void toXML(Writer out, Object x, String column)
            throws CMSException, IOException {
        if (x == null) {
            out.write("\t\t\t<Null");
            if (column != null)
                out.write(" name='" + column + "' ");
            out.write("/>\n");
        } else if (x instanceof BigDecimal) {
            out.write("\t\t\t<BigDecimal>");
            out.write(x.toString());
            out.write("</BigDecimal>\n");
        } else if (x instanceof Boolean) {
            out.write("\t\t\t<Boolean>");
            out.write(x.toString());
            out.write("</Boolean>\n");
        } else if (x instanceof Byte) {
            out.write("\t\t\t<Byte>");
            out.write(x.toString());
            out.write("</Byte>\n");
        } else if (x instanceof Date) {
            out.write("\t\t\t<Date>");
            out.write(x.toString());
            out.write("</Date>\n");
        } else if (x instanceof Double) {
            out.write("\t\t\t<Double>");
            out.write(x.toString());
            out.write("</Double>\n");
        } else if (x instanceof Float) {
            out.write("\t\t\t<Float>");
            out.write(x.toString());
            out.write("</Float>\n");
        } else if (x instanceof Integer) {
            out.write("\t\t\t<Integer>");
            out.write(x.toString());
            out.write("</Integer>\n");
        } else if (x instanceof Long) {
            out.write("\t\t\t<Long>");
            out.write(x.toString());
            out.write("</Long>\n");
        } else if (x instanceof String) {
            out.write("\t\t\t<String><![CDATA[");
            out.write(escapeXML(x.toString()));
            out.write("]]></String>\n");
        } else if (x instanceof Time) {
            out.write("\t\t\t<Time>");
            out.write(x.toString());
            out.write("</Time>\n");
        } else if (x instanceof Timestamp) {
            out.write("\t\t\t<Timestamp>");
            out.write(x.toString());
            out.write("</Timestamp>\n");
        } else if (x.getClass().isArray()) {
            if (x.getClass().getComponentType() == byte.class) {
                byte[] array = (byte[]) (byte[]) x;

                out.write("\t\t\t<Array type='");
                out.write(x.getClass().getComponentType().getName());
                out.write("' length='");
                out.write(String.valueOf(array.length));
                out.write("'>\n");

                for (int i = 0; i < array.length; ++i) {
                    // Integer.toHexString gives one digit for 0 to 15, so those are padded to keep
                    // two digits per byte. Negative bytes are masked to their unsigned value, so
                    // -1 becomes "ff" rather than "ffffffff", and 5 becomes "05".
                    if ((array[i] >= 0) && (array[i] < 16)) {
                        out.write("0" + Integer.toHexString(array[i]));
                    } else {
                        out.write(Integer.toHexString(array[i] & 0xFF));
                    }
                }

                out.write("\t\t\t</Array>\n");
            } else {
                MsgObject mo = SDaoMsg.getMsgObject("5",
                        x.getClass().getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    CLASS_NAME, mo);
            }
        } else {
            MsgObject mo = SDaoMsg.getMsgObject("5", x.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                CLASS_NAME, mo);
        }
    }




    static private void toXMLBlob(Writer out, java.sql.Blob blob,
            String column)
            throws SQLException, IOException {
        // The stream is opened only for a nonempty BLOB; for length 0 a null stream is passed and
        // never read.
        long len = blob.length();
        InputStream in = null;
        if (len > 0) {
            in = blob.getBinaryStream();
        }
        try {
            toXMLBlob(out, in, len, column);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }


    static private void toXMLBlob(Writer out, InputStream in, long len,
            String column) throws IOException {
        out.write("\t\t\t<Blob name='" + column + "' length='");
        out.write(String.valueOf(len));
        out.write("'>");
        if (len > 0) {
            int next = -1;
            // The hex buffer is twice the byte buffer because every byte becomes two characters; a
            // full read of 32769 bytes produces 65538 characters.
            int bufferLength = (32 * 1024) + 1;
            byte[] data = new byte[bufferLength];
            char[] encrypted = new char[bufferLength * 2];
            // in is non-null only when len > 0, and this loop runs only then. A read returning 0
            // or -1 ends the loop.
            while ((next = in.read(data, 0, bufferLength)) > 0) {
                // Two hex digits per byte
                int jj = 0;
                for (int ii = 0; ii < next; ++ii) {
                    // The high nibble is written first, then the low one, so byte 0xA3 becomes
                    // "a3" and the text is always twice as long as the LENGTH attribute.
                    encrypted[jj++] = hexChar[((data[ii] & 0xF0) >>> 4)];
                    encrypted[jj++] = hexChar[(data[ii] & 0x0F)];
                }
                out.write(encrypted, 0, next * 2);
            }
        }
        out.write("</Blob>\n");
    }

    /**
     * Indexed by a nibble value from 0 to 15.
     */
    static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Pads a single hex digit to two, so "a" becomes "0a"; longer strings are returned unchanged.
     */
    protected static String padHexString(String buf) {
        if (buf.length() == 1) {
            return "0" + buf;
        } else {
            return buf;
        }
    }

    static private void toXMLClob(Writer out, Clob clob, String column)
            throws SQLException, IOException {
        // The reader is opened only for a nonempty CLOB; for length 0 a null reader is passed and
        // never read.
        long len = clob.length();
        Reader in = null;
        if (len > 0) {
            in = clob.getCharacterStream();
        }
        try {
            toXMLClob(out, in, len, column);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }


    static private void toXMLClob(Writer out, Reader in, long len,
            String column) throws IOException {
        out.write("\t\t\t<Clob name='" + column + "' length='");
        // LENGTH is the character count of the CLOB before escaping, so the written text can be
        // longer. For example, "a<b" has length 3 but is written as "a&lt;b".
        out.write(String.valueOf(len));
        out.write("'><![CDATA[");
        if (len > 0) {
            char[] buf = new char[8192];
            while (true) {
                int nRead = in.read(buf, 0, buf.length);
                if (nRead == -1) {

                    // There is no more data in the input stream, so we have
                    // reached EOF.
                    break;
                }

                // Each chunk is escaped as a string before it is written.
                String s = new String(buf, 0, nRead);
                // escapeXML works one character at a time, so splitting the CLOB into
                // 8192-character chunks cannot break an escape sequence.
                out.write(escapeXML(s));
            }
        }
        out.write("]]></Clob>\n");
    }


    /**
     * Writes the rows of a result set to an XML stream.
     *
     * @param out output stream
     * @param rs Result set
     * @param table table information
     */
    static public void toXML(Writer out, ResultSet rs, XMLTable table)
            throws CMSException, SQLException, IOException {
        int nCol;
        boolean anyLOBs = false;

        ResultSetMetaData md = rs.getMetaData();
        nCol = md.getColumnCount();

        XMLColumn[] column = table.getAllColumns();
        // A column count mismatch throws before anything is written to out.
        if (column.length != nCol) {
            MsgObject mo = SDaoMsg.getMsgObject("15", table.getFullName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                CLASS_NAME, mo);
        }

        // Column names go with the data
        genColumnsElement(out, column);

        // NOW WRITE EACH ROW
        while (rs.next()) {
            out.write("\t\t<row>\n");

            for (int i = 0; i < column.length; ++i) {
                // LOB values never go inside the row. A Null placeholder keeps the column's
                // position, so the reader still sees exactly nCol values, and the real value
                // follows in the lobs element.
                if (column[i].isLOB()) {
                    toXML(out, (Object) null, (String) null);
                    anyLOBs = true;
                } else {
                    toXML(out, rs.getObject(i + 1), null);
                }
            }

            out.write("\t\t</row>\n");

            // anyLOBs is set while writing the row and never cleared. So once the table has a LOB
            // column, every row, including this one, is followed by a lobs element.
            if (anyLOBs) {
                out.write("\t\t<lobs>\n");
                for (int i = 0; i < column.length; ++i) {
                    if (column[i].isBLOB()) {
                        java.sql.Blob blob = rs.getBlob(i+1);


                        // wasNull reports on the last getter, so it must come straight after
                        // getBlob with no other column read in between.
                        if (rs.wasNull()) {
                            toXML(out, (Object) null, column[i].getName());
                        } else {
                            toXMLBlob(out, blob, column[i].getName());
                        }
                    } else if (column[i].isCLOB()) {
                        Clob clob = rs.getClob(i+1);
                        if (rs.wasNull()) {
                            toXML(out, (Object) null, column[i].getName());
                        } else {
                            toXMLClob(out, clob, column[i].getName());   
                        }
                    }
                }
                out.write("\t\t</lobs>\n");
            }
        }
    }



    static private void genColumnsElement(Writer out, XMLColumn[] column)
            throws IOException {
        // The count attribute must equal the number of column elements written below, because
        // parseTable allocates and reads exactly that many.
        out.write("\t\t<columns count='");
        out.write(String.valueOf(column.length));
        out.write("'>\n");

        for (int i = 0; i < column.length; ++i) {
            out.write("\t\t\t<column name='");
            out.write(column[i].getName());
            out.write("'/>\n");
        }

        out.write("\t\t</columns>\n");

    }

    static public void toXML(Writer out, ArrayList rowsList, XMLTable table)
            throws CMSException, IOException {
        boolean anyLOBs = false;
        XMLColumn[] column = table.getAllColumns();
        genColumnsElement(out, column);
        Iterator it = rowsList.iterator();
        while (it.hasNext()) {
            XMLRowValues values = (XMLRowValues) it.next();
            out.write("\t\t<row>\n");
            for (int i = 0; i < column.length; i++) {
                if (column[i].isLOB()) {
                    toXML(out, (Object) null, (String) null);
                    anyLOBs = true;
                } else {
                    // Values from the list are looked up by column name, and unlike the ResultSet
                    // version there is no column-count check.
                    toXML(out, values.getValue(column[i].getName()), null);
                }
            }

            out.write("\t\t</row>\n");
            if (anyLOBs) {
                out.write("\t\t<lobs>\n");
                for (int i = 0; i < column.length; i++) {
                    String colName = column[i].getName();
                    if (column[i].isBLOB()) {
                        Object value = values.getValue(colName);
                        if (value == null) {
                            toXML(out, (Object) null, colName);
                        } else {

                            // getValue only decides null versus present here; the length and the
                            // stream come from separate calls on the same values.
                            long len = values.getValueLength(colName);
                            toXMLBlob(out, values.getBLOBStreamValue(colName),
                                    len, colName);
                        }
                    } else if (column[i].isCLOB()) {
                        Object value = values.getValue(colName);
                        if (value == null) {
                            toXML(out, (Object) null, colName);
                        } else {
                            long len = values.getValueLength(colName);
                            toXMLClob(out, values.getCLOBStreamValue(colName),
                                    len, colName);
                        }
                    }
                }
                out.write("\t\t</lobs>\n");
            }
        }
    }




    /**
     * version stays 0 and recId stays null when the root element lacks the version or guid
     * attribute.
     */
    public static class DataSetInfo {
        public ObjectId recId;
        public int version = 0;
    }

    public static class TableInfo {
    	public String tableName;
    	public String[] columnName;
    	public String setIndex;
        public String pathIndex;
    }

    private PullParser mParser;
    private int mNumCol;
    private Reader mContent;

    private String parseString(int version)
            throws CMSException, PullParser.SyntaxException, IOException {
        String result = null;

        // An empty String element leaves the parser on its end tag, so it yields "" rather than
        // null. Only <Null/> gives null.
        if (mParser.isEndTag()) {
            result = "";
        } else {
            // Version 0 returns the content as stored, and version 1 undoes the escaping done by
            // escapeXML. Any other version throws INVALID_PARAMETER.
            switch (version) {
                case 0:
                    result = mParser.parseContent();
                    break;
                    
                case 1:
                    result = unescapeXML(mParser.parseContent(), version);
                    break;
                     
                default: {
                    MsgObject mo = SDaoMsg.getMsgObject("44",
                            new Integer(version));
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                        this, mo);
                }
            }
        }

        return result;
    }

    private Object parseOne(int version)
            throws CMSException, PullParser.SyntaxException, IOException {
        Object result = null;

        mParser.expectStartTag();

        String tag = mParser.getText();

        // Attributes must be read before next() moves the parser off the start tag. A missing
        // length means 0 and a missing type means "".
        int length = 0;
        if (mParser.hasAttribute("length")) {
            length = Integer.valueOf(mParser.getAttribute("length")).intValue();
        }

        String type = "";
        if (mParser.hasAttribute("type")) {
            type = mParser.getAttribute("type");
        }

        mParser.next();

        if (tag.equals("Null")) {
            result = null;
        } else if (tag.equals("BigDecimal")) {
            result = new java.math.BigDecimal(mParser.parseContent());
        } else if (tag.equals("Boolean")) {
            result = Boolean.valueOf(mParser.parseContent());
        } else if (tag.equals("Byte")) {
            result = Byte.valueOf(mParser.parseContent());
        } else if (tag.equals("Date")) {
            result = java.sql.Date.valueOf(mParser.parseContent());
        } else if (tag.equals("Double")) {
            result = Double.valueOf(mParser.parseContent());
        } else if (tag.equals("Float")) {
            result = Float.valueOf(mParser.parseContent());
        } else if (tag.equals("Integer")) {
            result = Integer.valueOf(mParser.parseContent());
        } else if (tag.equals("Long")) {
            result = Long.valueOf(mParser.parseContent());
        } else if (tag.equals("String")) {
            result = parseString(version);
        } else if (tag.equals("Time")) {
            result = java.sql.Time.valueOf(mParser.parseContent());
        } else if (tag.equals("Timestamp")) {
            result = java.sql.Timestamp.valueOf(mParser.parseContent());
        } else if (tag.equals("Array")) {
            if (type.equals("byte")) {
                byte[] array = new byte[length];

                // A zero-length array has no content to decode and yields an empty array.
                if (length > 0) {
                    java.io.StringReader in = null;

                    try {
                        in = new java.io.StringReader(mParser.parseContent());

                        XMLByteDecoder dec = new XMLByteDecoder(in);

                        // The decoder returns 300 when its input is used up.
                        for (int i = 0; i < length; ++i) {
                            int val = dec.getNext();
                            if (val == 300) {
                                throw mParser.getParseException(
                                        "Too few values in array.");
                            } else {
                                array[i] = (byte) val;
                            }
                        }

                        // After exactly length bytes the decoder must be exhausted; surplus data
                        // is a parse error, just as missing data is.
                        if (dec.getNext() != 300) {
                            throw mParser.getParseException(
                                    "Too many values in array.");
                        }
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                }

                result = array;
            } else {
                throw mParser.getParseException("Unsupported array type: " +
                    type);
            }
        } else {
            throw mParser.getParseException("Unknown tag: " + tag);
        }

        // Every value, including Null, ends with its own end tag, which is consumed here so the
        // next call starts at the next value.
        mParser.parseEndTag(tag);

        return result;
    }

    /**
     * Parses the root element of a data set.
     *
     * @param in input stream
     * @return data set information
     */
    public DataSetInfo parseDataSet(Reader in) throws CMSException, IOException {
        DataSetInfo info = new DataSetInfo();
        info.version = 0;
        info.recId = null;

        try {
            // A new parser is created on each call, so parseDataSet must run first. Every later
            // parseTable, parseRow and parseLOB call then works on this input.
            mParser = new PullParser();
            mParser.setInput(in);
            mParser.setMixedContent(false);

            mParser.next();
            mParser.expectStartTag("root");

            if (mParser.hasAttribute("guid")) {
                info.recId = new ObjectId(mParser.getAttribute("guid"));
            }

            if (mParser.hasAttribute("version")) {
                // Integer.decode also accepts hex and octal forms, so "0x1" gives 1. Without the
                // attribute the version stays 0.
                info.version = Integer.decode(mParser.getAttribute("version")).intValue();
            }

            mParser.next();
        } catch (XmlPullParserException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("11", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.UNKNOWN, this, mo);
        } catch (PullParser.SyntaxException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("6", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                mo);
        }

        return info;
    }

    /**
     * Parses the beginning of a table element.
     *
     * @return table information
     */
    public TableInfo parseTable() throws CMSException, IOException {
        try {
            // Returns null without consuming anything when no further table starts here.
            if (!mParser.isStartTag()) {
                return null;
            }

            mParser.expectStartTag("table");
            String tableName = mParser.getAttribute("name");
            String setIndex = mParser.getAttribute("start");
            String pathIndex = mParser.getAttribute("path");

            mParser.next();
            mParser.expectStartTag("columns");

            // Set to a member variable to work properly with parseRow().
            mNumCol = ((Integer) Integer.valueOf(mParser.getAttribute("count"))).intValue();

            mParser.next();

            String[] columnName = new String[mNumCol];

            // Get all columns
            for (int i = 0; i < mNumCol; ++i) {
                mParser.expectStartTag("column");
                String name = mParser.getAttribute("name");
                mParser.next();
                mParser.parseEndTag("column");
                columnName[i] = name;
            }

            mParser.parseEndTag("columns");

            TableInfo result = new TableInfo();
            result.tableName = tableName;
            result.columnName = columnName;
            result.setIndex = setIndex;
            result.pathIndex = pathIndex;

            return result;
        } catch (PullParser.SyntaxException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("6", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                mo);
        }
    }

    /**
     * The version is the one that was read with parseDataSet.
     *
     * @param version Version
     */
    public Object[] parseRow(int version) throws CMSException, IOException {
        try {
            // When the rows of a table are over, the closing table tag is consumed and null marks
            // the end of the table.
            if (!mParser.isStartTag()) {
                mParser.parseEndTag("table");

                return null;
            }

            // Only a row start tag is accepted here, so a lobs element after the previous row must
            // first be consumed by parseLOBs and parseLOB.
            mParser.expectStartTag("row");
            mParser.next();

            Object[] result = new Object[mNumCol];

            for (int i = 0; i < mNumCol; ++i) {
                Object column = parseOne(version);
                result[i] = column;
            }

            mParser.parseEndTag("row");

            return result;
        } catch (PullParser.SyntaxException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("6", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                mo);
        }
    }



    public boolean parseLOBs() throws CMSException, IOException {
        try {
            // Returns false without consuming anything when the next element is not lobs, so the
            // caller can go straight on to parseRow.
            if (!mParser.isStartTag()) {
                return false;
            }
            if (!mParser.getText().equals("lobs")) {
                return false;
            }
            mParser.expectStartTag("lobs");
            mParser.next();
            return true;
        } catch (PullParser.SyntaxException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("6", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                mo);
        }
    }

    /**
     * type is 0 for a Null entry and otherwise java.sql.Types.BLOB or java.sql.Types.CLOB; length
     * is the LENGTH attribute, or 0 for Null.
     */
    public static class LOBInfo {
        public int type;
        public int length;
    }


    public LOBInfo parseLOB() throws CMSException, IOException {
        
        try {
            // At the end of the lobs list the closing tag is consumed and null is returned.
            if (!mParser.isStartTag()) {
                mParser.parseEndTag("lobs");
                return null;
            }
            mParser.expectStartTag();
            String tag = mParser.getText();
            int type = 0;
            int length = 0;
            if (tag.equals("Null")) {
                type = 0;
                length = 0;
            } else if (tag.equals("Blob")) {
                type = java.sql.Types.BLOB;
                // The writer emits lengths as long, but here they must fit in an int; a larger
                // value makes Integer.parseInt throw NumberFormatException.
                length = Integer.parseInt(mParser.getAttribute("length"));
            } else if (tag.equals("Clob")) {
                type = java.sql.Types.CLOB;
                length = Integer.parseInt(mParser.getAttribute("length"));
            } else {
                MsgObject mo = SDaoMsg.getMsgObject("14");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    CLASS_NAME, mo);
            }
            mParser.next();

            // Content is read only for a Blob or Clob with nonzero length, and mContent is
            // assigned nowhere else, so parseClob and parseBlob read the content of the last
            // nonempty LOB. Call them only when the returned length is nonzero.
            if ((type != 0) && (length != 0)) {
                String content = mParser.parseContent();
                mContent = new StringReader(content);
            }
            mParser.parseEndTag(tag);

            LOBInfo result = new LOBInfo();
            result.type = type;
            result.length = length;
            return result;
        } catch (PullParser.SyntaxException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("6", ex.getMessage());
            logger.error(mo, ex);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
                mo);
        }
    }





    public Reader parseClob(int version) throws CMSException {
        // The version is handed to XMLClobReader together with the last stored LOB content.
        return new XMLClobReader(mContent, version);
    }
    public InputStream parseBlob() throws CMSException {
        return new XMLBlobInputStream(mContent);
    }
}
