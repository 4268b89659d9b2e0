/*
 * Adapts an Apache SOAP RPC Call to ISOAPCall. clear() builds a fresh SOAP-encoded Call and drops
 * the last response, the setters configure it, invoke() sends it and keeps the Response, and the
 * getters read its return value or fault. clear() must run before any setter or invoke, since the
 * Call starts out null.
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

public class ApacheCall implements ISOAPCall
{
    private Call call_ = null;
    private Response response_ = null;

    public void setTargetName(String target)
    {
        call_.setTargetObjectURI(target);
    }

    public void setOpName(String op)
    {
        call_.setMethodName(op);
    }

    public void addParameter(String name, String parm)
    {
        // Each parameter is sent as a SOAP-encoded String, in the order added.
        getParameters().add(new Parameter(name, String.class, parm, "http://schemas.xmlsoap.org/soap/encoding/"));
    }

    public void clear()
    {
        call_ = new Call();
        call_.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        response_ = null;
    }

    public void invoke(URL url) throws VgnSOAPException
    {
        try
        {
            // Sends with an empty SOAPAction; on failure response_ is not assigned, so the
            // previous response stays in place.
            response_ = call_.invoke(url, "");
        }
        catch (Exception e)
        {
            MsgObject mo = CVgnSOAPMsg.getMsgObject("1", e.toString());
            throw new VgnSOAPException(mo.localize());
        }
    }

    public Hashtable getResponseHeaders()
    {

        if (response_ == null)
            return null;

        return null;
    }

    public void setRequestHeaders(Hashtable headers)
    {
        if (call_ == null)
            return;

    }

    public Object getReturnValue()
    {

        if (response_ == null)
            return null;

        Parameter p = response_.getReturnValue();

        if (p == null)
            return null;

        return p.getValue();
    }

    public boolean bCaughtException()
    {
        // False before any invoke and after clear(), since no response is held then.
        return (response_ != null) && (response_.generatedFault());
    }

    public String getExceptionMsg()
    {
        if (response_ != null)
        {
            Fault f = response_.getFault();
            if (f != null)
                return f.getFaultString();
        }

        // Empty string, not null, when there is no response or no fault.
        return "";
    }

    private Vector getParameters()
    {
        Vector v = call_.getParams();

        // Installs an empty Vector when the call has none, so addParameter never sees null.
        if (v == null)
        {
            v = new Vector();
            call_.setParams(v);
        }

        return v;
    }
}
