package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Adds a new extensible attribute definition to the content type held in
 * the property page.
 */
public class CreateAdHocAttributeCommand extends RefreshCommand
{
    /**
     * Retrieves the contenttype definition and adds a new extensible
     * AttributeDefinitionData to it. Then redisplays the property page on which
     * the user invoked the command.
     * 
     * @see com.garderen.as.ui.common.property.commands.RefreshCommand#handle(
     *      java.lang.String, org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      org.apache.struts.action.ActionErrors)
     */
    public ActionForward handle(
            final String command,
            final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response,
            final ActionErrors errors)
        throws
            AuthorizationException,
            ValidationException,
            ApplicationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Creating a new extensible attribute.");
        }
        final PropertyPage page = (PropertyPage) form;
        
        if (log.isDebugEnabled())
        {
            log.debug("Saving in-memory model");
        }
        // Pending edits are saved first so that attributes the user just added are counted when
        // picking the new name and order. If saving reports errors, nothing is created.
        SaveChangesLogic.validateAndSaveChanges(request, page, errors);
        if (!errors.empty())
        {
            return super.handle(command, mapping, form, request, response, errors);
        }
        
        // Add the widget manager to the page
        if (PropertyUtils.getAttribute(page, "WidgetManager") == null)
        {
            // The widget manager is put on the page only once and reused by later requests.
            PropertyUtils.setAttribute(page, "WidgetManager", VCMWidgetMgr.getInstance());
        }
        
        // Use the ObjectType currently held in the PropertyPage.
        ObjectType ot = (ObjectType)PropertyUtils.getAttribute(page, "vgnASContentType");
        // If the page has no content type, the attribute is added to a new ContentType, which is
        // stored in the page further down.
        if (ot == null)
        {
            // No content type in the page; fall back to a new one.
            ot = new ContentType();
        }
        
        // Use the current in-memory data, which includes attributes not yet saved.
        final ObjectTypeData otd = ot.getData();

        // The new ad hoc attribute must have a unique name and must also
        // be assigned an explicit order so it doesn't end up being an
        // empty value to sort last.
        
        // get user and extensible attributes
        final AttributeType[] attrType = new AttributeType[] {AttributeType.USER, AttributeType.EXTENSIBLE};
        // Both user and extensible definitions feed maxOrder, but only extensibles feed num.
        final AttributeDefinitionData[] addArray = otd.getAllAttributeDefinitions(attrType);
        int num = 0;
        int maxOrder = 0;

        for (int i = 0; i < addArray.length; i++)
        {
            if (addArray[i].isExtensible())
            {
                // Both the name and the bean property name carry an ordinal;
                // they are not interdependent, so take the larger one.
                int maxOrdinal = getExtensibleOrdinal(addArray[i].getName(), "extensible-");
                // The bean prefix goes through the same conversion used for the bean name below,
                // so bean names made by this command parse back to their ordinal.
                final int maxBeanOrdinal = getExtensibleOrdinal(
                    addArray[i].getBeanPropertyName(),
                    ObjectTypeData.convertXmlNameToJavaName("extensible-"));
                if (maxBeanOrdinal > maxOrdinal)
                {
                    maxOrdinal = maxBeanOrdinal;
                }
                // num always ends above every ordinal seen, though not always at max+1. For
                // example, extensible-3 then extensible-5 gives 4, then 6, but in reverse order it
                // gives 6, then 7. Each extensible raises num by at least 1, even when its name
                // yields -1.
                num = maxOrdinal > num
                    ? maxOrdinal
                    : num;
                num++;
            }
            
            // Track the highest value of the order property
            if (addArray[i].getOrdering() > maxOrder)
            {
                maxOrder = addArray[i].getOrdering();
            }
        }
        // the name must be unique and last ordered
        final String attrName = "extensible-" + num;
        final AttributeDefinitionData ead = new AttributeDefinitionData(attrName, AttributeType.EXTENSIBLE);

        // The add attribute will use the simple string widget
        final String wid = "VCMTextWidget";
        ead.setWidgetName(wid);
        ead.setDisplayName(CtmCommandsMsg.getMsgObject(CtmCommandsMsg.TXT_EXTENSIBLE_ATTR_DEFAULT_NAME, new Integer(num)).localize());

        ead.setDataType(DataType.STRING);

        // Places the new attribute after every user and extensible attribute. For example, orders
        // 1, 2, 7 give 8. With no attributes at all, it gets order 1 and the name "extensible-0".
        ead.setOrdering(++maxOrder);

        // extensibles are system level attributes. They are not required to
        // get a value and don't get a summary view. They are not visible by
        // default either.
        ead.setRequired(false);
        ead.setWorkFlowRequired(false);
        ead.setSummary(false);
        ead.setVisible(false);
        ead.setDefaultLabel(false);
        ead.setBeanPropertyName(ObjectTypeData.convertXmlNameToJavaName(attrName));
        
        ead.setGroupSplit(false);
        ead.setFilterable(false);

        try
        {
            // add the new attribute with a newly generated ID
            ead.setId(AppObjectId.generateNew());
            // If adding fails, the error is recorded, but the type is still stored and the page is
            // still redisplayed.
            otd.addExtensibleAttributeDefinition(ead);
        }
        catch (final ApplicationException ae)
        {
            errors.add(ApplicationException.class.getName(),
                new VgnActionError(ae));
        }

        // Redisplay the page on which the new attribute was created
        PropertyUtils.setAttribute(page, "vgnASContentType", ot);
        final ActionForward forward = super.handle(command, mapping, form, request, response, errors);
        if (log.isDebugEnabled())
        {
            log.debug("New extensible attribute created.");
        }
        return forward;
    }
    

    /**
     * Gets the ordinal index of an extensible attribute name.
     * 
     * @param name attribute name or bean property name
     * @param prefix name prefix identifing an extensible (for beans remember
     * internal capitalization is lost; see ObjectTypeData.convertXmlNameToJavaName()
     * for details
     * @return index on success, -1 otherwise
     */    
    private int getExtensibleOrdinal(final String name, final String prefix)
    {
        // Returns -1 for a null name or prefix, a name without the prefix, or a suffix that is not
        // an integer, such as "extensible-" or "extensible-abc".
        int ret = -1;
        
        if (name != null &&
            prefix != null &&
            name.startsWith(prefix))
        {
            try
            {
                ret = Integer.parseInt(name.substring(prefix.length()));
            }
            catch (NumberFormatException nfe)
            {
                // Will eventually return -1
            }
        }
        
        return ret;
    }
    

    // need the static context logger
    private static ContextLogger log = LoggingManager.getContextLogger(
        CreateAdHocAttributeCommand.class.getName());

    
}
