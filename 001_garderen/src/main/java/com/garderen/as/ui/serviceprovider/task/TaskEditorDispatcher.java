/*
 * Servlet that forwards a request's extra path into the /secure area of the same servlet context.
 * GET and POST both reach dispatchRequest, which rejects a missing or slash-less path, adds the
 * /secure prefix when it is absent, and appends .do when the path has no dot. The finished URL is
 * then checked by isWithinSecureContext before the request is forwarded.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TaskEditorDispatcher
    extends HttpServlet
{
    private static final String SECURE_CONTEXT = "/secure";

    public TaskEditorDispatcher()
    {
        super();
    }

    public void doPost(HttpServletRequest request,
                       HttpServletResponse response)
        throws ServletException, IOException
    {
        dispatchRequest(request, response);
    }

    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
        throws ServletException, IOException
    {
        // GET is handled exactly like POST.
        doPost(request, response);
    }

    private void dispatchRequest(HttpServletRequest request,
                                 HttpServletResponse response)
        throws ServletException, IOException
    {
        String path = request.getPathInfo();
        if(path == null)
        {
        	MsgObject msg = ServiceProviderTaskMsg.getMsgObject(
        			ServiceProviderTaskMsg.TXT_ERR_MSG_NO_PATH_FOUND);
            throw new ServletException(msg.toString());
        }
        // A path without any slash is rejected before a URL is built.
        if(path.indexOf("/", 0) < 0)
        {
        	MsgObject msg = ServiceProviderTaskMsg.getMsgObject(
        			ServiceProviderTaskMsg.TXT_ERR_MSG_BAD_PATH_FOUND);
            throw new ServletException(msg.toString());
        }
        // forward into the secure context, defaulting to a Struts action
        StringBuffer newPath = new StringBuffer();
        if(!path.startsWith(SECURE_CONTEXT))
        {
            newPath.append(SECURE_CONTEXT);
        }
        newPath.append(path);
        // Example: "/task/open" becomes "/secure/task/open.do", while "/secure/page.jsp" stays
        // unchanged. A dot anywhere in the path, even in a directory name, stops the .do suffix.
        if(path.indexOf(".") < 0)
        {
            newPath.append(".do");
        }
        
        String finalURL = newPath.toString();
        // The check runs on the finished URL. Example: "/securex" gets no prefix because it starts
        // with "/secure", becomes "/securex.do", and fails the "/secure/" test.
        if(!isWithinSecureContext(finalURL))
        {
        	MsgObject msg = ServiceProviderTaskMsg.getMsgObject(
        			ServiceProviderTaskMsg.TXT_ERR_MSG_BAD_PATH_FOUND);
            throw new ServletException(msg.toString());
        }
        RequestDispatcher dispatcher =
            getServletContext().getRequestDispatcher(finalURL);
        dispatcher.forward(request, response);
    }

    private static boolean isWithinSecureContext(String url)
    {
        if(!url.startsWith(SECURE_CONTEXT + "/"))
        {
            return false;
        }
        // Splits on both forward and back slashes and cuts ";" parameters off each segment, so
        // "/secure/a/..;x/b" is rejected because "..;x" counts as "..".
        String[] segments = url.split("[/\\\\]");
        for(int i = 0; i < segments.length; i++)
        {
            String segment = segments[i];
            int paramIndex = segment.indexOf(';');
            if(paramIndex >= 0)
            {
                segment = segment.substring(0, paramIndex);
            }
            if("..".equals(segment) || ".".equals(segment))
            {
                return false;
            }
        }
        return true;
    }
}
