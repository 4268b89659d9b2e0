/*
 * Backs a Struts property sheet for creating or editing a channel. doInit resets path, then takes
 * one of two routes: for a new object it resolves a parent channel from the spfLP logical path,
 * and for an existing one it loads the channel by id and copies its name, description, order,
 * active flag and parent into the fields. Both routes build the '>'-joined breadcrumb through
 * getExistingPath and rethrow remote and application failures as RuntimeException, which doInit's
 * catch blocks do not handle. validateSubmit runs the name, description and path checks into one
 * ActionErrors.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.channel.struts.form.ServiceProviderChannelFormMsg;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ChannelForm extends BasePropertySheet
	implements ObjectBasedSheet
{

    private String channelName = null;
    private String channelId = null;
    private boolean active = false;
    /**
     * Set from the resolved parent channel during doInit; when no parent is found it keeps its
     * previous value.
     */
    private String parentId = null;
    private String parentName = null; 
    private int orderAsSibling = 0;
    private String layoutId = null;
    private String pageName = null;
    private String description = null;
    /**
     * Breadcrumb string joined with '>'; doInit resets it to "" before rebuilding, because
     * getExistingPath prefixes whatever is already stored here.
     */
    private String path = null;
    
    /**
     * Inclusive limit on the trimmed name length: 75 characters passes, 76 fails.
     */
    private static final int MAX_NAME = 75;
    /**
     * Inclusive limit on the trimmed description length.
     */
    private static final int MAX_DESCRIPTION = 255;
    /**
     * Option values for the active flag, paired by position with the labels from getActiveLabels.
     */
    private static final String TRUE_FALSE_ARRAY[] = {
        "true", "false"
    };

    /**
     * The Class is resolved through class$ and cached in the static field at the end of the class.
     */
    private static final Category log = Category.getInstance(ChannelForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$ChannelForm != null ? ChannelForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$ChannelForm : (ChannelForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$ChannelForm = class$("com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm")));

    /**
     * Joins an optional prefix and the crumbs with '>' and drops the trailing separator. For
     * example, path "A" and crumbs {"B","C"} build "A>B>C>" and return "A>B>C"; a null or empty
     * path with no crumbs returns "". breadCrumbNamePath must not be null, since its length is
     * read first.
     */
    public static String getExistingPath(String path,
            String breadCrumbNamePath[])
    {
        // Initial capacity is 32 characters per crumb; it only sizes the buffer, which still grows
        // as needed.
        StringBuffer existingPath = new StringBuffer(breadCrumbNamePath.length << 5);
        if(path != null && path.length() != 0)
            existingPath.append(path).append('>');
        for(int i = 0; i < breadCrumbNamePath.length; i++)
            existingPath.append(breadCrumbNamePath[i]).append('>');

        // The check avoids substring(0, -1) when nothing was appended.
        if(existingPath.length() > 0)
            return existingPath.substring(0, existingPath.length() - 1);
        else
            return "";
    }
    
    /**
     * Takes the parent channel's CM id as the last '/'-separated token of spfLP. If spfLP is
     * absent, has no tokens, or names a channel that is not found or has no data, parentId,
     * parentName and path are left unchanged.
     */
    private void doCreateAction(HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            String parentChannelId = null;
            String logicalPath = (String) request.getAttribute("spfLP");
           	// A request attribute takes precedence over a request parameter of the same name.
           	if ( null == logicalPath){
           	     logicalPath = request.getParameter("spfLP");
           	}
           	if ( null != logicalPath )
           	   {
           	    // Empty segments are skipped, so "a//b/" yields tokens a and b, and the parent id
           	    // is "b".
           	    StringTokenizer st = new StringTokenizer( logicalPath, "/", false);
           	    ArrayList list = new ArrayList();
           	    
           	   while(st.hasMoreTokens())
           	   	{
           	   	  list.add( st.nextToken());
           	   	}
              // A value made only of separators yields no tokens, so parentChannelId stays null
              // and nothing is looked up.
              if ( list.size() > 0)
           	   	{
           	     parentChannelId = (String) list.get(list.size() - 1);
           	   	}
           	   
          		if(parentChannelId != null)
		        {
		            Channel channelParent = ChannelLogic.findChannelByCMId(parentChannelId);
		            if(channelParent != null) {
		                ChannelData channelParentData = channelParent.getData();
		                
		                if(null != channelParentData)
		                {
		                    this.parentId = parentChannelId; 
		                    this.parentName = channelParentData.getName();
		                    
		                    // Uses the parent's breadcrumb; because doInit set path to "", the
		                    // result holds only the parent's crumbs.
		                    String[] cStr = channelParent.getBreadcrumbNamePath(true);
		                    path = getExistingPath(path, cStr);	
		                }
		            }
		        }
           } 
        }
        catch(ApplicationException ae)
        {
            // Only the message is carried over; as an unchecked exception it passes through
            // doInit's catch blocks to the caller.
            throw new RuntimeException(ae.getMessage());
        }
        catch(RemoteException re)
        {
            // The full stack trace is written only when debug logging is on, because the rethrown
            // exception carries only the message.
            if(log.isDebugEnabled())
            {
                StringWriter s = new StringWriter();
                re.printStackTrace(new PrintWriter(s));
                log.debug(s.toString());
            }
            throw new RuntimeException(re.getMessage());
        }
    }
    
    /**
     * Loads the channel by CM id and copies its data into the form. If no channel is found, no
     * field changes and no page attribute is set.
     */
    private void doUpdateAction(ActionErrors errors, String updateChannelId, PropertyPage page)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            Channel channel = ChannelLogic.findChannelByCMId(updateChannelId);
            ChannelData channelData = null;
            if(channel != null)
            {
                channelData = channel.getData();
                String cStr[] = channel.getBreadcrumbNamePath(true);
                // Here the breadcrumb is the channel's own, not its parent's.
                path = getExistingPath(path, cStr);
                
                channelName = channelData.getName();
                description = channelData.getDescription();
                orderAsSibling = channelData.getOrderAsSibling();
                active = channelData.getActive();
                  
                // Overwrites channelId with the id from the loaded data, so a later doInit on this
                // form looks up the same channel first.
                channelId = channelData.getId().toString();

                ChannelRef parentRef = channelData.getParentChannelRef();

                // Without a parent reference, parentId and parentName keep their previous values.
                if(parentRef != null){
                    Channel parentObj = parentRef.getChannel();
                    ChannelData parentData = parentObj.getData();
                    
                    parentId = (parentData.getId()).toString();
                    parentName = parentData.getName();
                }

                //  Make available to all other pages in this card...
                page.setAttribute("VgnChannel", channel);
            }
        }
        catch(ApplicationException ae)
        {
            throw new RuntimeException(ae.getMessage());
        }
        catch(RemoteException re)
        {
            if(log.isDebugEnabled())
            {
                StringWriter s = new StringWriter();
                re.printStackTrace(new PrintWriter(s));
                log.debug(s.toString());
            }
            throw new RuntimeException(re.getMessage());
        }
    }
    
	/*
	 * Fills the form from the parent channel for a new object,
	 * or from the selected channel for an existing one.
	 */
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
        // Runs outside the try, so checked exceptions from the base initialisation reach the
        // caller instead of becoming ActionErrors.
        super.doInit(mapping, page, request, errors);

		try
		{
            // Without this reset, a form reused across requests would prepend its old breadcrumb
            // to the new one.
            path = "";
            if(page.isNewObject())
            {
                // The object name shown for a new channel is message 4, localised to the request's
                // locale.
                MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(4));
                page.setObjectName(tmp.localize(request.getLocale()));
                doCreateAction(request, errors);
            }
            else
            {
                String tmpId = null;
                String selectedIds[] = (String[]) page.getAttribute("consolePropertyObjectIds");
                String selectedId = (String)page.getAttribute("consolePropertyObjectId");
                       
                // Id precedence: the form's own non-empty channelId, then the first
                // multi-selection id, then the single selection. If none is present, null is
                // passed on to the lookup.
                if(channelId != null && !channelId.equals(""))
                    tmpId = channelId;
                else if(null != selectedIds && selectedIds.length > 0)
                    tmpId = selectedIds[0];
                else if(null != selectedId)
                    tmpId = selectedId;

                doUpdateAction(errors, tmpId, page);
            }
		}
		catch(ApplicationException ae)	{
			// Each checked exception type becomes an ActionErrors entry keyed by its class name,
			// so the page shows it instead of failing.
			errors.add("com.garderen.as.client.exception.ApplicationException", 
			new VgnActionError(ae));
		}
		catch(ValidationException ve)	{
			errors.add("com.garderen.as.client.exception.ValidationException", 
			new VgnActionError(ve));
		}
		catch(AuthorizationException av)	{
			errors.add("com.garderen.as.client.exception.AuthorizationException", 
			new VgnActionError(av));
		}

    
	}  	
    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String aName)
    {
        channelName = aName;
    }

    /**
     * 
     * Validates the ChannelName property of this form.
     * The value of this property is maintained in the channelName
     * property of this object.
     * 
     * @param mapping
     * @param request
     * @param errors
     */
    protected void validateName(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
    {
        // Up to three independent errors can be added: missing or badly sized, forbidden
        // character, and surrounding whitespace.
        String trimmedChannelName = null;
        if(channelName != null) {
            trimmedChannelName = channelName.trim();
        }
        // The null test comes first, so trimmedChannelName is read only when it was set. A name of
        // "   " trims to length 0 and fails here.
        if(channelName == null || trimmedChannelName.length() < 1 || trimmedChannelName.length() > MAX_NAME)
        {
            MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(1));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if(log.isInfoEnabled()) {
                log.debug((new StringBuffer()).append("Channel Name failed validation with error: ")
                        .append(tmp.localize()).toString());
            }
        }

        // Rejects names that contain either character whose code is passed to indexOf, reporting
        // message 5.
        if(channelName != null && ((channelName.indexOf(47) != -1) || channelName.indexOf(92) != -1)) {
            MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(5));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if(log.isInfoEnabled()) {
                log.debug((new StringBuffer()).append("Channel Name failed validation with error: ")
                        .append(tmp.localize()).toString());
            }
        }
        // A name that differs from its trimmed form fails. For example, " abc" has length 4
        // against 3, so " " fails both here and in the length check above.
        if(channelName != null && channelName.length() != trimmedChannelName.length()) {
            MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(6));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if(log.isInfoEnabled()) {
                log.debug((new StringBuffer()).append("Channel Name failed validation with error: ")
                        .append(tmp.localize()).toString());
            }
        }
    }

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String id)
    {
        channelId = id;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String id)
    {
        parentId = id;
    }

    public String getPageName()
    {
        return pageName;
    }

    public void setPageName(String aname)
    {
        pageName = aname;
    }
 
    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String pname)
    {
        parentName = pname;
    }

    public String getLayoutId()
    {
        return layoutId;
    }

    public void setLayoutId(String id)
    {
        layoutId = id;
    }

    public int getOrderAsSibling()
    {
        return orderAsSibling;
    }

    public void setOrderAsSibling(int order)
    {
        orderAsSibling = order;
    }

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean activeflag)
    {
        active = activeflag;
    }

    public String[] getActiveValues()
    {
        return TRUE_FALSE_ARRAY;
    }

    /**
     * Localised with the form's locale, in the same order as TRUE_FALSE_ARRAY.
     */
    public String[] getActiveLabels()
    {
        return (new String[] {
            ServiceProviderSiteMsg.getMsgObject(String.valueOf(79)).localize(getLocale())
            , ServiceProviderSiteMsg.getMsgObject(String.valueOf(80)).localize(getLocale())
        });
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String desc)
    {
        description = desc;
    }

    protected void validateDescription(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
    {
        // Only the upper bound is checked; a null or empty description passes.
        if(description != null && description.trim().length() > MAX_DESCRIPTION)
        {
            MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(3));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if(log.isInfoEnabled())
            {
                log.debug((new StringBuffer()).append("Channel description failed validation with error: ")
                        .append(tmp.localize()).toString());
            }
        }
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String apath)
    {
        path = apath;
    }

    protected void validatePath(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
    {
        // A new channel whose parent could not be resolved keeps path "" from doInit, so it fails
        // here.
        if(path == null || path.trim().length() < 1)
        {
            MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject(String.valueOf(2));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if(log.isInfoEnabled())
            {
                log.debug((new StringBuffer()).append("Channel path failed validation with error: ")
                        .append(tmp.localize()).toString());
            }
        }
    }

    /**
     * The required capabilities depend on code 3 and on whether the inherited _page holds a new
     * object.
     */
    public Capability[] getRequiredCapabilities()
    {
        return CapabilityLogic.buildObjectCapabilities(3, _page.isNewObject());
    }

    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        // All three checks run on a fresh ActionErrors, so every failure is reported together
        // rather than only the first.
        ActionErrors errors = new ActionErrors();
        validateName(mapping, request, errors);
        validateDescription(mapping, request, errors);
        validatePath(mapping, request, errors);

        return errors;
    }

    public Object getObject()
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // Returns a new empty Channel whatever the form's state.
        return new Channel();
    }

    /* static class var init */
    static Class class$(String s)
    {
        // Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError so
        // that static initialisation fails with an Error.
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Null until the logger initialiser first resolves and stores the Class here.
     */
    static Class class$com$vignette$as$ui$serviceprovider$site$struts$form$ChannelForm;
}
