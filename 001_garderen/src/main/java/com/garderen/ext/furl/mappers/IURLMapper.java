package com.garderen.ext.furl.mappers;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.furl.javabean.UrlMapping;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** 
 * All implementations of FURL plugins that generates the mapping between the FURl's
 * content hierarchy to the framework's content hierarchy should implement this interface.
 */

public interface IURLMapper
{

   /**name of the context object passed to the <code>initialize(Map)</code> method that
    * contains the full servlet config object (type <code>ServletConfig</code>).
    */
   public static final String SERVLET_CONFIG = "servletConfig";
   
   /** name of link spec attribute */
   public static final String LINK_SPEC = "linkSpec";
   
   /** name of the request context attribute */
   public static final String REQUEST_CONTEXT = "requestContext";
   
   /** name of the channel attribute */
   public static final String CHANNEL = "channel";
   
   /** name of the URL Generation Type attribute */
   public static final String GENERATE_FULL = "generateFull";
   
   /**
    * initializes the mapper.
    * @param context contains name value pairs for the initialization parameters.
    */
   public void initialize(Map context) throws ApplicationException;


   /**
    * sets the name of the Mapper.
    * 
    * @param name
    */
   public void setName(String name);

   
   /**
    * returns the name of the url mapper plugin
    */
      public String getName();
      
      
   /**
    * returns the UrlMapping for a specified friendly URL.
    * @param url Type String. Must contain the full friendly URL  
    * @return UrlMapping Object.
    */
   public UrlMapping getMapping(String url);


   /**
    * Generates the friendly URL.
    * @param managedObject The managed object for which we need to print the link.
    * @param context tag library context containing name value pairs for tag attributes.
    */   
   public String generateLink(ManagedObject managedObject, Map context) throws ApplicationException;


   /**
    * determines if the mapper will accept the given request and generate a link directed at it
    * 
    * @param request the http request
    * @return a boolean indicating if the request is accepted
    */
   public boolean accept(HttpServletRequest request);

}
