/*
 * Writes the console stylesheet into the page. In inline mode it fetches the CSS over HTTP from
 * the configured host and port and copies it line by line into a style element. Otherwise it
 * writes a link element pointing at the same path. This doStartTag replaces VgnTagSupport's, so
 * the errorsName handling does not apply here.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.ConfigAccessUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.servlet.jsp.JspException;

public class VgnStyleSheetTag extends VgnTagSupport {

  private static ContextLogger log = LoggingManager.getContextLogger(VgnStyleSheetTag.class.getName());

  private boolean _inline = false;
  
  public void setInline(boolean inline) {
    _inline = inline;
  }
  
  public boolean getInline() {
    return _inline;
  }
  
  public int doStartTag() throws JspException {

	  String cssPath = null;
	  try {
		  
		  if (_inline) {
			  
			  String host = ConfigUtil.getASComponent().getVMCComponent().getVCMHost();
			  String port = ConfigUtil.getASComponent().getVMCComponent().getVCMPort();
			  cssPath = ConfigAccessUtils.getConsoleCSS();
			  
			  String cssUrl = "http://" + host + ":" + port + cssPath;
			  URL url = new URL(cssUrl);
			  InputStream is =  url.openStream();
			  try {
	          BufferedReader br = new BufferedReader(new InputStreamReader(is));
	          // The opening style tag is written only after openStream succeeds, so a failed fetch
	          // leaves no partial element.
	          doWrite("<style>\n");
	          String str;
	          while ((str = br.readLine()) != null) {
	        	  doWrite(str + "\n");
	          }
	          doWrite("</style>");
			  } finally {
				  // The stream is closed even when a write fails partway through.
				  is.close();
			  }
			  
		  } else {		  
			  doWrite("<link href=\"" + ConfigAccessUtils.getConsoleCSS() + "\" rel=\"stylesheet\" type=\"text/css\"></link>");
		  }
	    } catch(FileNotFoundException fnfex ){
	    	// A missing stylesheet is only logged at debug level, and the tag writes nothing.
	    	if (log.isDebugEnabled())
	    		log.debug("css file is not found in the specified path: " + cssPath);
	    }catch(Exception ex) {
	        // Any other failure becomes a JspException that keeps only the message.
	        throw new JspException(ex.getMessage());
	    }
    return SKIP_BODY;
  }
  
}
