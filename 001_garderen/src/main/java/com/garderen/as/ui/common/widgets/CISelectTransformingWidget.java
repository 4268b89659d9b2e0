/*
 * Backs a select widget whose values point at content instances of one referenced content type.
 * The flag set from the attribute definition and read through isRefTypeVCMGuid chooses the mode
 * throughout: stored values are either the instance's VCM id or the primary key of the type's top
 * relation. setValue and getValueToPersist convert between that stored form and the vcmId the
 * widget keeps. getFilter and getSPFPath decide which instances the selector lists and where it
 * browses, and both use the project path from the widget's XML definition.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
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

public class CISelectTransformingWidget extends SPFSelectorTransformingWidget
{
    /**
     * getWidgetStartTag and getWidgetEndTag return these, so the rendered widget is wrapped in an
     * HTML select element.
     */
    private static final String SELECT_START_TAG = "<select>";
    private static final String SELECT_END_TAG = "</select>";
    
    public CISelectTransformingWidget(AttributeDefinitionData data)
    {
        super(data);
        // Records from the definition whether references are stored as VCM ids; every later
        // conversion branches on this flag.
        setIsRefTypeVCMGUID(data);
    }

    /**
     * Adds createButtonLabel, attrXmlName and ctId to the superclass render parameters.
     */
    protected void initializeParameters(Map p, boolean allValsUrl, Locale locale) throws ValidationException, AuthorizationException, ApplicationException
    {
        super.initializeParameters(p, allValsUrl, locale);
        String createLabel = (UiCommonWidgetsMsg.getMsgObject("69")).localize(locale);
        p.put("createButtonLabel", createLabel);
        ContentType ct = (ContentType) getReferencedObjectType();
        String ctId = ct.getContentManagementId().getId();
        // VignVCMId is kept in VCM id mode, and also in primary-key mode when the top relation has
        // no key attributes. Otherwise the first key attribute's name is used, so a relation keyed
        // on ARTICLE_ID, ORDER_NO yields ARTICLE_ID.
        String attrXmlName = "VignVCMId";
        if (! isRefTypeVCMGuid())
        {
            ContentTypeData ctd = ct.getData();
            AttributeDefinitionData addArray[] = ctd.getTopRelation().getKeyAttributeDefinitions();
            if ((null != addArray) && (addArray.length>0))
                attrXmlName = addArray[0].getName();
        }
        p.put("attrXmlName", attrXmlName);
        p.put("ctId", ctId);
    }


    protected String getWidgetStartTag()
    {
        return SELECT_START_TAG;
    }
    
    protected String getWidgetEndTag()
    {
        return SELECT_END_TAG;
    }


    /**
     * Always restricts the listing to the referenced type by name. The CRSPProjectPath criterion
     * is added only for a non-blank project path, so a path of spaces filters by type alone.
     */
    protected Filter getFilter() throws AuthorizationException, ApplicationException, ValidationException 
    {
        Filter contentTypeFilter = new Filter();
        contentTypeFilter.addFilterCriterion(new FilterCriterion("TypeName", new String[] {((ContentType)getReferencedObjectType()).getData().getName()}));
        String projPath = getProjectPath();
        if (null != projPath && projPath.trim().length() > 0)
            contentTypeFilter.addFilterCriterion(new FilterCriterion("CRSPProjectPath", new String[] {projPath}));
        return contentTypeFilter;
    }


    public void setValue(Object val) throws ApplicationException, ValidationException, AuthorizationException
    {
        // Null or empty input returns before super.setValue, which leaves the widget's current
        // value and vcmId untouched.
        String value = (val != null) ? val.toString() : null;
        if ((value == null) || (value.length() < 1))
            return;
        
        // The raw value is stored first; the branches below only decide whether a vcmId can be
        // attached to it or the value must be dropped.
        super.setValue(val);
        // no need to go any further if we already have vcmId
        if (getVcmId() != null) 
            return;

        String vcmId = null;

        // Primary-key mode maps the key to a vcmId within the referenced type. VCM id mode accepts
        // the value as its own vcmId only when getReferencedObjectById finds an instance for it.
        if (! isRefTypeVCMGuid())
        {
            AttributeDefinitionData data = getAttributeDefinitionData();
            DataType dataType = data.getDataType();
            // For integer key attributes, the text is parsed using the request's locale and
            // replaced by Integer.toString of the result, so the key lookup receives plain decimal
            // digits.
            if (dataType.isInt())
            {
                Integer intValue = InputValidator.getIntegerValue(value, VgnLocale.getLocale(getRequest()));
                value = intValue.toString();
            }
            vcmId = ContentUtils.getVcmIdForPrimaryKey(value, (ContentType) getReferencedObjectType());
        }
        else if (getReferencedObjectById(value) != null)
            vcmId = value;

        // When no vcmId results, _value is cleared, so an unresolved reference is not kept as the
        // widget's value.
        if ((vcmId != null) && (vcmId.length() > 0))
            setVcmId(vcmId);
        else
            _value = null;
    }
    

    /**
     * Picks the browse path in priority order. First choice is the project path from the widget
     * definition, appended to the container asset class path. Next is the id path resolved from
     * the content type's default logical path. Last is the bare class path.
     */
    protected String getSPFPath(Locale locale) throws ApplicationException, ValidationException, AuthorizationException 
    {
        String spfPath = "/" + ContentRepositoryContainerAsset.class.getName();
        String projectId = null;
        
        // If the widget has no project path set, the path is determined
        // from the content type's default logical path.
        try
        {
            // The widget's XML definition is parsed into a Select bean on each call. Parse or
            // validation failures surface as ApplicationException carrying the parser's message.
            Select sWidget = (Select) CastorUtils.getObject(Select.class, getData());
            projectId = sWidget.getProjectPath();
            if (null != projectId && projectId.length() > 0)
            {
                spfPath = spfPath + "/" + projectId;
                return spfPath;
            }
            ContentType ct = (ContentType) getReferencedObjectType();
            if (ct != null)
            {
                String logicalPath = ct.getData().getDefaultLogicalPath();
                if (logicalPath != null && logicalPath.length() > 0)
                {
                    // set spf path to full path of project
                    logicalPath =  "/" + ServiceProviderCommonMsg.getMsgObject("56").localize(locale) + logicalPath;
                    ServiceProviderAuthn spa = new ServiceProviderAuthn("");
                    ServiceProviderManager spm = ServiceProviderManager.create(spa, locale);
                    RequestParameters rp = new RequestParameters();
                    rp.setLocale(locale);
                    // Converts the label path into an id path under the content repository
                    // provider; a logical path /News/Sports is passed as the localized label
                    // followed by /News/Sports.
                    String idPath = spm.getIdPathFromLabelPath(ContentRepositoryServiceProvider.class.getName(), logicalPath, rp);
                    if (idPath != null && idPath.length() > 0)
                    {
                        // The resolved id path replaces the class-name path entirely rather than
                        // being appended to it. A null or empty result leaves the class-name path
                        // in place.
                        spfPath = idPath;
                    }
                }
            }
            return spfPath;
        }
        catch (MarshalException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        catch (SPFException se)
        {
            throw ApplicationException.getOne(this, se);
        }
    }

    /**
     * Inverse of the mapping in setValue. Primary-key mode persists the key found for the vcmId,
     * and VCM id mode persists the vcmId unchanged.
     */
    protected String getValueToPersist(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
    {
        if (! isRefTypeVCMGuid())
            return ContentUtils.getPrimaryKeyForVcmId(vcmId);
        else
            return vcmId;
    }


    /**
     * setValue, getFilter, getSPFPath and initializeParameters all cast this result to
     * ContentType.
     */
    protected ManagedObject getReferencedObjectType() throws AuthorizationException, ApplicationException, ValidationException
    {
        HttpServletRequest request = getRequest();
        if (request != null && request.getAttribute("formBeanName") != null)
        {
             return ContentUtils.getReferencedContentType(getAttributeDefinitionData()); 
        }
        return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
    }


    /**
     * Empty input gives null without a lookup. The final argument is true in primary-key mode,
     * telling ContentUtils how to read the value.
     */
    protected ManagedObject getReferencedObjectByValue(String value) throws AuthorizationException, ApplicationException, ValidationException
    {
        if ((value == null) || (value.length() < 1))
            return null;

        ContentType ct = (ContentType) getReferencedObjectType();
        return ContentUtils.getContentInstance(value, ct, ! isRefTypeVCMGuid());
    }


    /**
     * setValue treats a non-null result here as proof that a VCM id value names an existing
     * instance.
     */
    protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
    {
        if ((vcmId == null) || (vcmId.length() < 1))
            return null;

        ContentInstanceLogic clogic = new ContentInstanceLogic();
        return clogic.lookupContentInstance(vcmId);
    }


    /**
     * Returns the projectPath of the parsed Select definition, which may be null or blank;
     * getFilter checks for both.
     */
    protected String getProjectPath() throws ApplicationException, ValidationException, AuthorizationException
    {
        String projectId = null;
        try
        {
            Select sWidget = (Select) CastorUtils.getObject(Select.class, getData());
            projectId = sWidget.getProjectPath();
            return projectId;
        }
        catch (MarshalException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
    }

    
}
