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
 * Stateless helpers for console pages. The id-list methods share one format, spfId<n>=<value>
 * joined by commas, built from the three constants below.
 */
public class UIUtils
{  
  public final static String PARAM_DELIMITER = ",";
  public final static String ID_DELIMITER    = "=";
  public final static String KEY_PREFIX      = "spfId";
  
  /**
   * Parses the set of ids that are separated by "," into an array of ids
   *
   * @param idList set of Ids separated by commas
   * @return array of Ids
   */
  public static String[] parseIds(String idList)
    throws ApplicationException
  {
    // A null list gives null, but an empty string gives a zero-length array.
    if (idList == null)
    {
      return null;
    }
    
    StringTokenizer st      = new StringTokenizer(idList, PARAM_DELIMITER);
    // The array is sized to every token, then cut to the entries whose key matches. For example
    // "spfId1=a,foo=b" gives ["a"].
    int             idLength = st.countTokens();
    String[]        idArray = new String[idLength];
    
    int i = 0;

    while(st.hasMoreTokens())
    {
      String id = st.nextToken();
      // Every entry must contain "=". One entry without it throws message 2, and nothing is
      // returned.
      if (id.indexOf(ID_DELIMITER) == -1)
      {
        throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("2"), null);
      }
      
      // The key must be the prefix followed by at least one character before "=". For
      // "spfId1=abc" or "spfId12=abc" the value is kept, matching any index that makeIdString
      // writes.
      if (id.startsWith(KEY_PREFIX) && id.indexOf(ID_DELIMITER) > KEY_PREFIX.length())
      {
        // The value is everything after the first "=", so "spfId1=a=b" yields "a=b".
        String idValue = id.substring(id.indexOf(ID_DELIMITER) + 1, id.length());
        idArray[i] = idValue;
        i++;
      }
    }

    if (i < idLength)
    {
      String[] trimmed = new String[i];
      System.arraycopy(idArray, 0, trimmed, 0, i);
      idArray = trimmed;
    }

    return idArray;
  }
  

  /**
   * Concatenate a set of ids into a string, separated by commas
   *
   * @param idArray array of Ids
   * @return set of Ids separated by commas
   */
  public static String makeIdString(String[] idArray)
  {
    StringBuffer idStringBuffer = new StringBuffer();
    // An empty array returns this empty string, not null.
    String        idString       = new String();
    
    // We return null in the event there is no list
    if (idArray == null)
    {
      return null;
    }
        
    for (int i=0; i < idArray.length; i++)
    {
      // Keys are numbered from 1. ["a","b"] builds "spfId1=a,spfId2=b," and the trailing comma is
      // cut below.
      idStringBuffer.append(KEY_PREFIX + (i+1) + ID_DELIMITER + idArray[i] + PARAM_DELIMITER);
    }
    
    // Remove the extra , from the last element    
    if (idStringBuffer.length() > 0)
    {
      idString = idStringBuffer.substring(0, (idStringBuffer.length() - 1 )).toString();
    }
        
    return idString;
  }

  /**
   * Removes any non alphanumberic characters from the specified string
   *
   * @param s string to strip non alphanumberic characters from
   * @return string that has been stripped of all non alphanumeric characters
   */
   public static String removeSpecialCharacters(String s)
    throws ApplicationException
  {  
      // Null and empty input both give an empty string, never null.
      int strLength = (s == null) ? 0 : s.length();

    if ((s == null) || (strLength == 0))
    {
      return new String();
    }
    else
    {
      // The input length is an upper bound on the output, so the buffer never grows.
      StringBuffer encodedValue =  new StringBuffer(strLength);

      for (int index = 0; index < strLength; index++)
      {
        char ch = s.charAt(index);
        // Any Unicode letter or digit is kept, not just ASCII. Each UTF-16 unit is tested alone,
        // so surrogate pairs are dropped.
        if (Character.isLetterOrDigit(ch))
        {
          encodedValue.append(ch);
        }
      }

      return encodedValue.toString();
    }
  }

  /**
   * Checks to make sure the specified string is alphanmeric
   *
   * @param   s string to check if alphanmeric
   * @return  true if s is an alphanumberic string, false otherwise
   */
   public static boolean validateAlphanumeric(String s)
        throws ApplicationException
  {
     // Empty or null input counts as not alphanumeric.
     if ((s == null) || (s.length() == 0))
    {
      return false;
    }

    try
    {
      StringReader in = new StringReader(s);
      int           ch;

      while( (ch = in.read()) != -1)
      {
        // Like removeSpecialCharacters, this tests single UTF-16 units, so any surrogate fails.
        if (! Character.isLetterOrDigit((char)ch))
        {
          return false;
        }
      }
    }
    catch(IOException ie)
    {
      // StringReader.read declares IOException, and it is reported as message 9.
      throw ApplicationException.getOne(null,null, ConsoleMsg.getMsgObject("9"), null);
    }

    return true;
  }


  /**
   * Takes a string that may have any double quotes embedded and escapes them
   * with a backwards slash
   *
   * @param s string to replace double quotes with \"
   * @return   string with double quotes replaced with \" 
   */
  public static String escapeDoubleQuotes(String s)
    throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }
    else
    {
      // Only double quotes change. Backslashes and single quotes pass through, so say "hi" becomes
      // say \"hi\".
      return StringUtil.replace(s, "\"", "\\\"");
    }
  } 
  
  /**
   * Takes a string that may have any quotes (single or double) embedded and escapes them
   *
   * @param s string to replace quotes with \" and \'
   * @return   string with quotes replaced with \" and \'
   */
  public static String escapeAllQuotes(String s) throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }
    else
    {
      // The backslashes added here are not quote characters, so the second pass leaves them alone.
      String rc = StringUtil.replace(s,"\"","\\\"");
      return StringUtil.replace(rc,"'","\\'");
    }
  }

  /**
   * Takes a string that may have any quotes (single or double) embedded and escapes them
   *
   * @param s string to replace quotes with \&#034; and \&#039;
   * @return   string with quotes replaced with \&#034; and \&#039;
   */
  public static String escapeAllQuotesToHtmlEntities(String s) throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }
    else
    {
      // Each quote becomes a backslash plus a numeric entity, so ' becomes \&#039;.
      String rc = StringUtil.replace(s,"\"","\\&#034;");
      return StringUtil.replace(rc,"'","\\&#039;");
    }
  }

  /**
   * Create the relative logical path from the absoute logical
   * path.  If the chroot path is found at the start of the logical
   * path, it is removed from the absolute path.  If the path 
   * doesn't start with the CHROOT, then the absolute path is returned
   *
   * @param projectPath absolute logical path
   * @param mobj managed object holding the chroot information
   * @return relative logical path
   */
  public static String getChrootRelativePath(String projectPath, ManagedObject mobj) 
    throws ApplicationException
  {
    ObjectType     creatorType = mobj.getObjectType();
    ObjectTypeData odata       = creatorType.getData();
    String         chrootPath  = odata.getRootPath();
    
    // A path that does not start with the root path is returned unchanged.
    String relPath = projectPath;
    
    // An exact match returns "/" rather than an empty string.
    if (projectPath.equals(chrootPath))
    {
      // If the logical path and root path are the same
      // then return a single setting
      return "/";
    }
    else if (projectPath.startsWith(chrootPath)
             && (chrootPath.endsWith("/") || projectPath.charAt(chrootPath.length()) == '/'))
    {
      // If the chroot exists at the start of the logical path
      // remove it from the logical path and return it.
      relPath = projectPath.substring(chrootPath.length());
    }
    
    // If the logical path doesn't start with the CHROOT
    // just return the logical path
    return relPath;    
  }
  
  
  /**
   * Retrieve an instance of RequestParameters from the scope
   * 
   * @param pageContext
   * @param reqParamsAttrName
   * @return RequestParameters
   */
  public static RequestParameters getRequestParametersFromPageContext(PageContext pageContext, String reqParamsAttrName)
  {
    RequestParameters requestParameters = null;

    requestParameters =
      (RequestParameters) getObjectFromPageContext(pageContext, reqParamsAttrName);

    // Avoid an NPE in localization when requestParameters is null
    if (requestParameters != null)
    {
      // The locale is reset from the current request on every call, on the object stored in scope.
      requestParameters.setLocale(VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest()));
    }

    return requestParameters;
  }
  
  
  
   /**
   * Retrieves an attribute from scopes, doing lookup in PageScope, 
   * RequestScope and SessionScope, then in the Vignette session
   */
  public static Object getObjectFromPageContext(PageContext pageContext, String attrName)
  {
    Object obj = null; 
    
    // The first non-null value wins in the order page, request, session, then Vignette session, so
    // the narrowest scope shadows the wider ones. The result is null if none has it.
    if (pageContext.getAttribute(attrName, PageContext.PAGE_SCOPE) != null)
    {
      obj = pageContext.getAttribute(attrName, PageContext.PAGE_SCOPE);
    }
    else if (pageContext.getAttribute(attrName, PageContext.REQUEST_SCOPE) != null )
    {
      obj = pageContext.getAttribute(attrName, PageContext.REQUEST_SCOPE);
    }
    else if (pageContext.getAttribute(attrName, PageContext.SESSION_SCOPE) != null )
    {
      obj = pageContext.getAttribute(attrName, PageContext.SESSION_SCOPE);
    }
    
    // Fall back to the Vignette session
    else
    {
      // If there is no Vignette session, obj stays null.
      VgnSession session = VgnSessionMgr.getSession((HttpServletRequest)pageContext.getRequest(), false);
      if (session != null)
      {
        obj = session.getAttribute(attrName);
      }
    }
    
    return obj;
  }
  
  
  /**
   * Removes from the scope the attribute with the specified attributeName
   */
  public static void removeObjectFromPageContextAndSession(PageContext pageContext, String attrName)
  {
    // Null or blank names are ignored.
    if (attrName == null || attrName.trim().length() == 0)
    {
      return;
    }

    // Every scope is cleared so that getObjectFromPageContext cannot fall through to a copy in a
    // wider scope.
    pageContext.removeAttribute(attrName, PageContext.PAGE_SCOPE);
    pageContext.removeAttribute(attrName, PageContext.REQUEST_SCOPE);
    pageContext.removeAttribute(attrName, PageContext.SESSION_SCOPE);

    // Also remove it from the Vignette session
    VgnSession session = VgnSessionMgr.getSession((HttpServletRequest)pageContext.getRequest(), false);

    if (session != null)
    {
      session.removeAttribute(attrName);
    }
  }
  
  /**
   * Takes a string that may have any double quotes embedded and escapes them as a Html entity
   *
   * @param s string to replace double quotes with &#034;
   * @return   string with double quotes replaced with &#034; 
   */
  public static String escapeDoubleQuotesToHtmlEntities(String s) throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }
    else
    {
      // No backslash is added here, unlike escapeAllQuotesToHtmlEntities.
      return StringUtil.replace(s, "\"", "&#034;");
    }
  } 
  
  public static String convertDoubleQuotesToHtmlEntities(String s) throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }

    // Unlike escapeDoubleQuotesToHtmlEntities, the entity is preceded by a backslash.
    return StringUtil.replace(s, "\"", "\\&#034;");
  }
  
  public static String convertAllQuotesToHtmlEntities(String s) throws ApplicationException
  {
    if ((s == null) || (s.length() == 0))
    {
      return new String();
    }
    else
    {
      // A double quote gets a backslash plus the entity, while a single quote gets the entity
      // alone.
      String rc = StringUtil.replace(s, "\"", "\\&#034;");
      return StringUtil.replace(rc, "'", "&#039;");
    }
  }
  
  // Escapes each quote " and backslash \ with a backslash,
  // for values passed into JavaScript.
  public static String escapeBackSlashAndQuotes(String value)  throws ApplicationException
  {  
    if ((value == null) || (value.length() == 0))
    {
      return new String();
    }
    else
    {
      StringBuffer buf = new StringBuffer();
      // This is a single pass, so added backslashes are never escaped again. a\"b becomes a\\\"b,
      // and single quotes are kept.
      for (int i=0; i < value.length(); i++)
      {
        char c = value.charAt(i);
        if ((c == '\"' ) || (c == '\\' ))
        {
          buf.append('\\');
          buf.append(c);
        }
        else
        {
          buf.append(c);
        }
      }
      return buf.toString();
    }
  }
  
}
