package com.garderen.ext.templating.ui.widget.pfm;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.ui.widget.naming.NamingRelatorXfrmWidget;
import com.garderen.ext.templating.util.SysUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Format list type implementation class. 
 */
public class PageFormatMapXfrmWidget extends NamingRelatorXfrmWidget
{
    /**
     * Various constants.
     */
    public static final String SUPPORTS_RELATION_INSTANCE_ID = "supportsRelationInstanceId";
    
    public static final String EDIT_COMPONENTS_BUTTON_LABEL = "editComponentsLabel";
    
    public static final String EDIT_COMPONENTS_BUTTON_STATUS = "editComponentsStatus";
    
    public static final String PARAM_PAGE_KEY = "pageKey";
    
    public static final String PARAM_ROW_KEY  = "rowKey";
    
    public static final String PARAM_RELATOR_ID = "relatorId";
    
    public static final String PARAM_OVERRIDE_FORMAT_LIST = "overrideFormatList";
    
    public static final String PARAM_CONTENT_TYPE_NAME = "contentTypeName";
    
    /**
     * Get relation instance id method name.
     */
    private static final String GET_RELATION_INSTANCE_METHOD_NAME = "getRelationInstance";

    /**
     * Constructor.
     * 
     * @param add
     *            the stepatrribute
     */
    public PageFormatMapXfrmWidget(AttributeDefinitionData add)
    {
        super(add);
    }

    /**
     * Not supported by this widget.
     * 
     * @param inParams 
     *            Map widget parameters
     * @param inRenderingPolicy
     *            whether the widget is instance of VgnSelect widget or not
     * @param inLocale
     *            Locale the user locale
     * @throws ValidationException user specified
     * @throws AuthorizationException user specified
     * @throws ApplicationException user specified
     */
    @Override
    public void initializeParameters(Map inParams,boolean inRenderingPolicy, Locale inLocale)
            throws ValidationException, AuthorizationException,
            ApplicationException
    {
        // Unlike its parent, this widget sets up no button labels; any call ends in an unchecked
        // exception.
        throw new UnsupportedOperationException("Not Supported");
    }

    /**
     * Searches for the VB request <code>Page</code> object.
     * 
     * @param inRequest - request object
     * @return VB page request parameter
     * @throws ApplicationException - user specified
     * @throws AuthorizationException while authorization to quer on page object
     * hierarchy
     * @throws ValidationException user specified
     */
    public static Page getPageFromRequest(
            HttpServletRequest inRequest)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        Page tmp_channelPage = null;
        inRequest.getParameter(PARAM_PAGE_KEY);
        return tmp_channelPage;
    }

    /**
     * Searches for the format corresponding to the request component.
     * 
     * @param inRequest
     *            the request object
     * @param inChannelPage
     *            VB page object
     * @return Format object
     * @throws ApplicationException -
     *             user specified
     * @throws AuthorizationException
     *             while authorization to query on page object
     * hierarchy
     * @throws ValidationException user specified
     */
    public static Format getRequestedFormatFromPage(
            HttpServletRequest inRequest, Page inChannelPage)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        Format tmp_format = null;
        if (inChannelPage != null)
        {
            String tmp_rowKeyFull = inRequest.getParameter(PARAM_ROW_KEY);
            // Keys of 40 characters or fewer are ignored and yield null, since a key must hold a
            // prefix plus a row part.
            if (tmp_rowKeyFull != null && tmp_rowKeyFull.length() > 40)
            {
                // The prefix is "coe_relator_" + relator id + "_". For example, relator id "7"
                // gives "coe_relator_7_", which is 14 characters, so a 54-character key leaves a
                // 40-character row part.
                String tmp_rowKeyPrefix = "coe_relator_";
                // add relator ID
                tmp_rowKeyPrefix += inRequest.getParameter(PARAM_RELATOR_ID);
                // add separator
                tmp_rowKeyPrefix += '_';
                // The prefix is removed by length only; its characters are never compared with the
                // key.
                String tmp_rowKey = tmp_rowKeyFull.substring(tmp_rowKeyPrefix
                        .length());
                // A 40-character row part is taken as a relation instance id; any other length is
                // read as an index into the page's formats.
                if (tmp_rowKey.length() == 40)
                {
                    AttributedObject ao = null;
                    try
                    {
                        // getRelationInstance(AppObjectId) is found by reflection, so a Page
                        // without it fails here with an ApplicationException rather than returning
                        // null.
                        Method getRIMethod = Page.class.getMethod(
                                GET_RELATION_INSTANCE_METHOD_NAME, new Class[]
                                { AppObjectId.class });
                        ao = (AttributedObject) getRIMethod.invoke(
                                inChannelPage, new Object[]
                                { new AppObjectId(tmp_rowKey) });
                    }
                    catch (InvocationTargetException ite)
                    {
                        // The cause is unwrapped so the ApplicationException carries what
                        // getRelationInstance threw, not the reflective wrapper. This catch must
                        // stay ahead of the general one.
                        throw SysUtil.getApplicationException(
                                inChannelPage, ite.getTargetException());
                    }
                    catch (Exception e)
                    {
                        throw SysUtil.getApplicationException(
                                inChannelPage, e);
                    }
                    // If no relation instance exists for the id, the result stays null.
                    if (ao != null)
                    {
                        tmp_format = new Format(
                                (String) ao.getAttribute(
                                        "FormatName")
                                        .getValue(),
                                        (String) ao.getAttribute(
                                                "TemplateID").getValue());
                    }
                } else
                {
                    Format[] tmp_formats = inChannelPage.getFormats();
                    // A row part that is not an integer makes parseInt throw
                    // NumberFormatException, which is not caught here. Only an index below the
                    // number of formats selects one.
                    int tmp_rowIndex = Integer.parseInt(tmp_rowKey);
                    if (tmp_rowIndex < tmp_formats.length)
                    {
                        tmp_format = tmp_formats[tmp_rowIndex];
                    }
                }
            }
        }
        return tmp_format;
    }
    
}
