package com.garderen.as.ui.common.property.events;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.util.CustomerMsg;
import com.garderen.util.XMLEscapes;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds submit events and the JavaScript call used by a
 * {@link com.garderen.as.ui.common.WindowControlBean WindowControlBean}
 * to notify the calling window when a property window is submitted.
 */
public class SubmitEventNotifier
  implements ISubmitEventNotifier, Serializable
{
  
  // Members
  private String _spfJSName;
  private String _spfJSArgs;
  private String _spfMask;
  private String _spfCustom;

  /** Reads the spf values from the request parameters, falling back to the request attributes
   * @param request
   */
  public SubmitEventNotifier(HttpServletRequest request)
  {
    _spfCustom =  request.getParameter("spfCustom");
    _spfJSName = request.getParameter("spfJSName");
    _spfJSArgs =  request.getParameter("spfJSArgs");
    _spfMask= request.getParameter("spfMask");
    
    //if not found in the request, check the request attributes
    if(_spfCustom==null||"".equals(_spfCustom)) _spfCustom= (String) request.getAttribute("spfCustom");
    if(_spfJSName ==null||"".equals(_spfJSName)) _spfJSName = (String) request.getAttribute("spfJSName");
    if(_spfJSArgs ==null||"".equals(_spfJSArgs)) _spfJSArgs =  (String) request.getAttribute("spfJSArgs");
    if(_spfMask==null||"".equals(_spfMask) ) _spfMask= (String) request.getAttribute("spfMask");

    //the function name is written into a script call, so it must be a (dotted) identifier
    if(_spfJSName != null && !"".equals(_spfJSName) && !isScriptName(_spfJSName)) _spfJSName = null;
  }

  private static boolean isScriptName(String name)
  {
    boolean atStart = true;
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (c == '.') {
        if (atStart) return false;
        atStart = true;
      } else if (atStart ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) {
        atStart = false;
      } else {
        return false;
      }
    }
    return !atStart;
  }

  public String getMask()
  {
    return _spfMask;
  }
  
  /**
   * @param v The request parameter value
   */
  public void setMask(String v)
  {
    _spfMask = v;
  }

  public String getSpfCustom()
  {
    return  _spfCustom ;
  }

  public void setSpfCustom(String v)
  {
    _spfCustom  = v;
  }

  public String getJSArgs()
  {
    return  _spfJSArgs ;
  }

  public void setJSArgs(String v)
  {
    _spfJSArgs  = v;
  }

  public String getJSName()
  {
    return  _spfJSName ;
  }

  public void setJSName(String v)
  {
    _spfJSName  = v;
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.common.property.events.ISubmitEventNotifier#getSubmitEvent(
   * java.lang.Object, java.lang.String, java.lang.String, boolean)
   */
  public SubmitEvent
    getSubmitEvent(Object baseObject, String objectId, String commandId, boolean isNewObject)
  {
    return new SubmitEvent(baseObject, objectId, commandId, isNewObject,
        _spfJSName , _spfJSArgs, _spfMask);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.common.property.events.ISubmitEventNotifier#dispatchSubmitEvent(com.garderen.as.ui.common.property.events.SubmitEvent)
   */
  public void dispatchSubmitEvent(SubmitEvent s)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    String className = getCustomListener();
    Object listener;
    if (className != null) {
      try {

        Class listenerClass = Class.forName(className, false, SubmitEventNotifier.class.getClassLoader());
        if(ISubmitEventListener.class.isAssignableFrom(listenerClass)) {
          listener = listenerClass.newInstance();
          Method m = listenerClass.getMethod("doPerform", SubmitEvent.class);
          m.invoke(listener, s);
        }

      } catch (ClassNotFoundException e) {
        // do nothing (can't, invoke)
      } catch (IllegalAccessException e) {
          throw ApplicationException.getOne(this, CustomerMsg
            .getMsgObject(e.getMessage()), e );
      } catch (InstantiationException e) {
          throw ApplicationException.getOne(this, CustomerMsg
            .getMsgObject(e.getMessage()), e );
      }  catch (NoSuchMethodException e) {
          throw ApplicationException.getOne(this, CustomerMsg
            .getMsgObject(e.getMessage()), e );
      }  catch (InvocationTargetException e) {
          Throwable cause = e.getCause();
          if (cause instanceof ValidationException) throw (ValidationException) cause;
          if (cause instanceof AuthorizationException) throw (AuthorizationException) cause;
          if (cause instanceof ApplicationException) throw (ApplicationException) cause;
          throw ApplicationException.getOne(this, CustomerMsg
            .getMsgObject(cause != null ? cause.getMessage() : e.getMessage()), e );
      }
    }
  }
/**
 * convert xml to call js
 * @param baseObject
 * @param objectId
 * @param commandId
 * @param isNewObject
 * @param jsName
 * @param paramList
 * @return String jsCall
 * @throws ApplicationException
 */
public String
  getJSCall(Object baseObject,
            String objectId,
            String commandId,
            boolean isNewObject,
            String jsName,
            ArrayList paramList)
    throws ApplicationException
{
  String ret = "";
  // Only for the OK and apply commands

  if ((jsName != null ) &&
        ("doOK".equals(commandId)
        			|| "doApply".equals(commandId))) {

    String datastore_data = getXml(baseObject);

    // This strips the XML header info
    if ((datastore_data != null) && (datastore_data.length() > 0)) {
      datastore_data = datastore_data.substring(
          datastore_data.indexOf("<", 1));
      datastore_data = XMLEscapes.escapeXML(datastore_data,
          255);
    }
    if(paramList==null)
      paramList = new ArrayList();
    //  base object id must always be passed in
    //  isNewObject must always be passed in
    //  base object xml data must always be passed in
    paramList.add(0, Boolean.toString(isNewObject));
    paramList.add(0, datastore_data);
    paramList.add(0, objectId);
    //prepend these args to ensure proper order for the function handling
    ret =  WindowControlBean.buildJSCall(jsName, paramList);
    
  }
  return ret;
}

/** convert object to xml if possible by calling its toXML method;
 * exceptions are printed and an empty string is returned
 * @param baseObject
 * @return String xml for object 
 * @throws ApplicationException
 */
private String getXml(Object baseObject) throws ApplicationException{
  String ret = "";
  try {
    if(baseObject!=null) {
      Class objectClass = baseObject.getClass();
        Method toXml = objectClass.getMethod("toXML");
        Object methRet;
          methRet = toXml.invoke(baseObject);
          if(methRet!=null) 
            ret = methRet.toString();
    }

  } catch (Exception e) {
    e.printStackTrace();
  }
  return ret;

}
private String getCustomListener() {
  String ret = null;
  if (_spfCustom != null) {
    StringTokenizer st = new StringTokenizer(_spfCustom, "^", false);
    if (st.hasMoreTokens()) ret = st.nextToken();
  }
  return ret;
}
  
}
