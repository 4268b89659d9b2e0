/*
 * Shared state for the column checkbox tags: name is the page attribute that holds the DBColumn,
 * and checkboxName is the prefix that subclasses put before the column name in the form field
 * name.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.ui.common.taglib.VgnTagSupport;

public abstract class VgnAddDBCBaseTag extends VgnTagSupport
{

    protected String name;
    protected String checkboxName;

    public VgnAddDBCBaseTag()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String sName)
    {
        name = sName;
    }

    public String getCheckboxName()
    {
        return checkboxName;
    }

    public void setCheckboxName(String sCheckboxName)
    {
        checkboxName = sCheckboxName;
    }
}
