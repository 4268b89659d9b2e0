/*
 * Renders, for one database column held in a page attribute, either a key image or a checkbox that
 * marks the column as a user-chosen primary key. doStartLogic fetches the column by the inherited
 * name, throws a catalog error when it is missing or not a DBColumn, and writes the markup built
 * by userPrimaryKey. release restores the defaults that the constructor sets.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.util.MsgObject;

public class VgnAddDBCPrimaryTag extends VgnAddDBCBaseTag
{

    private static final String CHECKBOX_NAME = "_primary_key";
    private static final String IMAGE_NAME = "ui/images/key.gif";
    private String imageName;
    private static final String IMAGE_HEIGHT = "15";
    private String imageHeight;
    private static final String IMAGE_WIDTH = "15";
    private String imageWidth;

    public VgnAddDBCPrimaryTag()
    {
        imageName = "ui/images/key.gif";
        imageHeight = "15";
        imageWidth = "15";
        setCheckboxName("_primary_key");
    }

    public String getImageName()
    {
        return imageName;
    }

    public void setImageName(String sImageName)
    {
        imageName = sImageName;
    }

    public String getImageHeight()
    {
        return imageHeight;
    }

    public void setImageHeight(String sImageHeight)
    {
        imageHeight = sImageHeight;
    }

    public String getImageWidth()
    {
        return imageWidth;
    }

    public void setImageWidth(String sImageWidth)
    {
        imageWidth = sImageWidth;
    }

    public int doStartLogic(VgnActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        // PageContext.getAttribute with one argument looks only in page scope, so the column must
        // be stored there; a null name makes it throw NullPointerException.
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
            doWrite(userPrimaryKey(dbcToCheck));
            return 0;
        }
    }

    public String userPrimaryKey(DBColumn dbc)
    {
        // The checkbox starts disabled and is enabled only when the column's table has no primary
        // key column yet.
        String onDBTable = " disabled ";
        String checked = " ";
        if(!dbc.getDBTable().hasPrimaryKeyCol())
            onDBTable = " ";
        if(dbc.isUserPrimaryKey())
            checked = " checked ";
        // This check comes before nullability, so a real primary key always shows the image, even
        // if it is also flagged as a user primary key.
        if(dbc.isPrimaryKey())
            return "<img src='" + imageName + "' width='" + imageWidth + "' height='" + imageHeight + "' />";
        // Example: a non-null column ID flagged as user primary key, in a table without a key
        // column, gives an enabled, checked checkbox named _primary_key_ID.
        if(!dbc.isNullable())
            return "<input type='checkbox' name='" + checkboxName + "_" + dbc.getName() + "'" + onDBTable + checked + ">";
        else
            return "<input type='checkbox' disabled>";
    }

    public void release()
    {
        super.release();
        // Restores every default from the constructor so that a reused tag instance keeps no value
        // set on its previous use.
        checkboxName = "_primary_key";
        imageName = "ui/images/key.gif";
        imageHeight = "15";
        imageWidth = "15";
    }
}
