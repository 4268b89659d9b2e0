/*
 * Renders, for one page-scoped database column, a checkbox that marks it as user-required, with
 * the same attribute lookup and catalog errors as the primary key tag.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.util.MsgObject;

public class VgnAddDBCRequiredTag extends VgnAddDBCBaseTag
{

    private static final String CHECKBOX_NAME = "_required";

    public VgnAddDBCRequiredTag()
    {
        setCheckboxName("_required");
    }

    public int doStartLogic(VgnActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        Object dbcObject = pageContext.getAttribute(name);
        if(dbcObject == null)
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("10");
            throw ApplicationException.getOne(null, this, mo);
        }
        if(!(dbcObject instanceof DBColumn))
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("12");
            throw ApplicationException.getOne(null, this, mo);
        } else
        {
            DBColumn dbcToCheck = (DBColumn)dbcObject;
            doWrite(requiredIndicator(dbcToCheck));
            return 0;
        }
    }

    public String requiredIndicator(DBColumn dbc)
    {
        // Primary keys and non-nullable columns count as required anyway, so they get a checked,
        // disabled box with no name, which a form never submits.
        if(dbc.isPrimaryKey() || !dbc.isNullable())
            return "<input type='checkbox' checked disabled >";
        String checked = " ";
        if(dbc.isUserRequired())
            checked = " checked ";
        // Example: a nullable column TITLE flagged as user-required yields a checked checkbox
        // named _required_TITLE.
        return "<input type='checkbox' name='" + checkboxName + "_" + dbc.getName() + "'" + checked + ">";
    }

    public void release()
    {
        super.release();
        // Resets the prefix so that a reused instance does not keep one set on its last use.
        checkboxName = "_required";
    }
}
