package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.AutoPublishReportItemProp;
import com.garderen.as.client.common.AutoPublisherReport;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.util.IObjectProp;

import java.util.HashMap;
import java.util.Locale;

/**
 * Publish report container
 */
public class AutoPublishReportContainer extends PublishReportContainer {
    
    /**
     * Identifier returned by getId for this container.
     */
    public static final String CONTAINER_ID = "AutoPublish Report";
    
    public AutoPublishReportContainer(IHierarchicalObject parent) {
        super(parent);
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.job.PublishReportContainer#getId()
     */
    public String getId() throws SPFException {
        return CONTAINER_ID;
    }
    
    /* @see com.garderen.as.ui.serviceprovider.job.PublishReportContainer#getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        IPagingList pagingList = null;
        try {

            // Null for users with admin capability, so the report covers every user; otherwise the
            // current user, so the report is limited to that user.
            String userName = this.getUserName();
            AutoPublisherReport apr = null;
            if (userName != null) {
                apr = AutoPublisherReport.getReport(this.getUserName());
            } else {
                apr = AutoPublisherReport.getReport();
            }

            // The sort column is null when the requested criterion matches no localized column
            // name; only failed enlistments are listed.
            pagingList = apr.getFailedEnlistments(getSortColumn(requestParameters.getSortCriterion(), requestParameters.getLocale()), requestParameters
                    .isSortAscending());
        } catch (ValidationException e) {

            // Validation and application failures are both rethrown as SPFException, with the
            // original exception kept as the cause.
            throw SPFException.getOne(null, null, null, e);
        } catch (ApplicationException e) {

            throw SPFException.getOne(null, null, null, e);
        }

        // The adapted list is created with no parent object.
        return new AutoPublishReportAdapterPagingList(pagingList, null);
    }

    /**
     * Lookup is by localized column label, so the criterion must be in the same locale as the map.
     * A null or unknown name returns null.
     */
    protected IObjectProp getSortColumn( String colName,  Locale locale){
    	HashMap colMap = getSortableColumnMap( locale);
    	
    	if( colMap.containsKey( colName)){
    		return (IObjectProp)colMap.get( colName);
    	}
    	
    	return null;
    	
    }
    
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
        return new String[] { SpfMsg.getMsgObject("60").localize(requestParameters.getLocale()) };
    }

    /**
     * Maps localized column names to the report properties they sort by.
     */
    protected HashMap getSortableColumnMap(Locale locale) {
        // A new map is built on every call. Six entries fit within capacity 10 at the default 0.75
        // load factor (threshold 7), so the map never resizes.
        HashMap res = new HashMap(10);

        res.put(ServiceProviderJobMsg.getMsgObject("154").localize(locale), AutoPublishReportItemProp.ITEM_NAME);
        res.put(ServiceProviderJobMsg.getMsgObject("109").localize(locale), AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
        res.put(ServiceProviderJobMsg.getMsgObject("108").localize(locale), AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS);
        res.put(ServiceProviderJobMsg.getMsgObject("157").localize(locale), AutoPublishReportItemProp.AUTO_PUBLISH_TIME);
        res.put(ServiceProviderJobMsg.getMsgObject("112").localize(locale), AutoPublishReportItemProp.SITE_NAME);
        res.put(ServiceProviderJobMsg.getMsgObject("113").localize(locale), AutoPublishReportItemProp.STAGE_NAME);

        return res;
    }

    /**
     * If the user has admin caps then return null so we can get a job for any
     * user. If not, then return the currently logged in user so we can put a
     * filter on the search for that user only.
     */
    private String getUserName() throws ApplicationException {
         String userName = "";
        try {

            // if the user does NOT have admin caps, set the username to the
            // current user so we'll get jobs for that block of users only
            if (!CapabilityLogic.hasAdminCapability()) {
                IAuthzOps azOps = ConfigUtil.getAuthzOps();
                userName = azOps.getCurrentUser();
            }

        } catch (Exception e) {
            // Any failure in the capability check or the current-user lookup is rethrown as
            // ApplicationException.
            throw ApplicationException.getOne(null, null, null, e);
        }

        // The initial value, left in place for admin users, is turned into null so the caller
        // requests the unfiltered report.
        return userName != "" ? userName : null;
    }
}
