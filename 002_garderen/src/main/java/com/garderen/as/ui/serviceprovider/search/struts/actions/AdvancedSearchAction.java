/*
 * Turns a submitted advanced search form into a search Filter and hands it to the results view. It
 * first syncs with the session: the content-type and project required flags are copied from the
 * form saved there, the submitted form replaces it, and any stored "searchFilter" is dropped.
 * System attributes are then validated and added, with keyword, creator and modifier as single
 * values and all others as date ranges. Content type or the static-file restriction, content-type
 * attributes, location, taxonomy and site are added only when no error has been recorded.
 * Validation problems go into the passed-in errors, and the filter is put on the request whatever
 * the outcome.
 */
package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.search.AdvancedSearchUtils;
import com.garderen.as.ui.serviceprovider.search.SearchConstants;
import com.garderen.as.ui.serviceprovider.search.SearchMsg;
import com.garderen.as.ui.serviceprovider.search.struts.form.AdvancedSearchForm;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancedSearchAction extends SPFAction {
    public AdvancedSearchAction() {
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
	    // The key is echoed back as a request attribute under the same name; when no session is
	    // found for it, the session sync below is skipped but the search still runs.
	    String vgnSessionKey = request.getParameter("VgnSessionKey");
	    request.setAttribute("VgnSessionKey", vgnSessionKey);
	    VgnSession vgnSession = VgnSessionMgr.getSession(request, vgnSessionKey, false);
        if(vgnSession != null){
		    // The flags from the saved form are copied onto the submitted form so they are still
		    // in the session after the saved form is replaced below.
		    AdvancedSearchForm advSearchFormSession = (AdvancedSearchForm)vgnSession.getAttribute("advancedSearchForm");
		    AdvancedSearchForm advSearchForm = (AdvancedSearchForm)form; 
		    if(advSearchFormSession != null){
			    advSearchForm.setContentTypeRequired(advSearchFormSession.isContentTypeRequired());
			    advSearchForm.setProjectRequired(advSearchFormSession.isProjectRequired());
		    }
		    vgnSession.setAttribute("advancedSearchForm", form);
	    	// Once this is removed, a later simple search that submits no query finds no saved
	    	// filter.
	    	if(vgnSession.getAttribute("searchFilter") != null){
	    		vgnSession.removeAttribute("searchFilter");
	    	}
        }

	    
	    // Map keys to their localized names
	    HashMap attrNameMap = new HashMap();
	    // These display names are used only in validation messages and are localized to the
	    // request's locale; any other attribute key gets a null display name.
	    attrNameMap.put("keyword", SearchMsg.getMsgObject("19").localize(request.getLocale()));
	    attrNameMap.put("creationTime", SearchMsg.getMsgObject("22").localize(request.getLocale()));
	    attrNameMap.put("lastModTime", SearchMsg.getMsgObject("23").localize(request.getLocale()));
	    attrNameMap.put("publishDate", SearchMsg.getMsgObject("51").localize(request.getLocale()));
	    attrNameMap.put("unpublishDate", SearchMsg.getMsgObject("52").localize(request.getLocale()));
	    attrNameMap.put("creator", SearchMsg.getMsgObject("20").localize(request.getLocale()));
	    attrNameMap.put("modifier", SearchMsg.getMsgObject("21").localize(request.getLocale()));
	    
	    // This is the locale-dependent input format for date fields; buildDateFilterCriterion
	    // casts it to SimpleDateFormat.
	    DateFormat dateFormat = DateSelectorUtil.getDateFormat(request);
	    
	    Filter filter = new Filter();
	    AdvancedSearchForm searchForm = (AdvancedSearchForm)form;

	    // The three arrays are parallel, so index i pairs an attribute name with its first value
	    // and, for date ranges, its second value; they are indexed without length checks, so the
	    // value arrays must be at least as long as the key array.
	    String[] sysAttr = searchForm.getSysKeyParam();
	    String[] sysValue1 = searchForm.getSysValueParam1();
	    String[] sysValue2 = searchForm.getSysValueParam2();
	    
	    FilterCriterion fc;
	    for (int i=0; sysAttr != null && i<sysAttr.length; i++)//add system attributes to filter
	    {
		    String displayName = (String)attrNameMap.get(sysAttr[i]);
		    // Example: key "creator" with value " " records a blank-value error and adds no
		    // criterion, while any key outside these three, such as "publishDate", is treated as a
		    // from/to date range.
		    if(sysAttr[i].equals("keyword") || sysAttr[i].equals("creator") || sysAttr[i].equals("modifier")){
		        fc = buildFilterCriterion(sysAttr[i], displayName, sysValue1[i], errors);
		        if (fc != null) {
			        filter.addFilterCriterion(fc);
		        }
		    }else{
		        fc = buildDateFilterCriterion(sysAttr[i], displayName, sysValue1[i], sysValue2[i], dateFormat, errors);
		        if (fc != null) {
			        filter.addFilterCriterion(fc);
		        }
		    }
	    }
	    	    
	    // The error list includes any errors from the system attributes, and once one exists the
	    // content type, location, taxonomy and site are all skipped.
	    if(errors.empty()){
		    if(searchForm.getContentType() != null && searchForm.getContentType().length() > 0){
		        //for static files we return only staticfiles.
			    if(searchForm.getContentType().equals("staticfile")){
			        //add new filter restricting the results to static files.
			        FilterCriterion fcst = new FilterCriterion("staticfile", new String[]{"static files only"});
					if (fcst != null) {
				        filter.addFilterCriterion(fcst);
					}
			        //empty the associated ctd attributes fields
				    searchForm.setCtKeyParam(null);
				    searchForm.setCtValueParam1(null);
				    searchForm.setCtValueParam2(null);
				    searchForm.setCtKeyDataType(null);
				    
			    }else{
			        //if it is valid artifact, look up gets successful
						    ManagedObjectVCMRef vref = new ManagedObjectVCMRef(searchForm.getContentType());
				            ContentType contentType = (ContentType) ContentType.findByContentManagementId(vref);
					        String contentTypeIDString = contentType != null ? contentType.getData().getName() : null;
			
					        fc = contentTypeIDString != null ? new FilterCriterion("contentType", new String[]{contentTypeIDString}) : null;
					        if (fc != null) {
						        filter.addFilterCriterion(fc);
					        }	    
					        
							//add content data attributes to filter
							String[] ctAttr = searchForm.getCtKeyParam();
							// These four parallel arrays are indexed together as name, data type,
							// first value and second value.
							String[] ctAttrType = searchForm.getCtKeyDataType();
							String[] ctValue1 = searchForm.getCtValueParam1();
							String[] ctValue2 = searchForm.getCtValueParam2();
							for (int i=0; ctAttr != null && i<ctAttr.length; i++)
							{
								//check if length is > 0, else don't send to filter
								if (ctValue1[i].length() > 0)
								{
									//check if ctValue2[i] is null or "",if not null, then it is a date attribute , then build date filter, else regular filter criterion
									FilterCriterion ctfc = ctValue2[i] != null && !"".equals(ctValue2[i]) 
															? buildDateFilterCriterion(ctAttr[i], ctAttr[i], ctValue1[i], ctValue2[i], dateFormat, errors)
															: buildCTDFilterCriterion(ctAttr[i], ctValue1[i], ctAttrType[i], errors);            
									if (ctfc != null)
									{
										filter.addFilterCriterion(ctfc);
									}
								}
							}
			    }
		    }else{
			    //empty the associated ctd attributes fields
			    searchForm.setCtKeyParam(null);
			    searchForm.setCtValueParam1(null);
			    searchForm.setCtValueParam2(null);
			    searchForm.setCtKeyDataType(null);
		    }
		    
		    // Location and taxonomy are passed through as single-value criteria with no lookup.
		    if(searchForm.getLocation() != null && searchForm.getLocation().length() > 0){
			    fc = new FilterCriterion("location", new String[]{searchForm.getLocation()});
			    if (fc != null) {
				    filter.addFilterCriterion(fc);
			    }
		    }
		    
		    if(searchForm.getTaxonomy() != null && searchForm.getTaxonomy().length() > 0){
			    fc = new FilterCriterion("taxonomy", new String[]{searchForm.getTaxonomy()});
			    if (fc != null) {
				    filter.addFilterCriterion(fc);
			    }
		    }
		    
		    if(searchForm.getSite() != null && searchForm.getSite().length() > 0){
		        // The site ID is resolved from the content management ID; if no object is found or
		        // it is not a Site, no site criterion is added.
		        ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(searchForm.getSite());
		        ManagedObject mo = ManagedObject.findByContentManagementId(movcmRef, new RequestParameters(true));
		        String siteIDString = null;
		        if (mo != null && mo instanceof Site)
		        {
		        	siteIDString = ((Site)mo).getId().toString(); 
		        }
			    fc = siteIDString != null ? new FilterCriterion("site", new String[]{siteIDString}) : null;
			    if (fc != null) {
				    filter.addFilterCriterion(fc);
			    }
		    }
	    }
        // These attributes are set even when errors were recorded, and in that case the filter
        // holds only system-attribute criteria.
        request.setAttribute("isAdvancedSearch", Boolean.TRUE.toString());
        // The fully qualified name separates this RequestParameters from the client one imported
        // above, which is used for the site lookup.
        com.garderen.as.ui.spf.RequestParameters reqParams = new com.garderen.as.ui.spf.RequestParameters();
	    reqParams.setFilter(filter);
        request.setAttribute("requestParameters", reqParams);
    }

    /**
     * Both ends must be filled or an error is recorded: both blank gives message "59", only the
     * from end blank gives "13", and only the to end blank gives "14". With both filled, each end
     * is checked against the format and converted by asFromDate or asToDate, and any exception
     * counts as an invalid date with message "16". A from date after the to date adds message
     * "15". The criterion holds two strings in SearchConstants.DateFormat, from first.
     */
    private FilterCriterion buildDateFilterCriterion(String criterionName, String criterionDisplayName, String fromDateString, String toDateString, DateFormat dateFormat, ActionErrors errors) {
        FilterCriterion fc = null;
    	boolean fromDateIsBlank = fromDateString == null || ((fromDateString.trim().length() == 0));
    	boolean toDateIsBlank = toDateString == null || ((toDateString.trim().length() == 0));
    	
    	if(fromDateIsBlank && toDateIsBlank){
            errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("59", criterionDisplayName)));
        }
        if (fromDateIsBlank != toDateIsBlank) {
            if (fromDateIsBlank)
                errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("13", criterionDisplayName)));
            else
                errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("14", criterionDisplayName)));
        }
        
        if(!fromDateIsBlank && !toDateIsBlank){
            Calendar fromDate = null;
            Calendar toDate = null;
            
        	// This requires the format from DateSelectorUtil to be a SimpleDateFormat, whose
        	// pattern is shown in the invalid-date message.
        	SimpleDateFormat sdf = (SimpleDateFormat)dateFormat;
            
        	try{
	        	if(!AdvancedSearchUtils.isValidDate(fromDateString, sdf))
                    errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(fromDateString), sdf.toPattern())));
	        	else
	        		fromDate = AdvancedSearchUtils.asFromDate(sdf, fromDateString);
	        }catch(Exception e){
	        	errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(fromDateString), sdf.toPattern())));
	        }

            try{
	        	if(!AdvancedSearchUtils.isValidDate(toDateString,sdf))
                    errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(toDateString), sdf.toPattern())));
	        	else
	        		toDate = AdvancedSearchUtils.asToDate(sdf, toDateString);
	        }catch(Exception e){
	        	errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(toDateString), sdf.toPattern())));
	        }
	        
            if(fromDate != null & toDate != null){
	        	if(fromDate.after(toDate))
	                errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("15", criterionDisplayName)));
	        }
            // This checks the whole shared error list, so an error recorded earlier for any other
            // attribute also stops this criterion from being built.
            if (errors.empty()) {
	            fc = new FilterCriterion(criterionName, new String[]{SearchConstants.DateFormat.format(fromDate.getTime()), SearchConstants.DateFormat.format(toDate.getTime())});
	        }
        }
        
        return fc;
    }

    /**
     * The value is trimmed only for the blank check, so a non-blank value such as " foo " is
     * stored as given.
     */
    private FilterCriterion buildFilterCriterion(String criterionName, String criterionDisplayName, String criterionValue, ActionErrors errors) {
        FilterCriterion fc = null;
    	boolean criterionValueIsBlank = criterionValue == null || (criterionValue.trim().length() == 0);
        
        if(criterionValueIsBlank)
            errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("59", criterionDisplayName)));
        else
            fc = new FilterCriterion(criterionName, new String[]{criterionValue});
        
        return fc;
    }

    /**
     * Example: for a numerical data type, "12.5" passes and "abc" records message "60" and returns
     * null; for other types the value is not checked. Double.parseDouble only checks the value,
     * which is stored as the original string.
     */
    private FilterCriterion buildCTDFilterCriterion(String criterionName, String criterionValue, String criterionDataType, ActionErrors errors) {
        FilterCriterion fc = null;
    	if (DataType.getInstance(criterionDataType).isNumerical())
    	{
        	try
			{
				Double.parseDouble(criterionValue);
			}
			catch (NumberFormatException nfe)//if not numerical record a validation error.
			{
				errors.add(ValidationException.class.getName(), new VgnActionError(SearchMsg.getMsgObject("60", criterionValue)));
				return fc;
			}
    	}
        fc = new FilterCriterion(criterionName, new String[]{criterionValue});

        return fc;
    }
    

    /**
     * This always returns the "success" forward, whether or not errors were recorded.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("success");
    }
}
