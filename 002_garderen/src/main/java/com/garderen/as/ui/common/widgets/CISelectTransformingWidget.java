/*
 * A selection widget for content instances of a single content type. It resolves the referenced
 * content type and uses it to build the template parameters, the filter criteria and the starting
 * service-provider path. The content type comes from the attribute definition, or, inside a form
 * whose editor holds no content instance, from the widget data's "contentType" entry. The
 * reference mode recorded in the constructor is checked through isRefTypeVCMGuid everywhere. In
 * that mode a value is itself the content management id. Otherwise it is a primary key that
 * setValue maps to an id and getValueToPersist maps back.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.common.util.InputValidator;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CISelectTransformingWidget extends SPFSelectorTransformingWidget {

	/**
	 * Returned by getWidgetStartTag and getWidgetEndTag as the tags wrapping this widget's markup.
	 */
	private static final String SELECT_START_TAG = "<select>";
	private static final String SELECT_END_TAG = "</select>";

	public CISelectTransformingWidget(AttributeDefinitionData data) {
	  super(data);
	  // Records the reference mode from the attribute definition; every later branch on
	  // isRefTypeVCMGuid depends on it.
	  setIsRefTypeVCMGUID(data);
	}

	/**
	* Adds the create button label, the content type id and the XML name of
	* the key attribute to the transformation parameters.
	*/
	protected void initializeParameters(Map params, boolean head, Locale locale) throws ValidationException, AuthorizationException, ApplicationException
	{
	  // The base parameters go in first, so the entries added below replace any base entries with
	  // the same keys.
	  super.initializeParameters(params, head, locale);
	  String createLabel = UiCommonWidgetsMsg.getMsgObject("69").localize(locale);
	  params.put("createButtonLabel", createLabel);
	  ContentType ct = (ContentType)getReferencedObjectType();
	  String ctId = ct.getContentManagementId().getId();
	  // This default name is kept in GUID mode and also when the type has no key attribute
	  // definitions.
	  String attrXmlName = "VignVCMId";
	  if (!isRefTypeVCMGuid())
	  {
		ContentTypeData ctd = (ContentTypeData)ct.getData();
		AttributeDefinitionData[] addArray = ctd.getTopRelation().getKeyAttributeDefinitions();
		// In soleified inline refs, key id is the first one in the array.
		if (addArray != null && addArray.length > 0)
		{
		  // In primary-key mode, only the first key attribute's name is passed to the template.
		  attrXmlName = addArray[0].getName();
		}
	  }
	  params.put("attrXmlName", attrXmlName);
	  params.put("ctId", ctId);
	}


	protected String getWidgetStartTag() {
	  return SELECT_START_TAG;
	}

	protected String getWidgetEndTag() {
	  return SELECT_END_TAG;
	}


	 /**
	 * This method is will return a filter that will only allow content instance
	 * from particular content type.
	 *
	 */
	protected Filter getFilter() throws AuthorizationException, ApplicationException, ValidationException {
	  Filter contentTypeFilter = new Filter();
	  // Every filter restricts results by the referenced type's name.
	  contentTypeFilter.addFilterCriterion(new FilterCriterion("TypeName", new String[] {((ContentType)getReferencedObjectType()).getData().getName()}));
	  String projPath = getProjectPath();
	  // A project path criterion is added only when the path is non-blank; for example, "  " trims
	  // to empty and adds nothing.
	  if(projPath != null && projPath.trim().length() > 0)
	  	contentTypeFilter.addFilterCriterion(new FilterCriterion("CRSPProjectPath", new String[] {projPath}));
	  return contentTypeFilter;
	}

	/**
	 * Set the value on this widget.
	 * @param val - new value for this widget
	 */
	  public void setValue(Object val) throws ApplicationException, ValidationException,
	      AuthorizationException
	  {
		// Return if the value is empty
		String value = val != null ? val.toString() : null;
		// Null or empty input returns at once and leaves the current value unchanged.
		if (value == null || value.length() < 1)
		{
		  return;
		}

		super.setValue(val);
		// Already have a vcmId
		if (getVcmId() != null)
		{
		  // If the superclass call has already resolved an id, no further lookup is done.
		  return;
		}
		String vcmId = null;
		// If not referenced using soleified inline ref
		if (!isRefTypeVCMGuid())
		{
		  AttributeDefinitionData data = getAttributeDefinitionData();
		  DataType dataType =  data.getDataType();
		  // For int-typed keys the value is parsed with the request locale and turned back into a
		  // string with Integer.toString, so the lookup gets a plain decimal key.
		  if ( dataType.isInt() )
		  {
		  Integer intValue = InputValidator.getIntegerValue(value, VgnLocale.getLocale(getRequest()));
		  // ContentUtils.getVcmIdForPrimaryKey() expects a String value.
		  value = intValue.toString();
		  }
		  // Primary-key mode: the id is looked up from the key within the referenced content type.
		  vcmId = ContentUtils.getVcmIdForPrimaryKey(value, (ContentType)getReferencedObjectType());
		}
		else
		{
		  // Validate that there is a content instance for the vcmId
		  if (getReferencedObjectById(value) != null)
		    vcmId = value;
		}
		// Only a non-empty id counts as a match; any other outcome takes the else branch.
		if (vcmId != null && vcmId.length() > 0)
		{
		  setVcmId(vcmId);
		}
		else
		{
		  // Value entered does not have a key in the value table
		  // Set the value to null flag the instance as dirty
		  PropertyPage page = PropertyUtils.getPropertyPage(_request);
		  // When nothing matches, the editor sheet is marked dirty and _value is cleared, so the
		  // entered value is dropped.
		  page.getSheet(ObjectEditorSheet.class).setDirty(true);
		  _value = null;
		}
	  }

	  protected String getSPFPath(Locale locale) throws ApplicationException, ValidationException, AuthorizationException {
		// The default path is "/" followed by the container asset class name.
		String spfPath = '/' + ContentRepositoryContainerAsset.class.getName();
		String projectId = null;
		try {
		  // The widget data is unmarshalled to read the project path; example: project path "p1"
		  // gives "/" + class name + "/p1".
		  Select sWidget = (Select)CastorUtils.getObject(Select.class, getData());
		  projectId = sWidget.getProjectPath();
		  if ( projectId != null && projectId.length() > 0) {
		    spfPath += '/' +  projectId;
		  }
		  else {
			ContentType ct = (ContentType)getReferencedObjectType();
			if (ct != null) {
			  String logicalPath = ct.getData().getDefaultLogicalPath();
			  if (logicalPath != null && logicalPath.length() > 0) {
			    // With no project path, the type's default logical path is prefixed with a
			    // localized label and converted to an id path by the service provider manager.
			    logicalPath = '/' + ServiceProviderCommonMsg.getMsgObject("56").localize(locale) + logicalPath;
			    ServiceProviderAuthn spa = new ServiceProviderAuthn("");
			    ServiceProviderManager spm = ServiceProviderManager.create(spa , locale);
			    RequestParameters rp = new RequestParameters();
			    rp.setLocale(locale);
			    String idPath = spm.getIdPathFromLabelPath(ContentRepositoryServiceProvider.class.getName(), logicalPath, rp);
		        if (idPath != null && idPath.length() > 0) {
		          // Only a non-empty id path replaces the default; otherwise the class-name path
		          // is returned.
		          spfPath = idPath;
			    }
			  }
			}
		  }
		  return spfPath;
		}
		catch(MarshalException ex) {
		  // Both unmarshalling failures become an ApplicationException with the same message and
		  // the parser's text.
		  MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
		  throw ApplicationException.getOne(this, msg, ex);
		}
		catch( com.garderen.exolab.castor.xml.ValidationException ex) {
		  MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
		  throw ApplicationException.getOne(this, msg, ex);
	    }
		catch( SPFException se) {
		  // Service-provider failures from the path lookup are wrapped unchanged.
		  throw ApplicationException.getOne(this, se);
		}
	  }


	  protected String getValueToPersist(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
	  {
		// Reverses setValue's mapping: in primary-key mode the stored id becomes the key again; in
		// GUID mode the id is persisted as is.
		if (!isRefTypeVCMGuid())
		{
		  return ContentUtils.getPrimaryKeyForVcmId(vcmId);
		}
		else
		{
		  return vcmId;
		}
	  }

	  protected ManagedObject getReferencedObjectType() throws AuthorizationException, ApplicationException, ValidationException {
		  HttpServletRequest request = getRequest();
		  // In a form with a property page, the source of the type depends on whether the page
		  // holds a content instance; in every other case it comes from the attribute definition.
		  if(request != null && request.getAttribute("formBeanName") != null) {
		    // Called from a form: use the content type from the widget data unless
		    // the editor holds a content instance
			PropertyPage page = PropertyUtils.getPropertyPage(request);
			if (page != null) {
			  ManagedObject mo = (ManagedObject)page.getAttribute("vignette.coe.ContentInstance");
			  if (ContentInstance.class.isInstance(mo)) {
			    return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
			  }
			  else {
			    // Looks up the type by the id in the widget data map's "contentType" entry.
			    return ContentType.findByContentManagementId(new ManagedObjectVCMRef((String)getAttributeDefinitionData().getWidgetDataMap().get("contentType")));
			  }
			}
			else
			{
		      // No property page
			  return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
			}
		  }
		  else {
		    // This is not being used from within a form
		    return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
		  }
	  }

	  protected ManagedObject getReferencedObjectByValue(String value) throws AuthorizationException, ApplicationException, ValidationException {
		if (value == null || value.length() < 1) {
		  return null;
		}
		ContentType ct = (ContentType)getReferencedObjectType();
		// The last argument is true only in primary-key mode, so the value is looked up as a key
		// rather than an id.
		return ContentUtils.getContentInstance(value, ct, !isRefTypeVCMGuid());
	  }

	  protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException {
		  // Empty ids return null; setValue treats null as "no such content instance".
		  if (vcmId == null || vcmId.length() < 1) {
		      return null;
		  }
		  ContentInstanceLogic clogic = new ContentInstanceLogic();
		  // A new ContentInstanceLogic is created for each lookup.
		  return clogic.lookupContentInstance(vcmId);

	  }
	  
	  
	 protected String  getProjectPath() throws ApplicationException, ValidationException, AuthorizationException
	 { 
		String projectId = null;
		try {
		  // Reads the same project path as getSPFPath by unmarshalling the widget data again; it
		  // may return null or an empty string.
		  Select sWidget = (Select)CastorUtils.getObject(Select.class, getData());
		  projectId = sWidget.getProjectPath();
		  return projectId;
		}
		catch(MarshalException ex) {
		  MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
		  throw ApplicationException.getOne(this, msg, ex);
		}
		catch( com.garderen.exolab.castor.xml.ValidationException ex) {
		  MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
		  throw ApplicationException.getOne(this, msg, ex);
		}		
	}	


}
