package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.as.server.pluggable.service.pagewidget.PageWidget;
import com.garderen.as.server.pluggable.service.pagewidget.PageWidgetProvider;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.UnstructuredContentTransformer;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Java bean to represent a Widget Component.
 */
public class WidgetComponent extends ContentComponent {
	private static ContextLogger logger = LoggingManager.getContextLogger(WidgetComponent.class);
	/**
	 * Fixed id of the Widget Component content type; getContentTypeRef builds a fresh reference
	 * from it on every call.
	 */
	private static String appObjID = "6b68acad34fcf410VgnVCM1000009e0a600a____";

	// property names
	public static final String WIDGET_TYPE = "widgetTypeName";
	public static final String RESOLUTION_TYPE = "resolutionType";
	public static final String CONTENT_ITEM_GUID = "contentItemGuid";
	public static final String CUSTOM_ID = "customId";
	public static final String CUSTOM_OPTIONS = "customOptions";
	public static final String SYSTEM_OPTIONS = "systemOptions";
	public static final String PROVIDER_NAME = "providerName";
	/**
	 * Holds the same attribute name as WIDGET_TYPE, so both constants read and write one
	 * attribute.
	 */
	public static final String WIDGET_TYPE_NAME = "widgetTypeName";

	// resolution types select box
	public static final String RESOLUTION_TYPE_DYNAMIC = "D";
	public static final String RESOLUTION_TYPE_STATIC = "S";
	public static final String RESOLUTION_TYPE_CUSTOM = "C";

	// association type select box
	public static final String ASSOCIATION_TYPE_CONTNET_ITME = "Content Item";
	public static final String ASSOCIATION_TYPE_CUSTOM_IDENTIFIER = "Custom Identifier (Advanced)";
	
	// referred itme text box
	public static final String REFERRED_ITME_CONTNET_ITME = "Content Item";
	public static final String REFERRED_ITME_CUSTOM_IDENTIFIER = "Identifier";

	// transformer custom key
	private static final String UC_TRANSFORMER_KEY = "unstructuredContentTransformer";
	
	
	/**
	 * Adhoc reference name for system options and custom options
	 */
	public final static String OPTION_CONTENT_TYPES_REFERENCE_NAME = "OptionContentTypesReference";
	
	/**
	 * returns ContentTypeRef for Widget Component content type.
	 * 
	 * @return ContentTypeRef
	 */
    public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException{
        return new ContentTypeRef(appObjID);
    }
    
	/**
	 * Returns the custom options for widget component.
	 * 
     * @return customOptions
	 */
    public String getCustomOptions() throws ApplicationException {        
        // Stays null when the attribute holds neither a String nor a StreamOpsInputStream, the
        // same result as an absent attribute.
        String customOptions = null;                       
        
        Object attribValue = getAttributeValue(CUSTOM_OPTIONS);
   
        if (attribValue == null) {
            return null;
        }
        else if (attribValue instanceof String) {
        	customOptions = (String)attribValue;
        }
        else if (attribValue instanceof StreamOpsInputStream) {
        	// Long option text can come back as a CLOB stream, so it is read into a String here.
        	customOptions = TemplatingUtil.getStringFromClob((StreamOpsInputStream)attribValue);
        }         
       
        return customOptions;
    }
    
    
    /** 
     * Returns Custom Options content type reference of a widget type available in the
     * service provider.
     * 
     * @return contenttypereference of CustomOptions
     */
    public ContentTypeRef getCustomOptionsContentTypeRef() throws ApplicationException, ValidationException , AuthorizationException {
       
    	//get custom options content type ref
    	ContentTypeRef ret = null;
      	String providerName = getProviderName();
      	String typeName = getWidgetTypeName();
    	
  

    	// Without both a provider name and a widget type name there is no lookup, and null is
    	// returned.
    	if (!StringUtil.isEmpty(providerName) && !StringUtil.isEmpty(typeName)) {
    		PageWidgetProvider<?> pageWidgetProvider = ServiceProviderUtil.getProvider(providerName, PageWidgetProvider.class);
    		ServiceProvider.Service.Type type = pageWidgetProvider.getType(typeName);
    		ret = type.getCustomOptionsContentTypeRef();
    	}
    	return ret;				  
    }
    
    
		
	/**
	 * Returns the custom options content type name.
	 * 
	 * @return the custom options content type name
	 */
	public String getCustomOptionsContentTypeName() throws ApplicationException, ValidationException , AuthorizationException {
		String ret = null;
		ContentTypeRef customOptionsCtRef = getCustomOptionsContentTypeRef();

		// With no custom options content type there is no name, and null is returned.
		if (customOptionsCtRef != null) {
			ObjectType customOptionsCt = ContentUtil.getObjectTypeById(customOptionsCtRef.getId());
			ret = customOptionsCt.getData().getName();
		}
		return ret;
	}
    
    /**
     * Returns System Options content type reference of a widget type available in the service provider.
     * 
     * @return contenttypereference of SystemOptions
     */
    public ContentTypeRef getSystemOptionsContentTypeRef() throws ApplicationException, ValidationException , AuthorizationException {
        ContentTypeRef ret = null;
        String providerName = getProviderName();
       
       	String typeName = getWidgetTypeName();  
		
		// get the System Options content type ref
		if (! StringUtil.isEmpty(providerName) && ! StringUtil.isEmpty(typeName)) {			
			PageWidgetProvider<?> pageWidgetProvider = ServiceProviderUtil.getProvider(providerName, PageWidgetProvider.class);
			ServiceProvider.Service.Type type = pageWidgetProvider.getType(typeName);
			ret = type.getSystemOptionsContentTypeRef();
		}
        return ret;		
    }
    
    
    /**
	 * Returns the ContentInstance of Custom options widget component property.
	 * 
	 * @return ContentInstance
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	@ContentBeanMethod(convert = true)
	public ContentInstance getCustomOptionsInstance() throws ApplicationException, ValidationException,
			AuthorizationException {
		ContentInstance ci = null;
		String customOptions = getCustomOptions();

		// Empty or missing custom options give null, and no transformer is looked up.
		if (!StringUtil.isEmpty(customOptions)) {

			// get Unstructured Content Transformer to use from the attribute
			// widget data metadata
			AttributeDefinitionData add = getAttribute(CUSTOM_OPTIONS).getAttributeDefinition();
			String widgetData = add.getWidgetData();
			// The transformer name lives in the attribute's widget data, for example
			// "<unstructuredContentTransformer>X</unstructuredContentTransformer>" gives "X".
			String transformer = extractValue(widgetData, UC_TRANSFORMER_KEY);

			// create content instance
			UnstructuredContentTransformer ucTransformer = (UnstructuredContentTransformer) TransformerFactory
					.getTransformerInstance(transformer);
			// The options text is wrapped as XML for the custom options content type before it
			// becomes a content instance.
			ci = ucTransformer.getContentInstance(ucTransformer.toXml(getCustomOptionsContentTypeName(), customOptions));
		}
		return ci;
	}
    
    /**
	 * utility method used by getCustomOptionsInstance method
	 * 
	 * @return the text between the start and end tag of the given name
	 */
    private String extractValue(String fragment, String tag) {
        // Both tags must be present, with the start tag before the end tag, and only the first
        // occurrence of each is used. With tag "a" and fragment "x<a>v</a>", the value starts at 1
        // + 3 = 4 and ends at 5, giving "v".
        String startTag = "<"+tag+">";
        String endTag = "</"+tag+">";
        return fragment.substring(fragment.indexOf(startTag)+startTag.length(), fragment.indexOf(endTag));
    }
    
	/**
	 * Returns the provider name associated with the Widget Component.
	 * 
	 * @return the provider name associated with the Widget Component.
	 */
    public String getProviderName() throws ApplicationException{
    	return (String)getAttributeValue(PROVIDER_NAME);
    } 
    
	/**
	 * Returns the widget type name associated with the Widget Component.
	 * 
	 * @return the widget type name associated with the Widget Component.
	 */
    public String getWidgetTypeName() throws ApplicationException{
    	return (String)getAttributeValue(WIDGET_TYPE_NAME);
    } 
    
    /**
	 * Returns the resolution type associated with the Widget Component.
	 * 
	 * @return the resolution type associated with the Widget Component.
	 */
    public String getResolutionType() throws ApplicationException{
    	return (String)getAttributeValue(RESOLUTION_TYPE);
    } 
    
    /**
	 * Returns the custom id associated with the Widget Component.
	 * 
	 * @return the custom id associated with the Widget Component.
	 */
    public String getCustomId() throws ApplicationException{
    	return (String)getAttributeValue(CUSTOM_ID);
    } 
    
    /**
	 * Returns the PageWidgtProvider for this widget Component.
	 * 
	 * @param rc
	 * @return PageWidgetProvider, or null if it could not be obtained
	 */
    @ContentBeanMethod
    public PageWidgetProvider<?> getWidgetProvider(RequestContext rc) {
    	// Any failure, including a missing provider name, is logged and turned into a null return.
    	try{
    		return rc.getProvider(getProviderName(), PageWidgetProvider.class);
    	} catch(Exception e){
    		if (logger.isErrorEnabled()) {
    	        logger.error("Error while returning the widget provider configured for this Widget Component", e);
    	    }
    		return null;
    	}
    }
	
	/**
	 * Returns the Widget output for this widget Component.
	 * 
	 * @param rc
	 * @return String widget Fragment
	 */
    @ContentBeanMethod
    public String getWidgetFragment(RequestContext rc){
    	// Stays empty when the provider creates no widget.
    	String widgetFragment = "";
    	
    	// Set before the try block so the fallback message in the catch block can use whatever
    	// names were read before the failure.
    	String providerName = ""; 
        String widgetTypeName = "";
        
    	try{   
    		
    		providerName = getProviderName();  
            widgetTypeName = getWidgetTypeName();
            PageWidgetProvider<?> widgetProvider = rc.getProvider(providerName, PageWidgetProvider.class);
            
            if (widgetProvider==null) {
            	// Both a missing provider and a missing type throw message 856, which lands in the
            	// catch block below and renders the fallback text instead of the widget.
            	if(logger.isErrorEnabled()){ 
                   logger.error(" The provider selected for the widget component"+providerName+ " is not configured properly.");
                }
            	// the PageWidgetProvider is not configured correctly
            	throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs" , "856"));
            }
            
            PageWidget.Type widgetType = (PageWidget.Type) widgetProvider.getType(widgetTypeName);
            if(logger.isDebugEnabled()){
                logger.debug(" The widget type configured is " +widgetTypeName+"and the widgettype object is "+widgetType);
            }
            
            if (widgetType==null) {
            	// the PageWidget type is not configured correctly for this provider
            	throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs" , "856"));
            }
            
    		// Options come from the provider for this type and are filled in below before the
    		// widget is created.
    		PageWidget.Options options = (PageWidget.Options) widgetProvider.getOptions(widgetType);
    		            
            String resolutionType = getResolutionType();
            String referentId = null;
            // Only "D" and "S" are matched. Any other value is treated as custom, and a null
            // resolution type throws here and ends in the fallback message.
            if (resolutionType.equals(RESOLUTION_TYPE_DYNAMIC)) {
            		options.setResolutionType(PageWidget.Options.ResolutionType.Dynamic);
            		referentId = getReferencedItemVcmId(rc);
            }
            else if(resolutionType.equals(RESOLUTION_TYPE_STATIC)) {
            		options.setResolutionType(PageWidget.Options.ResolutionType.Static);
            		referentId = getReferencedItemVcmId(rc);
            }
            else {
            		options.setResolutionType(PageWidget.Options.ResolutionType.Custom);
            		referentId = getCustomId();
            }
    	  	
            // An empty referent leaves the provider's default referent untouched.
            if (!StringUtil.isEmpty(referentId)) {
            		options.setReferentId(referentId);
            }
      
            ContentInstance ci = getCustomOptionsInstance();
            // Without custom options the provider's defaults apply.
            if (ci != null) {
            	options.setCustomOptions(ci);
            }       
            
            PageWidget widget = (PageWidget) widgetProvider.create(widgetType, options);            
            
            if (widget != null) {            	
            	widgetFragment = widget.render();
            }   
                                                	
    	}catch(Exception e){
    		if (logger.isErrorEnabled()) {
    	        logger.error("Error while returning the rendered fragment of the widget for Widget Component", e);
    	    }
    	    // Every failure in this method gives the localized message 856, filled with the widget
    	    // type name and the provider name.
    	    widgetFragment = SysUtil.getMessage(rc.getLocale(), "856", widgetTypeName, providerName);
    	}    	
    	return widgetFragment;
    }
    
    /**
     * Returns the VCM id of the referenced content item: the primary requested object for
     * dynamic resolution, the stored content item guid for static resolution, otherwise null.
     * 
     * @param requestContext - The objects current request context
     * @return the referenced content item id, or null
     * @throws ApplicationException
     */
    public String getReferencedItemVcmId(RequestContext requestContext) throws ApplicationException{

        if(logger.isDebugEnabled()){
            logger.debug("getReferencedItemVcmId(requestContext) ENTER");
        }
        
        String contentItemId = null;
        
        // Dynamic resolution takes the primary requested object of the current request. Custom
        // resolution and unknown values return null here.
        if(RESOLUTION_TYPE_DYNAMIC.equals(getResolutionType())){        	
            contentItemId = requestContext.getPrimaryRequestedObject().getContentManagementId().getId();
        }else if(RESOLUTION_TYPE_STATIC.equals(getResolutionType())){
            contentItemId = (String)getAttributeValue(CONTENT_ITEM_GUID);        
        }
        
        if(logger.isDebugEnabled()){
            logger.debug(" Content Item Referenced in Current Context:  "+contentItemId);
            logger.debug("getReferencedItemVcmId EXIT");
        }
        return contentItemId;
    }
    
    
    /**
     * Gets the content item referenced by this widget component
     * 
     * @param requestContext - The objects current request context
     * @return the content item referenced by this widget component, or null if none is defined
     * @throws ApplicationException
     */
    public ManagedObject getReferencedItem(RequestContext requestContext) throws ApplicationException  {
        
        
        ManagedObject mo = null;
        String contentItemId = getReferencedItemVcmId(requestContext);

        // find the referenced item
        if (!StringUtil.isEmpty(contentItemId) && !RESOLUTION_TYPE_CUSTOM.equals(getResolutionType()) ) {

            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(contentItemId);

            // An id that does not form a valid reference leaves the result null.
            if(vcmRef.isValid()){
                mo = ContentUtil.getManagedObject(vcmRef);
            }
        }  

        //Return the translated item
        if(mo != null){            
            // The item is returned in the request's locale.
            mo = ContentUtil.getTranslation(mo, requestContext.getLocaleRef());            
        }

        return mo;
    }
      
    @Override
    public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException {
		Collection<String> requiredRequestParameterNames = super.getRequiredRequestParameterNames(rc);
		// Adds vgnextorigurl to the parent's list, which must therefore be a mutable collection.
		requiredRequestParameterNames.add("vgnextorigurl");  
		return requiredRequestParameterNames;
	}

    /**
	 * Method used to add adhoc references of the custom options and system options content types
	 * to the widget component
	 * 
	 * @param wc
	 * @throws ApplicationException
	 */
    public static void setOptionContentTypesReference(WidgetComponent wc) throws ApplicationException, AuthorizationException , ValidationException {
    	try {
    		// Existing references are removed first so that repeated saves do not pile up copies.
    		// Both references share one name and are told apart only by their metadata.
    		wc.removeAdhocReferences(OPTION_CONTENT_TYPES_REFERENCE_NAME);
    		
    		//set custom options content type ref as adohc ref
    		ContentTypeRef ctRef = wc.getCustomOptionsContentTypeRef();
    		// A null content type ref, for example when no provider name or type name is set, adds
    		// no reference.
    		if (ctRef != null) {
    			ManagedObjectVCMRef ctVCMRef = ctRef.asManagedObjectVCMRef();
    		
    			AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
    			reference.setReferenceName(OPTION_CONTENT_TYPES_REFERENCE_NAME);
    			reference.setMetadata(CUSTOM_OPTIONS);
    			reference.setReferentId(ctVCMRef);
        		wc.addAdhocReference(reference);
    		}
    		
    		//set system options content type ref as adhoc ref
    		ctRef = wc.getSystemOptionsContentTypeRef();
    		if (ctRef != null) {
    			ManagedObjectVCMRef ctVCMRef = ctRef.asManagedObjectVCMRef();
    		
    			AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
    			reference.setReferenceName(OPTION_CONTENT_TYPES_REFERENCE_NAME);
    			reference.setMetadata(SYSTEM_OPTIONS);
    			reference.setReferentId(ctVCMRef);
        		wc.addAdhocReference(reference);
    		}    		
		} catch (RemoteException e) {
			// Remote failures from the reference calls reach callers as an ApplicationException.
			throw ApplicationException.getOne(WidgetComponent.class, e);
		}
    }
    
    @Override
    public void handlePreCreate( AsPrePersistenceEvent event ) throws ApplicationException, AuthorizationException, ValidationException {
    	super.handlePreCreate(event);
		
   		// Works on the event's managed object. References are refreshed before validation, so they
   		// are already set on the object even if validation then rejects the save.
   		setOptionContentTypesReference((WidgetComponent)event.getManagedObject());   		
   		
   		//validate customid or associated itme based on resolution type
   		validateAssociationType( event );		
    }
    
    @Override
    public void handlePreUpdate( AsPrePersistenceEvent event ) throws ApplicationException, AuthorizationException, ValidationException {
    	super.handlePreUpdate(event);
		
		// Same order as in handlePreCreate: refresh references, then validate.
		setOptionContentTypesReference((WidgetComponent)event.getManagedObject());
		
   		//validate customid or associated itme based on resolution type
   		validateAssociationType( event );
		
    }
    
	
	/**
	 * In this step, we validate the association type. This is done by
	 * determining the resolution type and checking whether the appropriate
	 * value is specified
	 * 
	 * @param event
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@SuppressWarnings("unused")
	private void validateAssociationType(AsPrePersistenceEvent event) throws ApplicationException, ValidationException {
		// Dynamic resolution needs no stored value, because its item comes from the request at
		// render time.
		boolean validationError = false;

		// - Get the resolution type property
		WidgetComponent widgetComponent = (WidgetComponent) event.getManagedObject();
		String resolutionType = widgetComponent.getResolutionType();  
		String resolutionTypeName = null;
		String refItemName = new String();

		// A static association must store a content item guid.
		if ( RESOLUTION_TYPE_STATIC.equals( resolutionType ) ) {			
			// a static association needs a content item
			String contentItemId = (String) widgetComponent.getAttributeValue( CONTENT_ITEM_GUID );
			if ( StringUtil.isEmpty( contentItemId ) ) {
				validationError = true;
				resolutionTypeName = ASSOCIATION_TYPE_CONTNET_ITME;
				refItemName = REFERRED_ITME_CONTNET_ITME;
			}
		} else if ( RESOLUTION_TYPE_CUSTOM.equals( resolutionType ) ) {			
			// a custom association needs an identifier
			String customId = widgetComponent.getCustomId();
			// A custom association must store a non-empty identifier.
			if ( StringUtil.isEmpty( customId ) ) {
				validationError = true;
				resolutionTypeName = ASSOCIATION_TYPE_CUSTOM_IDENTIFIER;
				refItemName = REFERRED_ITME_CUSTOM_IDENTIFIER;
			}
		}

		// If there is an error, throw a validation exception
		if ( validationError ) {
			String fieldName = getName();
			
			// Logged without a level check. The message thrown next, 858, carries the missing
			// field label and the association type label.
			logger.error( "ERROR: '" + refItemName + "' must be specified for '" + resolutionTypeName + "' Association Type" );
			// throwing exception
			throw ValidationException.getOne( ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject( "com.garderen.ext.templating.TemplatingJavaMsgs", "858", refItemName, resolutionTypeName ) );
		}
	}
}
