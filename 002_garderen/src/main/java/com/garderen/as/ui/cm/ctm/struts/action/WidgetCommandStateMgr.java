package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.IR.ModelException;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMGUIDWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMGetNextIdWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.wcm.widgets.wcmrelator.WCMBaseRelatorWidget;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class implements the state management in the execution of a 
 * VCMWidgetCommandAction.  The sub command (init, load, apply, ok, cancel, swap or any
 * other) is read from the subCmd request parameter and dispatched to the matching handler,
 * which returns the forward to use.
 */
public class WidgetCommandStateMgr implements Serializable
{
    /**
     * Cache of widgets keyed by widget type, one instance per type, so swapping back to a type
     * returns the same widget with its edits. Emptied by clearState, so init always starts from
     * scratch.
     */
    private Hashtable _widgets = new Hashtable();
    
    /**
     * Selects the entry of _widgets that getWidget returns. After clearState no widget is cached,
     * so getWidget returns null until init or swap runs.
     */
    private String _widgetType;
    
    private AttributeDefinitionData selectedAttribute;

    // Declare a context logger
    static ContextLogger log = LoggingManager.getContextLogger(WidgetCommandStateMgr.class.getName());

    /**
     * Starts with an empty cache and no selected attribute, the same state init resets to.
     */
    public WidgetCommandStateMgr()
    {
        clearState();
        log.debug("created state mgr");
    }

    /**
	* This handles the manual subAction management.
	* @param request  This is the current HTTP request.
	* @param response  This is the current HTTP response.
	* @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
	* @param pageKey  The key of the current page.
	* @return Returns the forward for the next page.
    * @throws VCMWidgetException 
	 */
	public ActionForward updateState (HttpServletRequest request, HttpServletResponse response, ActionMapping mapping, String pageKey) throws VCMWidgetException
	{
        PropertiesDictionary dict = new PropertiesDictionary();
        ActionForward nextPage = null;
        ActionErrors errors = new ActionErrors();
        // Registered under the Struts error key before dispatch, so errors the handlers add later
        // are visible to the forwarded page.
        request.setAttribute("org.apache.struts.action.ERROR", errors);

        dict.setDef(request);
        try
        {
	        String subCmd = dict.getProperty("subCmd");
        
	        // A request without subCmd is treated as init, so it discards any cached widgets.
	        // Matching is case-insensitive for every sub command.
	        if (subCmd == null || subCmd.equalsIgnoreCase("init"))
	        {
	            if (subCmd == null)
	            {
	            	if (log.isDebugEnabled())
                    {
	            		log.debug("before init - subCmd = null");
                    }
	            }
	            else 
	            {
	            	if (log.isDebugEnabled())
	            		log.debug("before init - subCmd = init"); 
	            }
	        	
	            nextPage = handleInitCmd( request, response, dict, mapping, pageKey); 

	            if (log.isDebugEnabled())
	            	log.debug("after init"); 
	        }
	        else if (subCmd.equalsIgnoreCase("load"))
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before load");
	        	
	        	nextPage = handleLoadCmd(request, response, dict, mapping);

	        	if (log.isDebugEnabled())
	        		log.debug("after load");
	        }
	        else if (subCmd.equalsIgnoreCase("apply"))
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before apply");
	        	
                nextPage = handleApplyCmd(request, response, dict, mapping,pageKey,errors);

	        	if (log.isDebugEnabled())
	        		log.debug("after apply");

	        }
	        else if (subCmd.equalsIgnoreCase("ok"))
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before ok");
	        	
                nextPage = handleOkCmd(request, response, dict, mapping,pageKey,errors);

	        	if (log.isDebugEnabled())
	        		log.debug("after ok");
	        }
	        else if (subCmd.equalsIgnoreCase("cancel"))
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before cancel");
	        	
                nextPage = handleCancelCmd(request, response, dict, mapping);

	        	if (log.isDebugEnabled())
	        		log.debug("after cancel");
	        }
	        else if (subCmd.equalsIgnoreCase("swap"))
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before swap");
	        	
                nextPage = handleSwapCmd(request, response, dict, mapping);

	        	if (log.isDebugEnabled())
	        		log.debug("after swap");
	        }
	        else 
	        {
	        	if (log.isDebugEnabled())
	        		log.debug("before unknown");
	        	
                // Any other sub command is handed to the current widget's page service. This needs
                // a widget set up by an earlier init or swap.
                nextPage = handleUnknownCmd(request, response, dict, mapping,pageKey, errors);

	        	if (log.isDebugEnabled())
	        		log.debug("after unknown");
	        }

	        
	        // Published after every sub command, including cancel, so the page and the session
	        // always see the current widget, which may be null.
	        VCMWidget selectedWidget = this.getWidget();

            PropertyUtils.setAttribute(request,pageKey,"SelectedWidget",selectedWidget);

            // store the selected widget in the session under a key unique to the page
            String szKey = PropertyUtils.getUniqueSessionKey(request,pageKey,"SelectedWidget");
            // Passing false does not create a session. A missing session is reported as an invalid
            // session, and the catch below then resets the state.
            VgnSession sess = VgnSessionMgr.getSession(request, false);
            if (sess == null)
            {
                // display a message to the user
                MsgObject errmsg = UiCommonMsg.getMsgObject("43");
                throw new VCMWidgetException(this,ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, errmsg));  
            }
            sess.setAttribute(szKey,selectedWidget);
	        // Null until init has run, so the attribute name and data type are only exposed after
	        // a successful init.
	        if (selectedAttribute != null)
	        {
	            // expose the attribute's name and data type to the widget page
	        	PropertyUtils.setAttribute(request,pageKey, "AttributeName", selectedAttribute.getDisplayName());
	        	if (selectedAttribute.getDataType() != null)
	        		PropertyUtils.setAttribute(request,pageKey, "AttributeDataType", selectedAttribute.getDataType().getDisplayName());
	        }
        }
        catch (VCMWidgetException we)
        {
            // reset the state and the selected widget before rethrowing
        	clearState();
        	// Only VCMWidgetException clears the state. After that the next request needs init
        	// before load, apply or swap can find a widget.
        	PropertyUtils.setAttribute(request,pageKey,"SelectedWidget", null);

            throw we;
        }

        return nextPage;
		
	}
	
    /**
     * Resets the cached widgets, the current widget type and the selected attribute.
     * 
     */
    protected void clearState()
    {
        _widgets.clear();
        _widgetType = "";
        selectedAttribute = null;
    }

 
    protected void setCurrentType(String type)
    {
        _widgetType = type;
    }

    protected String getCurrentType()
    {
        return _widgetType;
    }

    protected VCMWidget getWidget()
    {
        // Hashtable rejects null keys, so a null current type, for example from a swap without
        // WidgetList, makes this throw NullPointerException.
        return (VCMWidget) _widgets.get(getCurrentType());

    }
    
    /**
     * Reuses the cached widget of this type. A widget created here comes only from newWidget and,
     * unlike setupWidget, is not built from the attribute's widget data.
     */
    protected VCMWidget setCurrentWidget(String widgetType) throws VCMWidgetException
    {
        setCurrentType(widgetType);
        
        VCMWidget widget = getWidget();
        if (widget == null)
        {
	        VCMWidgetBuilder _widgetBuilder = new VCMWidgetBuilder();
	        widget =  (VCMWidget) _widgetBuilder.newWidget(widgetType);
	        _widgets.put(widgetType, widget);
        }

        return widget;
    }
    
    private String getCurrentWidgetJSP()
    {
        // Throws NullPointerException when no widget is current.
        return getWidget().getEditorSrc();
    }
    
    /**
     * Handler class for the init opcode.
     * 
     * @param request  This is the current HTTP request.
     * @param response  This is the current HTTP response.
     * @param props  The request properties.
     * @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
     * @param pageKey  The key of the current page.
     * @return Returns 'forward' within the mapping. Mapping in the navigation 
     * @throws VCMWidgetException  if the content type is missing or the widget can't be set up
     */
    private ActionForward handleInitCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping, String pageKey) throws VCMWidgetException
    {
        // start with a clean state
        clearState();
        
        // The content type must already be stored for the page. Without it, init fails with the
        // same message used for widget build errors.
        ObjectType type = (ObjectType) PropertyUtils.getAttribute(request,pageKey,"vgnASContentType");

        if (type == null)
        {
            MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }    
        ObjectTypeData objectType = type.getData();
        String id = props.getProperty("ComponentId");
        selectedAttribute = objectType.getAttributeDefinition(id);
        
        VCMWidgetBuilder _widgetBuilder = new VCMWidgetBuilder();
        VCMWidget widget = setupWidget(selectedAttribute, _widgetBuilder);
        // Cached under the type the widget reports. That can differ from the stored widget name
        // when setupWidget fell back to the preferred type.
        _widgets.put(widget.getType(), widget);
        setCurrentType(widget.getType());

        PropertyUtils.setAttribute(request,pageKey,"ComponentId", id);
        
        return mapping.findForward("Open");
    }
    
    /**
     * Handler class for the load opcode.  Don't do anything other than return the jsp
     * associated with the current widget.
     * 
     * @param request  This is the current HTTP request.
     * @param response  This is the current HTTP response.
     * @param props  The request properties.
     * @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
     * @return Returns 'forward' within the mapping. Mapping in the navigation 
     */
    private ActionForward handleLoadCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping) 
	{        

        return mapping.findForward(getCurrentWidgetJSP());
    }

    /**
     * Handler class for the apply opcode.  Edits the current widget and, if no errors occurred,
     * stores its data in the selected attribute.
     * 
     * @param request  This is the current HTTP request.
     * @param response  This is the current HTTP response.
     * @param props  The request properties.
     * @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
     * @param pageKey  The key of the current page.
     * @param errors  The errors collected for this request.
     * @return Returns 'forward' within the mapping. Mapping in the navigation 
     * @throws VCMWidgetException  if the widget can't be edited or created
     */
    private ActionForward handleApplyCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping, String pageKey, ActionErrors errors) throws VCMWidgetException 
    {        
        VCMWidget widget = getWidget();
        
        // The page service may add errors here. Because errors is created per request, the check
        // below sees only this request's problems.
        editWidget(widget, request, pageKey, errors);

        // only apply the change if no errors have occurred
        if (errors.size() == 0)
        {
            try
            {
                selectedAttribute.setWidgetData(widget.toXML());

                selectedAttribute.setWidgetName(widget.getType());

                // True only for next-id and GUID widgets.
                selectedAttribute.setAutoGen(isAutoGeneratingWidget(widget));

                // The cast to Object lets the instanceof check compile even if
                // WCMBaseRelatorWidget is not a subtype of VCMWidget.
                if (widget instanceof VCMRelatorWidget || (Object) widget instanceof WCMBaseRelatorWidget)
                {
                    // Relator widgets keep their referenced attribute and the parent relation.
                    ;
                }   
                else    // not a relator widget: clear the reference and drop the parent relation
                        // unless another attribute of the relation still uses a relator widget
                {
                    selectedAttribute.setReferencedAttributeDefinitionName(null);
                    
                    // Assumes the attribute's parent is a RelationData. Any other parent throws
                    // ClassCastException.
                    RelationData relation = (RelationData)selectedAttribute.getParentData();
                    AttributeDefinitionData[] attributeDefinitions = relation.getAttributeDefinition();
                    
                    boolean haveRelator = false;
                    
                    // The loop includes the selected attribute itself, whose widget name was just
                    // set to a non-relator type, so it never counts. A widget name that newWidget
                    // can't resolve aborts the apply with VCMWidgetException.
                    for (int i = 0; i < attributeDefinitions.length; ++i)
                    {
                        String widgetName = attributeDefinitions[i].getWidgetName();
                        VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
                        VCMWidget tempWidget = (VCMWidget) widgetBuilder.newWidget(widgetName);
                        
                        if (tempWidget instanceof VCMRelatorWidget || (Object) tempWidget instanceof WCMBaseRelatorWidget)
                        {
                            haveRelator = true;
                            break;
                        }
                    }
                    
                    // The parent relation is cleared only when no attribute of the relation still
                    // uses a relator widget.
                    if (!haveRelator)
                        relation.setParentRelation(null);                    
                }
                
                WindowControlBean.createPropertiesBean(request, true, "refresh");
            }
            // catch ModelException exceptions that are thrown from the selectedAttribute set methods
            catch(ModelException me)
            {
                // Turned into a request error rather than thrown, so ok sees it and keeps the
                // window open.
                MsgObject msg = CtmActionMsg.getMsgObject("4",selectedAttribute.getName());
                errors.add("com.garderen.as.client.exception.ApplicationException",new VgnActionError(msg));
            }
        }
        // Apply always stays on the widget's editor page, whether or not errors occurred.
        return mapping.findForward(getCurrentWidgetJSP());
    }

    /**
     * Handler class for the ok opcode. Needs to call apply, then close the window.
     * 
     * @param request  This is the current HTTP request.
     * @param response  This is the current HTTP response.
     * @param props  The request properties.
     * @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
     * @param pageKey  The key of the current page.
     * @param errors  The errors collected for this request.
     * @return Returns 'forward' within the mapping. Mapping in the navigation
     * @throws VCMWidgetException  if the widget can't be edited or created
     */
    private ActionForward handleOkCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping, String pageKey, ActionErrors errors) throws VCMWidgetException
    {        
        // call apply command
        ActionForward result = handleApplyCmd(request, response, props, mapping, pageKey, errors);

        // set the syncmodel trigger if no errors occurred
        if (errors.size() == 0)
        {
            // Added on top of the refresh trigger that apply already created. On errors, ok
            // returns apply's forward instead of closing.
            WindowControlBean.createPropertiesBean(request, "syncModel");
            
            result = mapping.findForward("windowClose");
        }

        return result;
    }
    
    /**
     * Handler class for the swap opcode. Change the current widget select to the picked widget.
     * 
     * @param request  This is the current HTTP request.
     * @param response  This is the current HTTP response.
     * @param props  The request properties.
     * @param mapping  This is the current context used to handle the navigation for the commands within the JavaBean.
     * @return Returns 'forward' within the mapping. Mapping in the navigation 
     * @throws VCMWidgetException if the specified widget type can't be created
     */
    private ActionForward handleSwapCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping) throws VCMWidgetException
    {        
        String widgetType = props.getProperty("WidgetList");
        // The WidgetList parameter names the widget type. A type seen before in this state reuses
        // its cached, already edited widget.
        setCurrentWidget(widgetType);
        
        return mapping.findForward(getCurrentWidgetJSP());
    }

    private ActionForward handleCancelCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping)
    {
    	// Closes without resetting state, so changes made by an earlier apply stay in the selected
    	// attribute.
    	return mapping.findForward("windowClose");	
    }
    
    /**
	 * Handler class for an unknown opcode.  This handler allows arbitrary opcodes in the 
	 * current widget.
	 * 
	 * @param request
	 *            This is the current HTTP request.
	 * @param response
	 *            This is the current HTTP response.
	 * @param props
	 *            The request properties.
	 * @param mapping
	 *            This is the current context used to handle the navigation for
	 *            the commands within the JavaBean.
	 * @param pageKey
	 *            The key of the current page.
	 * @param errors
	 *            The errors collected for this request.
	 * @return Returns 'forward' within the mapping. Mapping in the navigation
	 * @throws VCMWidgetException
     */
    private ActionForward handleUnknownCmd(HttpServletRequest request, HttpServletResponse response, PropertiesDictionary props, ActionMapping mapping, String pageKey, ActionErrors errors) throws VCMWidgetException
    {
	    editWidget(getWidget(), request, pageKey, errors);
	    
	    return mapping.findForward(getCurrentWidgetJSP());
    }
    
    /**
     * Lets the page service stored for the page, if any, edit the widget.
     * @param widget  The widget to edit.
     * @param request  This is the current HTTP request.
     * @param pageKey  The key of the current page.
     * @param errors  The errors collected for this request.
     * @throws VCMWidgetException  if the page service raises an IREditException
     */
    private void editWidget(VCMWidget widget, HttpServletRequest request, String pageKey, ActionErrors errors) throws VCMWidgetException
    {
        try
        {
            // The page service is optional. Without one, nothing is edited and no errors are
            // added, so apply goes ahead.
            VCMWidgetPageService servicer = (VCMWidgetPageService) PropertyUtils.getAttribute(request,pageKey, "WidgetServiceObject"); 
            
            if (null != servicer)
            {
                servicer.edit(widget, request, errors);
            }
        }
        catch (IREditException ie)
        {
            // Wrapped so updateState's catch resets the state for any edit failure.
            throw new VCMWidgetException(this,ie);
        }
    }

    /**
     * Initialize the widget based on the passed in attribute definition.
     * 
     * @param attributeData The complete attribute definition for the widget we are
     *            loading.
     * @param widgetBuilder The builder used to create the widget.
     * @throws VCMWidgetException if the widget can't be created or built
     *  
     */
    private VCMWidget setupWidget(AttributeDefinitionData attributeData, VCMWidgetBuilder widgetBuilder) 
        throws VCMWidgetException
    {
        String widgetClassName = attributeData.getWidgetName();

        // A missing or blank widget name falls back to the preferred widget type for the
        // attribute's data type.
        if ((widgetClassName == null) || (widgetClassName.trim().length() == 0))
        {
            DataType dt = attributeData.getDataType();

            widgetClassName = IRUtils.getPreferredWidgetType(dt);
        }
        VCMWidget widget = null;

        try
        {
            widget = (VCMWidget) widgetBuilder.newWidget(widgetClassName);
        }
        catch (VCMWidgetException we)
        {
        	if (log.isDebugEnabled())
            {
	        	log.debug("Error configuring widget: " + widgetClassName);
	            log.debug(we.toString());
            }
            DataType dt = attributeData.getDataType();
            widgetClassName = IRUtils.getPreferredWidgetType(dt);
            // Retries once with the preferred type. If that also fails, the exception propagates
            // to the caller.
            widget = (VCMWidget) widgetBuilder.newWidget(widgetClassName);
        }
        
        try
        {
	        // Builds the widget from the attribute's stored widget data. Parse and configuration
	        // failures all report the same message as a missing content type.
	        Document doc = VCMWidgetMgr.getWidgetDataAsDocument(attributeData);
	        widget.build(doc.getDocumentElement());
        }
        catch(IOException ioe)
        {
            if (log.isDebugEnabled())
                log.debug(ioe.toString());
            
        	MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }
        catch(SAXException se)
        {
            if (log.isDebugEnabled())
                log.debug(se.toString());
            
        	MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }
        catch(DOMException de)
        {
            if (log.isDebugEnabled())
                log.debug(de.toString());
            
        	MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }
        catch (javax.xml.parsers.ParserConfigurationException pce)
        {
            if (log.isDebugEnabled())
                log.debug(pce.toString());
            
        	MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }
        catch (VCMFeatureException fe)
        {
            if (log.isDebugEnabled())
                log.debug(fe.toString());
            
        	MsgObject mo = CtmActionMsg.getMsgObject("7");
            throw new VCMWidgetException(this,mo);    	
        }

        return widget;
    }
    
    private boolean isAutoGeneratingWidget(VCMWidget widget)
    {
        boolean result = false;

        if (widget instanceof VCMGetNextIdWidget || widget instanceof VCMGUIDWidget)
        {
            result = true;
        }

        return result;
    }
}
