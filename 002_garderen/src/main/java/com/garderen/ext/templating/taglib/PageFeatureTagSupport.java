package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Feature;
import com.garderen.ext.templating.client.javabean.FeatureBean;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;

import javax.servlet.jsp.JspException;

/**
 * Tag Class that renders its body if the named Page Feature is enabled on the current page,
 * template or content instance template.
 * 
 */
public class PageFeatureTagSupport extends BodyTagUtil {
    
    private String featureName = null;
	
    /**
     * Gets the featureName for this instance. 
     * @return featureName
     */
    public String getFeatureName() {
        return featureName;
    }

    /**
     * setter for field: featureName
     * @param featureName
     */
    public void setFeatureName (String featureName) {
        this.featureName = featureName;
    }
    
    

    /**
     * Returns a flow control signal indicating whether the body of the tag should be included in the execution of the requested page.   
     */
    public int doStartTag() throws JspException {
        
    	//Buffer the body; the end tag decides whether to write it out.
    	return EVAL_BODY_BUFFERED;	
        
    }
    
    
    /**
     * Returns a flow control signal indicating whether the rest of the page should be processed or not.
     */
    public int doEndTag() {

		// Picks the container whose features decide. A page or template is used directly. For a
		// content instance, the request's ContentInstancePage is used, or else the site's template
		// for its content type and format. Any exception is printed and the page still continues.
		try {

			String format = requestContext.getFormat();
			ContentComponentContainer container = null;
			boolean cipageWithoutTemplate = false;

			ManagedObject mo = requestContext.getPrimaryRequestedObject();

			if (mo != null) {

				if ((mo instanceof Page || mo instanceof Template)) {
					
					container = (ContentComponentContainer) mo;

				} else if (mo instanceof ContentInstance) {

					ContentComponentContainer myPageObject = requestContext.getPageObject();
					
					if (myPageObject instanceof ContentInstancePage) {
						
						container = (ContentInstancePage) myPageObject;
					}
					
					if (container == null || ((ContentInstancePage)container).getTemplateForFormat(format) == null) {
						
						//Fall back to the site's template for the content type and request format.
						container = getSiteCTFormatTemplate((ContentInstance) mo);
								
					}

				}
			}
			
        	if (isFeatureEnabled(container)) {
        		
        		//Register the feature as a rendering dependency of this page.
        		registerFeatureAsDependency();
        		
        		// The buffered body goes to the enclosing writer only when the feature is enabled;
        		// otherwise it is discarded.
        		getPreviousOut().print(bodyContent.getString());
         	}
            
          }catch(Exception ex){
                ex.printStackTrace();
          }    	
        
       return EVAL_PAGE;
    }
    
    private void registerFeatureAsDependency() throws ApplicationException, ValidationException {
		
		//Only when HPD is installed
		if (SysUtil.isHPDInstalled(requestContext)) {
			
			IPagingList list = Feature.findByName(featureName);
			
			// Only the first feature found with that name is registered; if none is found, nothing
			// is registered.
			if (list.size() > 0) {

				String featureId = ((Feature)list.asList().get(0)).getContentManagementId().getId();
                requestContext.addRenderingDependency(featureId);
			}	
		}
		
	}


    private boolean isFeatureEnabled(ContentComponentContainer container) throws ApplicationException {
    	
    	if (container == null) {
    		return false;
    	}
		
		// The name is trimmed before the lookup, so " nav " matches "nav". A null featureName
		// throws, and doEndTag then skips the body.
		HashMap<String,FeatureBean> enabledFeatures = container.getEnabledActiveFeatures(requestContext.getFormat());
    
		//The feature is rendered if its name is among the enabled features for the request format.
		return enabledFeatures.containsKey(featureName.trim());
    	
    }
    
    /**
     * Returns Template for the site, content type, and current request format. 
     * @return Template
     */
	private Template getSiteCTFormatTemplate(ContentInstance contentInstance) {
		
		// Returns null when there is no current site or the lookup throws.
		Template template = null;

		try {

			Site site = requestContext.getCurrentSite();

			if (site != null) {

				String format = requestContext.getFormat();
				String siteId = site.getId().toString();
				String contentTypeId = contentInstance.getObjectTypeRef().getId();

				template = ContentUtil.findTemplateBySiteCTFormat( siteId, contentTypeId, format);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return template;
	}

}
