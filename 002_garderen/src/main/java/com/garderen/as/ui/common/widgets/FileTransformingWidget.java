package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.CRSPProjectContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.FileItem;
import com.garderen.cms.client.javabean.StaticFile;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * FileTransformingWidget is an SPFSelectorTransformingWidget that handles
 * the browsing/searching of non-referenced CM objects (StaticFiles).
 * The posted value of this widget is based on the object's placement path.  
 * 
 * @see SPFSelectorTransformingWidget
 */

public class FileTransformingWidget extends SPFSelectorTransformingWidget 
{
    
    /**
     * Shared empty result for getExtensions when the advanced settings define no extensions, so
     * callers get a zero-length array instead of null.
     */
    private static final String[] EMPTY_STRING_ARRAY = {};
     
    public static final String REQUEST_KEY_NAME          = "formElementName";
    public static final String XML_PARAM_NAME            = "formElementParamName";
    /**
     * Appended to a form name by getUploadSessionKey to build a session key.
     */
    public static final String SUBMITTED_FILE_ID_SUFFIX  = "_sfsa_submittedFileId";
      
    public FileTransformingWidget(AttributeDefinitionData atrdef)
    {
        super(atrdef);
        
        // Set vcm guid switch according to the data settings                                            
        setIsRefTypeVCMGUID( atrdef );
    }     
	
    /**
     * @param    params  the name-value parameters for this Widget
     * @param    head    whether to append widget setup to a <HEAD> script
     * @param    locale  the Locale for the request
     */ 
    @Override
    protected void initializeParameters(Map params, boolean head, Locale locale) throws ValidationException, AuthorizationException, ApplicationException 
    {
        // Runs after the superclass, so these four entries replace any values the superclass put
        // under the same keys.
        super.initializeParameters(params, head, locale);
        // The parameter named by XML_PARAM_NAME holds the literal key "formElementName", not a
        // form value.
        params.put(XML_PARAM_NAME, REQUEST_KEY_NAME);      
        params.put(UPLOAD_BUTTON_LABEL, getUploadButtonLabel(locale));
        params.put(RESUBMIT_BUTTON_LABEL, getResubmitButtonLabel(locale));
    }
    
    /**
     * @param    locale  the Locale for the request
     */
    protected String getUploadButtonLabel(Locale locale)
    {
		return UiCommonWidgetsMsg.getMsgObject("28").localize(locale);
    }     

    /**
     * @param    locale  the Locale for the request
     */    
    protected String getResubmitButtonLabel(Locale locale)
    {
		return ServiceProviderCommonMsg.getMsgObject("68").localize(locale);
    }     
                
    /**
     * Configure event listeners on this widget. A FileSubmitListener is added
     * to transform the native value of this widget into a value that persists
     * to the backing data.
     */   
	@Override
	protected void configureSubmitEventListener() 
	{
		addSubmitEventListener  (new FileSubmitListener());     
	}   
    
    /**
     * @return the Filter object that can be used to filter the results of the file lookup.
     *
     * @exception AuthorizationException
     * @exception ValidationException
     * @exception ApplicationException
     */
    @Override
    protected Filter getFilter() throws AuthorizationException, ApplicationException, ValidationException 
    {      
		// filter on StaticFiles exclusively.
        Filter contentTypeFilter = new Filter();
        
		// Restricts lookup results to StaticFile instances only; the extension criterion below
		// narrows this further.
		contentTypeFilter.addFilterCriterion ( new FilterCriterion ("TypeName",
				                                                    new String[] {StaticFile.TYPE.getTypeName()}));
		
		// only apply the file extension filter if the advanced configuration has file extensions specified.
		String[] extensions = getExtensions();
		// An empty extension list adds no criterion, so every StaticFile matches rather than none.
		if (extensions != null && extensions.length > 0) 
        {
			contentTypeFilter.addFilterCriterion ( new FilterCriterion (CRSPProjectContainerAsset.FILTER_CRITERION_EXTENSIONS.localize(),
                                                                        extensions));            
		}
        
		return contentTypeFilter;
    }
    
    @Override
    public void setValue( Object val ) throws ApplicationException, ValidationException, AuthorizationException
    {
        // A null or blank value returns before anything is set, so the widget keeps its previous
        // value and the sheet is not marked dirty.
        String value = (val != null) ? val.toString() : null;
        
		if ((value == null) || (value.trim().length() < 1)) 
        {
           return; 
        }
		
 		// call the super class to set the placement path as the value
		super.setValue(val);
        
		// perform additional lookup logic to pull out the vcm_id from the placement_path 
		// in the content type ref attribute.                
        String vcmId = null;
        // The untrimmed value is passed; lookupIdFromPlacementPath trims it itself.
        vcmId = lookupIdFromPlacementPath(value);
        
        // if no object is found at the placement path, set the sheet
        // to be dirty, but persisted value = null 
        if ( vcmId == null || vcmId.trim().length() <= 0 ) 
        {
            // super.setValue has already stored the path; clearing _value afterwards leaves the
            // sheet dirty with nothing to persist when no object sits at that path.
            PropertyPage page = PropertyUtils.getPropertyPage( _request );
            page.getSelectedSheet().setDirty( true );
            _value = null;
            return;
        }

        // The vcm id is set only when the lookup found an object.
        setVcmId( vcmId );        
    }    
    
    /**
     * lookupIdFromPlacementPath 
     * Looks up the vcm id of the object at the given placement path in the backing store.
     * @param    placementPath the object's VCM placement path name
     * @return   The VCM id for the placement path, or null if no object is found.
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */    
	protected String lookupIdFromPlacementPath(String placementPath) throws ValidationException, AuthorizationException, ApplicationException 
	{        
        // basic checks for valid input.
		if (placementPath == null || placementPath.trim().length() < 1 ) 
        {
            // Null or blank paths are treated as "not found" rather than as an error.
            return null;
        }
        
		// Leading and trailing spaces are dropped before the lookup, so " /a/b " finds the same
		// object as "/a/b".
		placementPath = placementPath.trim();
		try 
        {
            CMS cms = ConfigUtil.getCMS();
			FileItem fobj = cms.findObjectByPlacementPath(placementPath);
            
			// No object at the path is reported as null, not as an exception.
			if (fobj == null)  
            {    
                return null;
            }
            
			return fobj.getId().toString();
		}
		catch (RemoteException ex) 
        {    
			// Remote failures get message "16" with the remote message; config and CMS failures
			// keep their own message objects. All three surface as ApplicationException.
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("16", ex.getMessage());
			throw ApplicationException.getOne( this, msg, ex);
		}
		catch (ConfigException ex) 
        {
		    throw ApplicationException.getOne( this, ex.getMsgObject(), ex);
		}
		catch (CMSException ex) 
        {
            throw ApplicationException.getOne( this, ex.getMsgObject(), ex);
        }        
        
	}   
        
    /**
     * Supplies the placement path of the StaticFile as the persisted attribute value.
     */
	@Override
	protected String getValueToPersist (String vcmId) throws AuthorizationException, ApplicationException, ValidationException 
    {
		// Null or blank ids persist as null.
		if ((vcmId == null) || (vcmId.trim().length() == 0)) 
        {
			return null;
		}
		String placementPath = null;
        ManagedObjectVCMRef vref = null;
        com.garderen.as.client.javabean.StaticFile sf = null;
        
        vref = new ManagedObjectVCMRef(vcmId);
        // The cast assumes the id names a StaticFile, the only type getFilter admits.
        sf = (com.garderen.as.client.javabean.StaticFile) ManagedObject.findByContentManagementId(vref);
        placementPath = sf.getPlacementPath();
        
        return placementPath;
	}      
	
 
    /**
     * Returns null.
     */	
	@Override
    protected ManagedObject getReferencedObjectType() throws AuthorizationException, ApplicationException, ValidationException 
	{
		// This widget resolves objects by id only, so there is no referenced type.
		return null;
	}

    /**
     * Returns null.
     */     
	@Override
    protected ManagedObject getReferencedObjectByValue(String value) throws AuthorizationException, ApplicationException, ValidationException 
	{
		// Values are placement paths, not references, so no object is resolved from the value
		// here.
		return null;
	}   
    
    /**
     * Returns the StaticFile content instance with the vcm_id equal to <code>vcmId</code>.
     */     
	@Override
    protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException 
	{
		// Unlike getValueToPersist, the id is not trimmed here, so a whitespace-only id is still
		// looked up.
		if ((vcmId != null) && ((vcmId.length() >= 1))) 
        {
            ManagedObjectVCMRef vref = new ManagedObjectVCMRef(vcmId);
            return (com.garderen.as.client.javabean.StaticFile) com.garderen.as.client.javabean.StaticFile.findByContentManagementId(vref, null);
        }
        
		return null;
	}        
        

    /**
     * Returns the content path. The default is the root content path. 
     * However, if a project path is configured in the advanced options
     * of the widget then it is appended. Subclasses should override if 
     * they want a more specific content path.
	 *
     * @return the content path
     */
    @Override
    protected String getSPFPath(Locale locale) throws ApplicationException, ValidationException, AuthorizationException 
    {        
        // use the root content path as the default.
        String spfPath = "/" + ContentRepositoryContainerAsset.class.getName();
        
        // append the project path from the widget's advanced settings, if any
        try 
        {
            // The widget's advanced settings are unmarshalled from getData on every call.
            File fWidget = (File)CastorUtils.getObject( File.class, getData() );
            String projectId = fWidget.getProjectPath();

            if( (projectId != null) && (projectId.length() > 0) ) 
            {
                // With a project path "proj" the result is
                // "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset/proj".
                spfPath += ("/" + projectId);
            }
           
        }
        catch (MarshalException ex) 
        {
            // Both Castor failure types map to the same message "8".
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne( this, msg, ex);

        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex) 
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne( this, msg, ex);
        }
        
        return spfPath;

     }    

    /**
     * @return the allowable file extensions as defined in the advanced settings of the widget.
     *         if none are defined, then an empty array is returned.
     *
     */    
    private String [] getExtensions() throws ApplicationException, ValidationException, AuthorizationException 
    {
	    String[] extensions = EMPTY_STRING_ARRAY; 
        
        try 
        {
            File fWidget = (File)CastorUtils.getObject( File.class, getData() );            
            String tempExtensions = fWidget.getExtension();
  			// A null extension setting yields the shared empty array.
  			if( tempExtensions != null ) 
            {
          		// Spaces and commas both separate tokens and empty tokens are dropped, so "jpg,
          		// gif ,png" gives {"jpg", "gif", "png"} and " , " gives an empty array.
          		StringTokenizer st = new StringTokenizer(tempExtensions, " ,");
          		ArrayList tokenList = new ArrayList();
          		while( st.hasMoreTokens() ) 
                {
          			String token = st.nextToken();
          			tokenList.add(token);
          		}

          		extensions = (String[]) tokenList.toArray(new String[tokenList.size()]);
  			}
            return extensions;
        }        
        catch (MarshalException ex) 
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne( this, msg, ex);

        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex) 
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne( this, msg, ex);
        }    
         
    }
    
    
    public static String getUploadSessionKey( String formName )
    {
        String result = null;
        
        // A form name "img" gives "img_sfsa_submittedFileId"; a null form name gives
        // "null_sfsa_submittedFileId".
        result = formName + SUBMITTED_FILE_ID_SUFFIX;
        
        return result;
    }
    
        
    /**
     * Same key names and values as the constants in LargeObjectWidget.
     */
    protected static final String UPLOAD_BUTTON_LABEL = "uploadButtonLabel";   
    protected static final String RESUBMIT_BUTTON_LABEL = "resubmitButtonLabel";   
}
