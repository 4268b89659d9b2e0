/*
 * Static helpers for a process console: they get the ProcessWS management bean and its process
 * engine, split slash-separated names, turn numeric type and state codes into labels, and render
 * values, errors and dates as HTML fragments. To get the bean, the code uses the injected local
 * one if present and otherwise looks up the remote one through JNDI. Error rendering relies on the
 * caller: it passes a Collection that keeps growing, each error adds a hidden stack-trace block to
 * it, and the returned +/- links point to that block by an id built from the collection's size.
 * The caller must write out the collected blocks and keep using one collection per page so that
 * the ids stay distinct. The links' onClick handlers call a script function switchErr, which the
 * page must provide.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.IPWSManagement;
import com.garderen.pws.client.processengine.IPWSManagementLocal;
import com.garderen.pws.client.processengine.IPWSManagementRemote;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.utils.HomeLocatorFactory;
import com.garderen.pws.utils.wrap.WrapDataValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJB;
import javax.naming.Context;
import javax.servlet.http.HttpSession;

/**
 * Helper routines for the process console: access to the ProcessWS
 * management bean and HTML formatting of process data.
 */
public class ConsoleHelper
{
  public static String s_url = null;
  @EJB
  private static IPWSManagementLocal pwsManagementLocal;

  /** Returns the injected management bean, or looks up the remote one
   * through JNDI if none was injected.
   */
  public static IPWSManagement getBean(HttpSession session)
  {

    // The injected local bean takes priority; the remote JNDI lookup happens only when injection
    // left the field null.
    Object pwsManagement = pwsManagementLocal;
    try {
      if (pwsManagement == null) {
        Context ctx = getInitialContext();
        pwsManagement = (IPWSManagementRemote) ctx.lookup(IPWSManagementRemote.JNDI);
      }
    }
    catch (Exception e) {
      // A failed lookup is only logged at debug level, so the method returns null and callers have
      // to check for it, as getEngine does.
      s_logCat.debug("Got Exception:",e);
    }
    return (IPWSManagement)pwsManagement;
  }

  protected static Context getInitialContext()
  {
    return HomeLocatorFactory.getServerInitialContext();
  }

  /**
   * Returns IProcessEngine
   */
  public static IProcessEngine getEngine(HttpSession session) throws RemoteException
  {
    IPWSManagement bean = getBean(session);
    // Turns a missing bean into a RemoteException, so callers handle it like any other remote
    // failure.
    if (bean == null)
      throw new RemoteException("ProcessWS management bean is not available");
    return bean.getProcessEngine();
  }

/** return parent folder for a complex process/task/value name
 */
  public static String getFolder(String name)
  {
    // Splits at the last '/'. For example, "a/b/c" gives folder "a/b", and a name with no '/'
    // gives "". A null name throws NullPointerException.
    int sep = name.lastIndexOf('/');
    if (sep >= 0)
      return name.substring(0, sep);
    else
      return "";
  }

/** return simple process/task/value name from complex name by
 *  cutting of parent folder
 */
  public static String getShortName(String name)
  {
    // Uses the same split as getFolder: "a/b/c" gives "c", and a name with no '/' is returned
    // unchanged.
    int sep = name.lastIndexOf('/');
    if (sep >= 0)
      return name.substring(sep + 1);
    else
      return name;
  }

/** return string representation for task type
 */
  public static String getTaskType(int taskType)
  {
    String taskTypeString;
    switch (taskType) {
    // Any code not listed here maps to "&nbsp;", so an HTML table cell is never left empty.
    case 1: taskTypeString = "Process"; break;
    case 2: taskTypeString = "Program"; break;
    case 3: taskTypeString = "Container"; break;
    case 4: taskTypeString = "Loop"; break;
    case 5: taskTypeString = "Empty"; break;
    case 6: taskTypeString = "Loop Iteration"; break;
    case 7: taskTypeString = "Process activity"; break;
    default: taskTypeString = "&nbsp;"; break;
    }
    return taskTypeString;
  }

/** return string representation for task state
 */
  public static String getTaskState(int taskState)
  {
    String taskStateString;
    switch (taskState) {
    // The state codes are not consecutive; values such as 3, 5 and 7 to 9 fall through to the
    // default "&nbsp;".
    case 1: taskStateString = "Inactive"; break;
    case 2: taskStateString = "Ready to Run"; break;
    case 4: taskStateString = "Running"; break;
    case 6: taskStateString = "Completed"; break;
    case 10: taskStateString = "Paused with Error"; break;
    case 11: taskStateString = "Paused"; break;
    case 12: taskStateString = "Dead"; break;
    default: taskStateString = "&nbsp;"; break;
    }
    return taskStateString;
  }

/** return string representation for version state
 */
  public static String getVersionState(int versionState)
  {
    String versionStateString;
    switch (versionState) {
    case 1: versionStateString = "Active"; break;
    case 2: versionStateString = "Inactive"; break;
    case 4: versionStateString = "Retired"; break;
    default: versionStateString = "&nbsp;"; break;
    }
    return versionStateString;
  }

/** return string representation for data type
 */
  public static String getDataType(int dataType)
  {
    String dataTypeString;
    switch (dataType) {
    case 0: dataTypeString = "Scalar"; break;
    case 1: dataTypeString = "List of Data Values"; break;
    case 2: dataTypeString = "Document"; break;
    default: dataTypeString = "&nbsp;"; break;
    }
    return dataTypeString;
  }

/** return string representation for data value
 */
  public static String getDataValueAsHTML(IDataValue value, Collection errors)
  {
    String strValue;
    // A null value becomes "&nbsp;". An error value becomes a toggle link and adds its stack trace
    // to errors. A WrapDataValue shows its string with entities encoded.
    if (value == null)
      strValue = "&nbsp;";
    else if (value.isError()) {
      strValue = getErrorAsHTML("ERROR", value.getException(), errors);
    }
    else if (value instanceof WrapDataValue) {
      WrapDataValue wvalue = (WrapDataValue) value;
      strValue = wvalue.getString();
      if (strValue == null || strValue.length() == 0) {
        strValue = "&nbsp;";
      }
      else {
        if (value.getDataType() == 2) {
        }
        // Encoding stops markup inside a value from being read as HTML by the browser.
        strValue = encodeEntities(strValue);
      }
     }
    else {
      strValue = "Unknown value implementation";
    }

    return strValue;
  }

/** return string representation for error
 */
  public static String getErrorThrowableAsHTML(Throwable throwable, Collection errors)
  {
    if (throwable == null)
      return "&nbsp;";
    else
      return getErrorAsHTML("THROWABLE", throwable, errors);
  }

/** return string representation for error
 */
  private static String getErrorAsHTML(String visibleText, Throwable exception, Collection errors)
  {

    String retVal = "";

    // The sequence number is the collection's size before this call adds to it. Successive calls
    // therefore produce Error0, Error1 and so on, and the ids stay distinct only while one
    // collection is shared across the page.
    int seq = errors.size();
    String plusName = "ErrPlus" + seq;
    String minusName = "ErrMinus" + seq;
    String preName = "Error" + seq;

    // Builds two links: "+" is visible and "-" starts hidden. Each passes its own id, the other
    // link's id and the pre id to switchErr.
    retVal = retVal + getPlusMinus(plusName, minusName, preName, "+", false);

    retVal = retVal + getPlusMinus(minusName, plusName, preName, "-", true);

    retVal = retVal + " " + visibleText;

    // The stack-trace block is not part of the returned string. It is added to errors, and the
    // caller writes it out somewhere else on the page.
    errors.add(getStackTraceAsHTML(exception, preName));

    return retVal;
  }

  private static String getPlusMinus(String plusName, String minusName, String preName, String sign, boolean hide) {
    String retVal = "<a id=\"" + plusName + "\"" +
                    "style=\"font-family: courier; color: red; border-style: solid; border-width: 1px 1px 1px 1px; ";
    if (hide) {
      retVal = retVal + "display: none ";
    }
    retVal = retVal + "\" onClick=\"switchErr(" + plusName + "," + minusName + "," + preName + ")\">" + sign + "</a>";

    return retVal;
  }

  private static String getStackTraceAsHTML(Throwable ex, String preName) {

    String retVal =
                    "<pre id=\"" + preName + "\" style=\"display: none; font-size: 60%; color: red\">";

    // Add stack trace.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, true);
    // Needs a non-null exception; getErrorThrowableAsHTML checks for null before calling.
    ex.printStackTrace(pw);
    retVal = retVal + encodeEntities(sw.toString());
    pw.close();

    retVal = retVal + "</pre>";

    return retVal;
  }

/** return IParameterDef with defined name
 */
  public static IParameterDef getParamDefByName(Collection coll, String name)
  {
    // Walks the collection in order and returns the first definition whose name matches exactly,
    // with case counted; it returns null if none matches.
    Iterator iterator = coll.iterator();
    while (iterator.hasNext()) {
      IParameterDef parameterDef = (IParameterDef) iterator.next();
      if (parameterDef.getName().equals(name)) return parameterDef;
    }
    return null;
  }

  static ContextLogger s_logCat = LoggingManager.getContextLogger(
    ConsoleHelper.class.getName());

  /** Encode XML string replacing characters invalid in XML
   * @param xmlString XML string to encode
   * @return encoded XML string
   */
  public static String encodeEntities(String xmlString)
  {
    int len = xmlString.length();
    // Twice the input length is only the starting capacity. The buffer grows when replacements are
    // longer: "&&" becomes "&amp;&amp;", which is 10 characters.
    StringBuffer sb = new StringBuffer(2 * len);
    for (int i = 0; i < len; i++) {
      char c = xmlString.charAt(i);
      switch (c) {
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '&':
          sb.append("&amp;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          // For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
          sb.append("&apos;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }

/** return localized representation for date and time
 */
  public static String getDateTimeAsHTML(Date date)
  {
    if (date == null) return "&nbsp;";
    // Uses the JVM default locale and time zone, with a SHORT date style and a MEDIUM time style.
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    return df.format(date);
  }

  public static Vector tokenizeClasspath(String classpath) {
    // Null or empty input returns null, not an empty Vector.
    if (classpath==null || classpath.length()==0) {
      return null;
    }

    Vector result = new Vector();
    // Splits only on ';'. StringTokenizer skips empty tokens between separators, but a token made
    // only of spaces trims to "" and is kept. For example, "a.jar; ;b.jar" gives ["a.jar", "",
    // "b.jar"].
    StringTokenizer stringTokenizer = new StringTokenizer(classpath, ";");
    while (stringTokenizer.hasMoreTokens()) {
      String s = stringTokenizer.nextToken().trim();
      result.add(s);
    }
    return result;
  }
}
