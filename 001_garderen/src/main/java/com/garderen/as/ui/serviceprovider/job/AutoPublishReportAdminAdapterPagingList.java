package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that adapts the {@link AutoPublishReportAsset} objects to {@link AutoPublishReportAdminAsset} objects.
 *
 */
public class AutoPublishReportAdminAdapterPagingList extends AutoPublishReportAdapterPagingList {

   /**
    * Parameterized constructor
    * 
    * @param pagingList IPagingList
    * @param parent IHierarchicalObject
    */
   public AutoPublishReportAdminAdapterPagingList(IPagingList pagingList, IHierarchicalObject parent) {
      super(pagingList, parent);
   }
   
   /**
    * Converts input {@link AutoPublishReportAsset} as {@link AutoPublishReportAdminAsset} object
    */
   protected List adaptPage(List list) throws ApplicationException {

      // Null or empty input gives an empty list, never null.
      ArrayList jobAssets = new ArrayList();

      if (null != list && list.size() != 0) {
         Iterator i = list.iterator();
         while (i.hasNext()) {
            // Elements must already be AutoPublishReportAsset. Only their report item is reused,
            // and admin view is forced on whatever the source asset had.
            AutoPublishReportAsset asset = (AutoPublishReportAsset) i.next();
            AutoPublishReportAdminAsset ard = new AutoPublishReportAdminAsset( asset
                  .getAutoPublishReportItem());
            
            // Set Admin View
            ard.setAdminView(true);              
            jobAssets.add(ard);
         }
      }
      return jobAssets;
   }

}
