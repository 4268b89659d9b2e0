package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

/**
 *  Container implementation for Auto Publish Administration status child asset. 
 *  
 *  
 */

public class AutoPublishReportAdminContainer extends
      AutoPublishReportContainer {
  

   /**
    * Fixed id returned by getId whatever the parent is. Children are wrapped so that every asset
    * shows in admin view.
    */
   public static final String CONTAINER_ID = "AutoPublish Admin Report";
	/**
	 * Gets the <code>AutoPublishReportAdminContainer</code> id which is a friendly name.
	 * 
	 * @return a java.lang.String - the Auto Report publish container id
	 * @exception com.garderen.as.ui.spf.SPFException
	 *                if the id could not be retrieved
	 */
	public String getId() throws SPFException {
		return CONTAINER_ID;
	}

	public AutoPublishReportAdminContainer(IHierarchicalObject parent) {
		super(parent);
	}
	
	   /**
	    * {@inheritDoc}
	    */
	   public IPagingList getNonContainerChildren(RequestParameters requestParameters)
	         throws SPFException {

	      // retrieve the report items from the parent container.
	      IPagingList list = super.getNonContainerChildren(requestParameters);

	      // Replace list with AutoPublishReportAdminAdapterPagingList
	      return new AutoPublishReportAdminAdapterPagingList(list, null);
	   }


	   /**
	    * {@inheritDoc}
	    */
	   public String[] getDefaultToolbarTemplates(
			   RequestParameters rp)
	         throws SPFException {

	      // The toolbar template id comes from a localized message, so it can differ by request
	      // locale.
	      String toolbarTemplateId = SpfMsg.getMsgObject("62").localize(rp.getLocale());

	      return new String[] { toolbarTemplateId };
	   }
}
