/*
 * Runs XSLT transformations through the JAXP TransformerFactory and turns any failure into an
 * ApplicationException. The string overload reads the XML from a string and the stylesheet from a
 * classpath resource. It passes both to the Source-based overload and returns what that overload
 * wrote into a StringWriter.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.IOUtil;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XSLTUtils {
    /**
     * Builds a new factory and Transformer on each call, so no transformer state is shared between
     * calls; the same Result passed in is returned after it has been written to.
     */
    public static Result transform(Source xml, Source xsl, Result result, Map params) 
        throws ApplicationException {

        try{
            //  Use the TransformerFactory to instantiate a Transformer that will work with
            //  the stylesheet you specify.
             TransformerFactory tFactory = TransformerFactory.newInstance(); 
             Transformer transformer = tFactory.newTransformer(xsl);

            // Clear all parameters from previous runs
            transformer.clearParameters();

                //  Set the value of a <xsl:param> in the stylesheet
            if (params != null) {
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    // Keys and values must be Strings; any other type raises ClassCastException
                    // here, which the catch below wraps like every other failure.
                    String key = (String)it.next();
                    String val = (String)params.get(key);
                    transformer.setParameter(key, val);
                }
            }
            // Do the transform
            transformer.transform(xml, result);
            return result;
        } 
        catch (Exception ex) {
            throw (ApplicationException.getOne(null, null, null, ex));
        }
        
    }
    
    public static String transform(String xml, String xsltResource, HashMap params)
        throws ApplicationException {
        Source src_xml, src_xslt;
        InputStreamReader sr_xslt = null;
        StringWriter sout = new StringWriter();
        StreamResult sres = new StreamResult(sout);
        try {
            StringReader sr_xml = new StringReader(xml);

            // The name resolves relative to this class's package unless it starts with "/"; a
            // missing resource yields null, and the NullPointerException on the next line is
            // wrapped by the catch.
            URL xslResourceURL = XSLTUtils.class.getResource(xsltResource);
            sr_xslt = new 
                InputStreamReader(xslResourceURL.openConnection().getInputStream());
            src_xml = new StreamSource(sr_xml);
            src_xslt = new StreamSource(sr_xslt);
        }
        catch (Exception ex) {
            throw (ApplicationException.getOne(null, null, null, ex));
        }
        // Called outside the try-catch because the overload already wraps its own failures in
        // ApplicationException.
        try {
            transform(src_xml, src_xslt, sres, params);
        } finally {
            // Closes the stylesheet reader even when the transform throws; the string reader holds
            // no external resource.
            IOUtil.closeQuietly(sr_xslt);
        }
        return (sout.toString());
    }
}
