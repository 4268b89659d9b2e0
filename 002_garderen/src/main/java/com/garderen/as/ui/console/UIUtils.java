package com.garderen.as.ui.console;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * miscellaneous static utility functions
 */

public class UIUtils {
    /**
     * delimiters used when preparing list of ids to send to methods
     */
    public static final String PARAM_DELIMITER = ",";
    public static final String ID_DELIMITER = "=";
    public static final String KEY_PREFIX = "spfId";

    /**
     * Method name: parseIds
     * 
     * Description: parses list of ids!
     * 
     * Parameters : IN - String idList: string of ids OUT - String[]: an array
     * any exceptions thrown
     */
    public static String[] parseIds(String idList) throws ApplicationException {
        // early exit... no work to do
        if (idList == null)
            return null;

        // Accepts "spfId1=a,spfId2=b" and returns {"a","b"}. StringTokenizer skips empty tokens,
        // so ",," contributes nothing. An empty string gives an empty array.
        StringTokenizer st = new StringTokenizer(idList, PARAM_DELIMITER);
        int idLength = st.countTokens();
        String[] idArray = new String[idLength];
        int i = 0;
        while (st.hasMoreTokens()) {
            // values are separated by ID_DELIMITER
            String id = st.nextToken();
            // Every token must contain "=", otherwise the whole call fails.
            if (id.indexOf(ID_DELIMITER) == -1) {
                throw ApplicationException.getOne(null, null,
                        ConsoleMsg.getMsgObject("2"), null);
            } else {
                // keys are KEY_PREFIX followed by a running number
                String param = id.substring(0, id.indexOf(ID_DELIMITER));
                // Tokens whose key lacks the spfId prefix are skipped.
                if (param.startsWith(KEY_PREFIX)) {
                    // The value is everything after the first "=", so "spfId1=a=b" gives "a=b".
                    String idValue = id
                            .substring(id.indexOf(ID_DELIMITER) + 1, id
                                    .length());

                    idArray[i] = idValue;
                    i++;
                }
            }
        }
        if (i < idLength) {
            String[] trimmed = new String[i];
            System.arraycopy(idArray, 0, trimmed, 0, i);
            idArray = trimmed;
        }
        return idArray;
    }

    /**
     * combines an array of ids into a comma-separated string lists in the
     * format of spfId1=a,spfId2=b, using KEY_PREFIX for the spfId and
     * PARAM_DELIMITER for the commas
     * 
     * @param String
     * []idArray the list of ids
     * @return String the combined string
     */
    public static String makeIdString(String[] idArray) {

        StringBuffer idStringBuffer = new StringBuffer();
        String idString = new String();

        if (idArray == null) {
            return null;
        }
        // Numbering starts at 1: {"a","b"} gives "spfId1=a,spfId2=b". Values must not contain
        // commas, or parseIds will split them. An empty array gives "".
        for (int i = 0; i < idArray.length; i++) {
            idStringBuffer
                    .append(KEY_PREFIX + (i + 1) + ID_DELIMITER + idArray[i]
                            + PARAM_DELIMITER);
        }
        // Drops the trailing comma left by the loop.
        if (idStringBuffer.length() > 0)
            idString = idStringBuffer.substring(0, idStringBuffer.length() - 1)
                    .toString();
        return idString;
    }

	/**
	 * Return a string that has the special characters removed.
	 * 
	 * @param String
	 *            s: the string to encode
	 * @return String: the string with special chars removed
	 */
    public static String removeSpecialCharacters(String s)
            throws ApplicationException {
        if (s == null || s.length() == 0) {
            return new String();
        }

        int strLength = s.length();
        int index = 0;
        char ch;
        StringBuffer encodedValue = new StringBuffer(strLength);

        while (index < strLength) {
            ch = s.charAt(index);
            // Keeps Unicode letters and digits, not only ASCII: "a-b_1 é" becomes "ab1é".
            if (Character.isLetterOrDigit(ch)) {
                encodedValue.append(ch);
            }
            index++;
        }
        return encodedValue.toString();
    }

    /**
     * checks for invalid text in an entry - only allows letters and digits as
     * input
     * 
     * @param String
     *            the input
     * @return boolean true if the input is non-empty and contains only letters
     *         and digits, false otherwise
     * @exception ApplicationException
     */
    public static boolean validateAlphanumeric(String s)
            throws ApplicationException {
        if (s == null || s.length() == 0) {
            return false;
        }
        try {
            int ch;
            StringReader in = new StringReader(s);
            // Each char is tested on its own, so a supplementary character stored as a surrogate
            // pair makes the result false.
            while ((ch = in.read()) != -1) {
                if (!Character.isLetterOrDigit((char) (ch))) {
                    return false;
                }
            }
        } catch (IOException ie) {
            throw ApplicationException.getOne(null, null, ConsoleMsg
                    .getMsgObject("9"), null);
        }
        return true;
    }

    /**
     * escape double quotes in string
     * 
     * @param s -
     *            string
     * @return String - escaped string
     */
    public static String escapeDoubleQuotes(String s)
            throws ApplicationException {
        if (s == null || s.length() == 0) {
            return new String();
        }

        // Backslashes are left as is; escapeBackSlashAndQuotes escapes both.
        return StringUtil.replace(s, "\"", "\\\"");
    }

    /**
     * escape double and single quotes in string
     * 
     * @param s -
     *            string
     * @return String - escaped string
     */
    public static String escapeAllQuotes(String s) throws ApplicationException {

        if (s == null || s.length() == 0) {
            return new String();
        }
        String rc = StringUtil.replace(s, "\"", "\\\"");
        return StringUtil.replace(rc, "\'", "\\'");

    }

    /**
     * escape double and single quotes in string
     * 
     * @param s -
     *            string
     * @return String - escaped string
     */
    public static String escapeAllQuotesToHtmlEntities (String s)
                throws ApplicationException {

        if (s == null || s.length() == 0) {
            return new String();
        }
        String rc = StringUtil.replace (s, "\"", "\\&#034;");
        		         
        return StringUtil.replace (rc, "\'", "\\&#039;");
    }
    
    
    /**
     * get a path relative to the object type's root path; returns "/" when
     * the path equals the root path and the path unchanged when it does not
     * start with it
     * 
     * @param projectPath
     * @param mobj
     * @return String - the relative path
     * @see ManagedObject
     */
    public static String getChrootRelativePath(String projectPath, ManagedObject mobj)
        throws ApplicationException {

        ObjectType creatorType = mobj.getObjectType();
        ObjectTypeData odata = creatorType.getData();
        String chrootPath = odata.getRootPath();
        String relPath = projectPath;

        // With root "/sites/a", the path "/sites/a/b" gives "/b" and "/sites/a" itself gives "/".
        if (projectPath.equals(chrootPath))  
        {
                return("/");
        }
        else if (projectPath.startsWith(chrootPath))
        {
            relPath = projectPath.substring(chrootPath.length()) ;
        } 
        return relPath;
    }

    public static RequestParameters getRequestParametersFromPageContext(
            PageContext pageContext, String reqParamsAttrName) {
        RequestParameters requestParameters = (RequestParameters) getObjectFromPageContext(
                pageContext, reqParamsAttrName);

        if (requestParameters != null) {
            // Overwrites the locale on the stored attribute object itself with the current
            // request's locale on every call.
            requestParameters.setLocale(VgnLocale
                    .getLocale(((HttpServletRequest) pageContext.getRequest())));
        }
        return requestParameters;
    }

    public static Object getObjectFromPageContext(PageContext pageContext, String attrName) {
        Object obj = null;
        
        // Lookup order is page, request, HTTP session, then the VgnSession. The first non-null
        // value wins, and null is returned when none has it.
        if (pageContext.getAttribute(attrName, PageContext.PAGE_SCOPE) != null) {
            obj = pageContext.getAttribute(attrName, PageContext.PAGE_SCOPE);
        } else if (pageContext.getAttribute(attrName,
                PageContext.REQUEST_SCOPE) != null) {
            obj = pageContext.getAttribute(attrName, PageContext.REQUEST_SCOPE);
        } else if (pageContext.getAttribute(attrName,
                PageContext.SESSION_SCOPE) != null) {
            obj = pageContext.getAttribute(attrName, PageContext.SESSION_SCOPE);
        } else {
            //try to get from session if present
            VgnSession session = VgnSessionMgr.getSession ((HttpServletRequest) pageContext.getRequest(),false);
            if (session != null) {
                obj = session.getAttribute (attrName);
            }
        }

        return obj;
    }
    
    /**
     * escape double quotes  to HTML entities in string
     * 
     * @param s -
     *            string
     * @return String - escaped string
     */
    public static String escapeDoubleQuotesToHtmlEntities(String s)
            throws ApplicationException {
        if (s == null || s.length() == 0) {
            return new String();
        }

        return StringUtil.replace(s, "\"", "&#034;");
    }

     /**
     * convert double quotes  to HTML entities in string
     * 
     * @param s -
     *            string
     * @return String - converted string
     */
    public static String convertDoubleQuotesToHtmlEntities(String s)
            throws ApplicationException {
        if (s == null || s.length() == 0) {
            return new String();
        }

        return StringUtil.replace(s, "\"", "\\&#034;");
    }

 /**
     * convert double and single quotes to HTML entities in string
     * 
     * @param s -
     *            string
     * @return String - converted string
     */
    public static String convertAllQuotesToHtmlEntities (String s)
                throws ApplicationException {

        if (s == null || s.length() == 0) {
            return new String();
        }
        String rc = StringUtil.replace (s, "\"", "\\&#034;");
        		         
        return StringUtil.replace (rc, "\'", "&#039;");
    }
  public static String escapeBackSlashAndQuotes(String value) throws ApplicationException
    {
        if ((value == null)||(value.length() == 0))
            return new String();
            
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < value.length(); i++)
        {
            // A single pass, so inserted backslashes are never escaped again: a\"b becomes a\\\"b.
            char c = value.charAt(i);
            if ((c == '"')||(c == '\\'))
                buf.append('\\').append(c);
            else
                buf.append(c);
        }
        return buf.toString();
    }
}
