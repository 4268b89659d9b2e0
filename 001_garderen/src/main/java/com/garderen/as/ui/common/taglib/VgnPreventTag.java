/*
 * Rejects the request when type is "xss" and a checked parameter value contains an opening or
 * closing script tag. Parameters are chosen by prefix match against the comma-separated check
 * list, less any exact names in noCheck. Matching values are lowercased before searching, and a
 * hit throws JspException. The body is never evaluated.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class VgnPreventTag extends TagSupport {
  private static final ContextLogger log = LoggingManager
      .getContextLogger(VgnPreventTag.class);

  // Prevent type
  private String type = new String();

  // list of parameter names to check
  private String check = new String();

  // list of parameter names not to check
  private String noCheck = new String();

  public void setType(String s) {
    type = s;
  }

  public String getType() {
    return type;
  }

  public void setCheck(String s) {
    check = s;
  }

  public String getCheck() {
    return check;
  }

  public void setNoCheck(String s) {
    noCheck = s;
  }

  public String getNoCheck() {
    return noCheck;
  }

  public int doStartTag() throws JspException {
    // get an array of the parameters to examine
    StringTokenizer st = new StringTokenizer(check, ",");
    // countTokens sizes the array, so an empty or comma-only attribute gives zero entries, and
    // then no parameter is checked.
    String[] checkThese = new String[st.countTokens()];
    int ii = 0;
    while (st.hasMoreTokens()) {
      checkThese[ii] = st.nextToken();
      ii++;
    }

    // get an array of the parameters not to examine
    st = new StringTokenizer(noCheck, ",");
    String[] notThese = new String[st.countTokens()];
    ii = 0;
    while (st.hasMoreTokens()) {
      notThese[ii] = st.nextToken();
      ii++;
    }

    // cycle through parameters
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    Enumeration ee = request.getParameterNames();
    while (ee.hasMoreElements()) {
      String paramName = (String) ee.nextElement();
      boolean marked = false;
      int jj;
      for (ii = 0; ii < checkThese.length; ii++) {
        // Prefix match: with check "title", both title and titleAlt are examined. The first
        // matching prefix ends the scan.
        if (paramName.startsWith(checkThese[ii])) {
          marked = true;
          for (jj = 0; jj < notThese.length; jj++) {
            // noCheck exempts exact names only, so with noCheck "titleAlt" the parameter titleAlt2
            // is still checked.
            if (paramName.equals(notThese[jj])) {
              marked = false;
              break;
            }
          }
          break;
        }
      }

      // if a check is due on this parameter, look for damaging content
      if (marked) {
        String[] paramVals = request.getParameterValues(paramName);
        for (int kk = 0; paramVals != null && kk < paramVals.length; kk++) {
          String paramVal = paramVals[kk];
          if (paramVal != null) {
            // Lowercasing makes the search case-insensitive, so <SCRIPT and </Script are caught
            // too.
            paramVal = paramVal.toLowerCase();
            // This is the only test applied, so any other type value lets every parameter pass.
            if (type.equals("xss")
                && ((paramVal.indexOf("<script") > -1) || (paramVal
                    .indexOf("</script") > -1))) {
              if (log.isDebugEnabled()) {
                log.debug("Detected parameter tampering; name: " + paramName
                    + " value: " + paramVal);
              }
              throw new JspException(TaglibMsg.getMsgObject("21").localize());
            }
          }
        }
      }
    }

    return SKIP_BODY;
  }
}
