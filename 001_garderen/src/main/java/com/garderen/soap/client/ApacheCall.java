/*
 * Adapts an Apache SOAP RPC Call to the ISOAPCall interface: clear() builds a fresh Call, the
 * setters and addParameter fill it in, invoke() sends it and keeps the Response, and the getters
 * read the return value or fault from that Response.
 */
package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;
import com.garderen.util.MsgObject;

import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.Fault;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class ApacheCall implements ISOAPCall {

  /**
   * Stays null until clear() runs, so clear() must come before any setter, addParameter or invoke.
   */
  private Call call_ = null;
  private Response response_ = null;

  // Vital public API:

  public void setTargetName(String target) { call_.setTargetObjectURI(target); } ;
  public void setOpName(String op) { call_.setMethodName(op); };
  public void addParameter(String name, String parm) {
    // Every parameter is sent as a String with SOAP encoding; getParameters creates the Vector on
    // first use.
    getParameters().add(new Parameter(name, String.class, parm, "http://schemas.xmlsoap.org/soap/encoding/"));
  }

  public void clear() {
    call_ = new Call();
    call_.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    // Dropping the old response stops a cleared call from reporting the previous result or fault.
    response_ = null;
  }

  public void invoke(URL url) throws VgnSOAPException {
    try {
      response_ = call_.invoke(url, "");
    } catch (Exception e) {
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_TRANSMISSION_EXCEPTION, e.toString());
      // Any failure becomes a VgnSOAPException carrying only the localized text; response_ keeps
      // its earlier value because the assignment never happens.
      throw new VgnSOAPException(mo.localize());
    }
  }

  public Hashtable getResponseHeaders() {
    if (response_ == null) {
      return null;
    }
    return null;
  }

  public void setRequestHeaders(Hashtable responseHeaders) {
    if (call_ == null) {
      return;
    } else {
    }
  }


  public Object getReturnValue() {
    if (response_ == null) {
      return null;
    }
    Parameter p = response_.getReturnValue();
    if (p == null) {
      return null;
    }
    return p.getValue();
  }

  public boolean bCaughtException() {
    // A SOAP fault is reported here, not as an exception from invoke().
    return (response_ != null && response_.generatedFault());
  }

  public String getExceptionMsg() {
    if (response_ != null) {
      Fault f = response_.getFault();
      if (f != null ) {
        return f.getFaultString();
      } else {
        return "";
      }
    } else {
      return "";
    }
  }

  private Vector getParameters() {
    Vector v = call_.getParams();
    if (v == null) {
      v = new Vector();
      call_.setParams(v);
    }
    return v;
  }
}
