/*
 * Turns a submitted advanced search form into an SPF filter and places it in the request under
 * requestParameters. doPerform first clears any earlier session filter and merges the required
 * flags from the form held in the HB session. It then validates the system attributes through
 * buildFilterCriterion or buildDateFilterCriterion, both of which record problems in the shared
 * ActionErrors. Content type, content type attribute, location, taxonomy and site criteria are
 * added only when no error has been recorded. getActionForward then returns the success forward.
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
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the advanced search action. It builds the search
 * filter from the form and puts it into the request for the search SPF to use.
 * This class is a Struts action.
 * 
 * 
 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction
 * @see org.apache.struts.action.Action
 * @see org.apache.struts.action.ActionMapping
 * @see org.apache.struts.action.ActionForm
 * @see org.apache.struts.action.ActionForward
 * @see com.garderen.as.ui.serviceprovider.search.struts.actions.AdvancedSearchProcessAction
 */
public class AdvancedSearchAction extends SPFAction
{
 
   /**
    * Validation failures are not thrown; they are recorded in errors, and a filter is published
    * either way.
    */
   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                            HttpServletResponse response, ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException,
      ServletException
   {

      //to be sure there is no filter defined from previous search. 
      request.getSession().removeAttribute("searchFilter");
      
      // get the session object of HB
      String vgnSessionKey = request.getParameter("VgnSessionKey");
      // Echoed back as a request attribute so the next page can keep using the same HB session; it
      // is null when the parameter is absent.
      request.setAttribute("VgnSessionKey", vgnSessionKey);

      // 1. load values from HB session
      VgnSession vgnSession = VgnSessionMgr.getSession(request, vgnSessionKey, false);
      // Without an HB session the form is neither merged nor stored, but the filter is still built
      // from the submitted form below.
      if (vgnSession != null)
      {

         AdvancedSearchForm advSearchFormSession =
            (AdvancedSearchForm)vgnSession.getAttribute("advancedSearchForm");

         // 2. set the values in template form
         AdvancedSearchForm advSearchForm = (AdvancedSearchForm)form;
         // Only the two required flags come from the stored form; every other field keeps its
         // submitted value, and the submitted form then replaces the stored one.
         if(advSearchFormSession != null)
         {
            advSearchForm.setContentTypeRequired(advSearchFormSession.isContentTypeRequired());
            advSearchForm.setProjectRequired(advSearchFormSession.isProjectRequired());
         }

         // copy the form to session
         vgnSession.setAttribute("advancedSearchForm", form);
            
      }
               

      // attrName is needed for reporting errors.
      HashMap attrNameMap = new HashMap();
      // Maps each system attribute key to a localized label for error messages; a key outside
      // these seven gets a null label.
      attrNameMap.put("keyword", SearchMsg.getMsgObject("19").localize(request.getLocale()));
      attrNameMap.put("creationTime", SearchMsg.getMsgObject("22").localize(request.getLocale()));
      attrNameMap.put("lastModTime", SearchMsg.getMsgObject("23").localize(request.getLocale()));
      attrNameMap.put("publishDate", SearchMsg.getMsgObject("51").localize(request.getLocale()));
      attrNameMap.put("unpublishDate", SearchMsg.getMsgObject("52").localize(request.getLocale()));
      attrNameMap.put("creator", SearchMsg.getMsgObject("20").localize(request.getLocale()));
      attrNameMap.put("modifier", SearchMsg.getMsgObject("21").localize(request.getLocale()));

      // One format for every date field in this request, used for both system and content type
      // date ranges.
      DateFormat dateFormat = DateSelectorUtil.getDateFormat(request);
      Filter filter = new Filter();
      AdvancedSearchForm searchForm = (AdvancedSearchForm)form;

      // The three arrays are read in parallel by index, so each value array must be at least as
      // long as the key array.
      String[] sysAttr = searchForm.getSysKeyParam();
      String[] sysValue1 = searchForm.getSysValueParam1();
      String[] sysValue2 = searchForm.getSysValueParam2();

      FilterCriterion fc = null;
      // A null key array means no system criteria at all, and the loop does not run.
      for (int i = 0; sysAttr != null && i < sysAttr.length; i++)
      {
         String displayName = (String)attrNameMap.get(sysAttr[i]);
         
        // Keyword, creator and modifier take a single value; any other key, including an unlisted
        // one, is treated as a date range that needs both values.
        if (sysAttr[i].equals("keyword") || sysAttr[i].equals("creator") ||
            sysAttr[i].equals("modifier"))
        {
            fc = buildFilterCriterion(sysAttr[i], displayName, sysValue1[i], errors);
            if (fc != null)
               filter.addFilterCriterion(fc);
         }
         else
         {
            // The localized label is used only in messages, and the raw key becomes the criterion
            // name.
            fc = buildDateFilterCriterion(sysAttr[i], displayName, sysValue1[i], sysValue2[i],
                                          dateFormat, errors);
            if (fc != null)
                  filter.addFilterCriterion(fc);
         }
      }
      //done constructing filters related to system attributes
      
      if(errors.empty()){
         //put in content type filter if the attributes are content attribute based. 
         if(searchForm.getContentType() != null && searchForm.getContentType().length() > 0)
         {
            // special case for static files
            if (searchForm.getContentType().equals("staticfile"))
            {
               // for static files, filter by static file and not by content type
               FilterCriterion fcst = new FilterCriterion( "staticfile", new String[]{"static files only"});
               if(fcst != null){
                  filter.addFilterCriterion(fcst);
               }
               //make sure not to use content type attributes
               searchForm.setCtKeyParam(null);
               // Clearing the attribute arrays keeps content type attribute criteria out of a
               // static file search.
               searchForm.setCtValueParam1(null);
               searchForm.setCtValueParam2(null);
               searchForm.setCtKeyDataType(null);
            }
            else
            {              
               // The submitted content type is a content management id; the type it resolves to
               // supplies its data name as the criterion value.
               ManagedObjectVCMRef vref = new ManagedObjectVCMRef(searchForm.getContentType());               
               // When no type matches, no contentType criterion is added, but the attribute
               // criteria below are still built.
               ContentType contentType = ContentType.findByContentManagementId(vref);                               
               String contentTypeIDString = (contentType != null) ? contentType.getData().getName() : null;
               fc = (contentTypeIDString != null)? new FilterCriterion( "contentType", new String[]{contentTypeIDString}):
                        null;
               if(fc != null){
                  filter.addFilterCriterion(fc);
               }
                              
               
               String[] ctAttr = searchForm.getCtKeyParam();
               String[] ctAttrType = searchForm.getCtKeyDataType();
               String[] ctValue1 = searchForm.getCtValueParam1();
               String[] ctValue2 = searchForm.getCtValueParam2();
      
               for (int i = 0; ctAttr != null && i < ctAttr.length; i++)
               {
                  // Attributes with an empty first value are skipped; a filled second value makes
                  // the pair a date range, otherwise a single typed value is checked. Example:
                  // values 2 and blank with a numerical type give one criterion with value 2.
                  if(ctValue1[i].length() > 0)
                  {
                     FilterCriterion ctfc = null;
                     //we have two entry fields - try to create date filter criterion.
                     if (!(ctValue2[i] == null || "".equals(ctValue2[i])))                        
                        ctfc = buildDateFilterCriterion(ctAttr[i], ctAttr[i], ctValue1[i], ctValue2[i], dateFormat,
                                                        errors);
                     else
                        ctfc = buildCTDFilterCriterion(ctAttr[i], ctValue1[i], ctAttrType[i], errors);
                     
                     if (ctfc != null)
                        filter.addFilterCriterion(ctfc);
                  }
               }
               //done constructing filters related to the content type attributes
            }   
         }
         else
         {
            //since the content type is empty make sure resetting attribute fields
            searchForm.setCtKeyParam(null);
            // Resetting the attribute arrays keeps attribute values from an earlier content type
            // choice out of the form.
            searchForm.setCtValueParam1(null);
            searchForm.setCtValueParam2(null);
            searchForm.setCtKeyDataType(null);
         
         }        
         //process location
         if(searchForm.getLocation() != null && searchForm.getLocation().length() > 0){
            // Location and taxonomy values are passed through unchanged as single-value criteria.
            fc = new FilterCriterion("location",new String[]{searchForm.getLocation()});
            if(fc != null){
               filter.addFilterCriterion(fc);
            }   
         }
         //process taxonomy
         if(searchForm.getTaxonomy() != null && searchForm.getTaxonomy().length() > 0){
            fc = new FilterCriterion("taxonomy",new String[]{searchForm.getTaxonomy()});
            if(fc != null){
               filter.addFilterCriterion(fc);
            }   
         }         
         //process site
         if(searchForm.getSite() != null && searchForm.getSite().length() > 0)
         {
            //we have a site selected.
            ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(searchForm.getSite());
            // The site field holds a content management id, which is looked up as a managed
            // object.
            ManagedObject mo = ManagedObject.findByContentManagementId(
                                    movcmRef, 
                                    new RequestParameters(true));
            String siteIDString = null;
            // Only a Site contributes; a missing object, or one of another kind, adds no site
            // criterion and no error.
            if(mo != null && mo instanceof Site)
               siteIDString = ((Site)mo).getId().toString();

            // The criterion carries the site's own id, not the submitted content management id.
            fc = siteIDString != null? new FilterCriterion("site",new String[]{siteIDString}) : null;
            if(fc != null){
               filter.addFilterCriterion(fc);
            }   
         }
      }
      
      
      // Flag to indicate this is an advanced search
      request.setAttribute("isAdvancedSearch", Boolean.TRUE.toString());
      
      //now set the filter created in the request
      com.garderen.as.ui.spf.RequestParameters reqParams = new com.garderen.as.ui.spf.RequestParameters();
      // When errors were recorded, the filter still holds whatever system attribute criteria
      // passed, but none of the later criteria.
      reqParams.setFilter(filter);
      request.setAttribute("requestParameters", reqParams);
      
   }

   /**
    * Validates a from/to pair and returns a criterion of two locale-independent date strings, or
    * null, recording each problem in errors.
    */
   private FilterCriterion buildDateFilterCriterion(String criterionName,
                                                    String criterionDisplayName,
                                                    String fromDateString, String toDateString,
                                                    DateFormat dateFormat, ActionErrors errors)
   {
      FilterCriterion fc = null;
      // Whitespace-only input counts as blank.
      boolean fromDateIsBlank = (fromDateString == null || fromDateString.trim().length() == 0);
      boolean toDateIsBlank = (toDateString == null || toDateString.trim().length() == 0);

      // When both values are blank, only message 59 is recorded, because neither one-sided branch
      // below matches. Example: "" and " " give message 59 and no criterion.
      if (fromDateIsBlank && toDateIsBlank)
      {
         errors.add(ValidationException.class.getName(),
                    new VgnActionError(SearchMsg.getMsgObject("59", criterionDisplayName)));
      }

      // Message 13 is recorded when only the from value is blank, and 14 when only the to value is
      // blank.
      if (fromDateIsBlank && !toDateIsBlank)
      {
         errors.add(ValidationException.class.getName(),
                    new VgnActionError(SearchMsg.getMsgObject("13", criterionDisplayName)));
      }
      else if (!fromDateIsBlank && toDateIsBlank)
      {
         errors.add(ValidationException.class.getName(),
                    new VgnActionError(SearchMsg.getMsgObject("14", criterionDisplayName)));
      }

      if (!fromDateIsBlank && !toDateIsBlank)
      {
         Calendar fromDate = null;
         Calendar toDate = null;

         // Each end is parsed separately, so both bad strings can be reported; a failed parse
         // leaves that Calendar null.
         try
         {
            fromDate = AdvancedSearchUtils.asFromDate(dateFormat, fromDateString);
         }
         catch (Exception e)
         {
            errors.add(ValidationException.class.getName(),
                new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(fromDateString))));
         }

         try
         {
            toDate = AdvancedSearchUtils.asToDate(dateFormat, toDateString);
         }
         catch (Exception e)
         {
            errors.add(ValidationException.class.getName(),
                new VgnActionError(SearchMsg.getMsgObject("16", String.valueOf(toDateString))));
         }

         if (fromDate != null && toDate != null)
         {
            // after is strict, so equal from and to dates are accepted.
            if (fromDate.after(toDate))
            {
               errors.add(ValidationException.class.getName(),
                  new VgnActionError(
                     SearchMsg.getMsgObject("15", criterionDisplayName)));

            }
         }

         // This checks the whole shared errors object, so an earlier error for any other attribute
         // also suppresses this criterion; when it is empty, both dates have parsed.
         if(errors.empty())
         {
            //Instead of fromDateString and toDateString we use SearchConstants.DateFormat
            //so the criterion values do not depend on the request locale.
            fc = 
               new FilterCriterion(criterionName,new String[]{
                              SearchConstants.formatDate(fromDate.getTime()),
                              SearchConstants.formatDate(toDate.getTime())});
         }
      }
      // Null whenever any check failed.
      return fc;
   }

   /**
    * Requires a non-blank value and wraps it, untrimmed, as a single-value criterion; a blank
    * value records message 59 and returns null.
    */
   private FilterCriterion buildFilterCriterion(String criterionName, String criterionDisplayName,
            String criterionValue, ActionErrors errors)
   {
      FilterCriterion fc = null;
      boolean criterionValueIsBlank = (criterionValue == null || criterionValue.trim().length() == 0);

      if (criterionValueIsBlank)
      {
         errors.add(ValidationException.class.getName(),
               new VgnActionError(SearchMsg.getMsgObject("59", criterionDisplayName)));
      }
      else
      {
         fc = new FilterCriterion(criterionName, new String[]{criterionValue});
      }
      
      return fc;
   }
   
   /**
    * Builds a criterion for a content type attribute, checking that values of
    * numerical data types are numbers.
    */
   private FilterCriterion buildCTDFilterCriterion(String criterionName, String criterionValue,
                                                   String criterionDataType, ActionErrors errors)
   {
      FilterCriterion fc = null;
      DataType dType = DataType.getInstance(criterionDataType);
      // Only numerical types are checked; parseDouble accepts 12.5, 1e3 or surrounding spaces,
      // while abc records message 60 and returns null.
      if(dType.isNumerical())
      {
         try
         {
            Double.parseDouble(criterionValue);            
         }
         catch ( NumberFormatException nfe)
         {
            errors.add(ValidationException.class.getName(),
                    new VgnActionError(SearchMsg.getMsgObject("60", criterionValue)));
            return fc;
         }
      }

      // The value is stored as entered, so non-numerical types accept any text.
      fc = new FilterCriterion(criterionName, new String[]{criterionValue});
 
      return fc;
   }
   /**
    * call the forward
    *
    * @return ActionForward
    */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
   {
      // Returns the mapping's success forward without looking at errors.
      return mapping.findForward("success");
   }

}
