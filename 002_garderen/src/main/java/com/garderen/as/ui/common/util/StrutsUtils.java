/*
 * Static helpers for Struts actions that copy error entries between ActionErrors objects, copy an
 * ActionMapping together with its named forwards, and fill a bean's properties from an HTTP
 * request. The populate path first decides whether the request is a multipart POST. If it is, it
 * builds a MultipartRequestHandler, attaches it to the bean and reads names and values from the
 * parsed elements; otherwise it reads ordinary request parameters. In both cases the names are
 * filtered and trimmed by an optional prefix and suffix before BeanUtils sets the matching
 * properties. The class keeps no state besides its logger.
 */
package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServletWrapper;
import org.apache.struts.upload.MultipartRequestHandler;

public class StrutsUtils {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(StrutsUtils.class.getName());
    
    /**
     * Copies every error of src into dest under the same property key, so a key present in both
     * ends up holding the errors of both. Entries are added, not replaced, so merging the same src
     * twice adds each error twice; a null src does nothing.
     */
    public static void mergeErrors(ActionErrors dest, ActionErrors src)
    {
        if (src == null)
            return;
        if (dest == null)
            dest = new ActionErrors();
        for (Iterator it = src.properties(); it.hasNext();)
        {
            String prop = (String)it.next();
            for (Iterator sit = src.get(prop); sit.hasNext();)
            {
                ActionError err = (ActionError)sit.next();
                dest.add(prop, err);
            }
        }
    }
    
    /**
     * Builds a new ActionMapping by copying bean properties with BeanUtils, then adds each forward
     * in a separate loop over the names from findForwards. Reflection failures are logged at debug
     * level and yield null, so callers must check the result.
     */
    public static ActionMapping cloneMapping(ActionMapping orig) {
        try
        {
            ActionMapping dest = new ActionMapping();
            BeanUtils.copyProperties(dest, orig);
            String[] forwards = orig.findForwards();
            for (int i = 0; i < forwards.length; i++)
            {
                ActionForward fw = orig.findForward(forwards[i]);
                dest.addForward(fw);
            }
            return dest;
        }
        catch (InvocationTargetException ex)
        {
            log.debug("Could not clone mapping " + ex.getMessage());
            return null;
        }
        catch (IllegalAccessException ex)
        {
            log.debug("Could not clone mapping " + ex.getMessage());
            return null;
        }
    }
    
    
    /**
     * Only ActionForm and PropertySheet beans can take a multipart request; any other bean type
     * gets a ServletException there, though it can still be filled from a non-multipart request. A
     * null prefix or suffix means no filtering on that end. Any exception from BeanUtils.populate
     * is rethrown wrapped in ServletException.
     */
    public static void populate(Object bean, String prefix, String suffix,
                         HttpServletRequest request) throws ServletException {

        HashMap properties = new HashMap();
        Enumeration names = null;
        Hashtable multipartElements = null;
        boolean isMultipart = false;
        
        // Multipart handling needs both a multipart/form-data content type and a POST, so a
        // multipart GET falls through to ordinary parameters.
        String contentType = request.getContentType();
        String method = request.getMethod();
        // Create a multipart request wrapper if appropriate
        if ((contentType != null) &&
                (contentType.startsWith("multipart/form-data")) &&
                (method.equalsIgnoreCase("POST"))) {
          
            isMultipart = true;
            MultipartRequestHandler multipart = null;
            ActionServletWrapper servlet;
            
            // The servlet wrapper supplies both the logging target and the global multipart
            // handler class name used below.
            if (bean instanceof ActionForm)
                servlet = ((ActionForm)bean).getServletWrapper();
            else if (bean instanceof PropertySheet)
                servlet = ((PropertySheet)bean).getServletWrapper();
            else
            {
                MsgObject mo = UtilMsg.getMsgObject(UtilMsg.ERR_BEAN_NOT_OF_RIGHT_TYPE,
                                                              bean.getClass().getName());
                throw new ServletException (mo.localize());
            }
            
            // A handler class for the mapping may be left in this request attribute; it is removed
            // once read, so a later populate call on the same request uses the servlet's global
            // class instead.
            String multipartClass = (String) request.getAttribute("org.apache.struts.action.mapping.multipartclass");
            request.removeAttribute("org.apache.struts.action.mapping.multipartclass");

            // If this class cannot be loaded or instantiated, the failure is only logged through
            // the servlet and multipart stays null, which sends control to the global class below.
            if (multipartClass != null) {
                try {
                    Class multipartClassInstance = Class.forName(multipartClass);
                    multipart = (MultipartRequestHandler) multipartClassInstance.newInstance();
                }
                catch (ClassNotFoundException cnfe) {
                	servlet.log("MultipartRequestHandler class \"" + multipartClass + 
                                      "\" in mapping class not found, "                                                     
                                      + "defaulting to global multipart class");
                }
                catch (InstantiationException ie) {
                    servlet.log("InstantiaionException when instantiating "
                          					+ "MultipartRequestHandler \"" + multipartClass 
                          					+ "\", "
                          					+ "defaulting to global multipart class, "
                          					+ "exception: " + ie.getMessage());
                }
                catch (IllegalAccessException iae) {
                    servlet.log("IllegalAccessException when instantiating "
                                      + "MultipartRequestHandler \"" + multipartClass 
                                      + "\", "
                                      + "defaulting to global multipart class, "
                                      + "exception: " + iae.getMessage());
                }
            }

            // The global class is the last option, so any failure to load or instantiate it ends
            // population with a ServletException whose localized message names the class and the
            // cause.
            if (multipart == null) {
                try {
                    Class multipartClassInstance
                            = Class.forName(servlet.getMultipartClass());
                    multipart = (MultipartRequestHandler)
                                multipartClassInstance.newInstance();
                }
                catch (ClassNotFoundException cnfe) {
                    MsgObject mo = UtilMsg.getMsgObject(UtilMsg.ERR_CANNOT_FIND_MULTPPART_CLASS,
                                                    servlet.getMultipartClass(), cnfe.getMessage());
                       throw new ServletException (mo.localize());
                }
                catch (InstantiationException ie) {
                       MsgObject mo = UtilMsg.getMsgObject(UtilMsg.
                                                    INSTANTIATION_EXCEPTION_WHEN_INSTANTIATE_MULTIPART_CLASS,
                                                    servlet.getMultipartClass(), ie.getMessage());
                    throw new ServletException (mo.localize());
                }
                catch (IllegalAccessException iae) {
                       MsgObject mo = UtilMsg.getMsgObject(UtilMsg.ILLEGALACCESS_EXCEPTION_WHEN_INSTANTIATE_MULTPPART_CLASS,
                                                    servlet.getMultipartClass(), iae.getMessage());
                       throw new ServletException (mo.localize());
                }
            }
            // The handler is stored on the bean, tied to the servlet and given the current mapping
            // before handleRequest parses the body; after that getAllElements holds the parsed
            // fields keyed by name.
            if (bean instanceof ActionForm)
                ((ActionForm)bean).setMultipartRequestHandler(multipart);
            else if (bean instanceof PropertySheet)
                ((PropertySheet)bean).setMultipartRequestHandler(multipart);
            
            servlet.setServletFor(multipart);
            
            multipart.setMapping((ActionMapping)
                                request.getAttribute("org.apache.struts.action.mapping.instance"));
            multipart.handleRequest(request);

            multipartElements = multipart.getAllElements();
            names = multipartElements.keys();
        }

        if (!isMultipart) {
            names = request.getParameterNames();
        }

        // A name is kept only if it starts with prefix and ends with suffix, and the property name
        // is what remains after removing both. With prefix "user." and suffix ".x", the name
        // "user.email.x" becomes property "email", while "email.x" is skipped.
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();

            String stripped = name;
            if (prefix != null) {
                if (!stripped.startsWith(prefix)) {
                    continue;
                }
                stripped = stripped.substring(prefix.length());
            }
            if (suffix != null) {
                if (!stripped.endsWith(suffix)) {
                    continue;
                }
                stripped = stripped.substring(0, stripped.length() -
                                              suffix.length());
            }

            // Multipart values are looked up in the parsed element table under the untrimmed name;
            // plain requests supply the full String array of values, so repeated parameters reach
            // BeanUtils together.
            if (isMultipart) {
                properties.put(stripped, multipartElements.get(name));
            } else {
                properties.put(stripped, request.getParameterValues(name));
            }
        }

        try {
            BeanUtils.populate(bean, properties);
        } catch (Exception e) {
            throw new ServletException(e);
        }

    }

    /** 
    * Calls populate(bean, null, null, request); 
    **/
    public static void populate(Object bean,
                        HttpServletRequest request) throws ServletException {
       populate(bean, null, null, request);
    }
}
