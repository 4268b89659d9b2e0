package com.garderen.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Base for request variables looked up by name. The no-argument constructor leaves varName null.
 */
public abstract class HttpRequestVar implements IHttpRequestVar
{
    /**
     * The servlet request value name.
     */
    protected String varName;

    /**
     * The default constructor.
     */
    protected HttpRequestVar()
    {
    }

    /**
     * Constructs a HttpRequestVar with the name for the servlet variable.
     *
     * The varName scoping is dependant on the subclass implementation.
     */
    protected HttpRequestVar(String name)
    {
        // Null, empty and all-whitespace names are rejected. A valid name is kept untrimmed, so "
        // id " stays " id ".
        if (name == null || name.trim().length() == 0)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("18");
            throw new VgnIllegalArgumentException(mo);
        }
        this.varName = name;
    }

    /**
     * Gets the value of the servlet request variable.
     * 
     * @param request The HTTP servlet request to get the value from.
     * @return The value of this HTTP request variable.
     */
    public abstract String getValue(HttpServletRequest request);
}
