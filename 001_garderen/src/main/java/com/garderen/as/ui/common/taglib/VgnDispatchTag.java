package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base of the forward and include tags: dispatches to a path, possibly in another web context,
 * through ContextUtils.dispatch. A forward ends the current page.
 *
 * <pre>
 *      attributes:
 *          -context: the web context of the target (none for the current one)
 *          -path: the path of the target within that context
 * </pre>
 */
public abstract class VgnDispatchTag extends TagSupport
{
    private String context;
    private String path;

    public String getContext()
    {
        return context;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * True to forward, false to include.
     */
    public abstract boolean isForward();

    public int doStartTag() throws JspException
    {
        try
        {
            ContextUtils.dispatch(context, path, pageContext.getServletContext(),
                    (HttpServletRequest) pageContext.getRequest(),
                    (HttpServletResponse) pageContext.getResponse(), isForward(), false);
        }
        catch (IOException e)
        {
            throw new JspException(e.getMessage());
        }
        catch (ServletException e)
        {
            throw new JspException(e.getMessage());
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException
    {
        return isForward() ? SKIP_PAGE : EVAL_PAGE;
    }
}
