package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overriden class of {@link JobReportAdapterPagingList} where {@link JobReportAsset} object
 * are converted to {@link AutoPublishJobReportAsset} objects.
 *
 */
public class AutoPublishJobReportAdapterPagingList extends JobReportAdapterPagingList {

   /**
    * Parameterized constructor
    * 
    * @param pagingList IPagingList
    * @param parent IHierarchicalObject
    */
   public AutoPublishJobReportAdapterPagingList(IPagingList pagingList,
         IHierarchicalObject parent) {
      super(pagingList, parent);
   }
   
   /**
    * Converts an input {@link JobReportAsset} Objects as {@link AutoPublishJobReportAsset} objects
    */
   protected List adaptPage(List list) throws ApplicationException {

      // Always returns a new list. Null or empty input gives an empty list, never null.
      ArrayList jobAssets = new ArrayList();
      if (null != list && list.size() != 0) {
         Iterator i = list.iterator();
         while (i.hasNext()) {
            // Every element must be a JobReportAsset, or the cast throws. Only the excluded job
            // item is carried over to the new asset.
            JobReportAsset asset = (JobReportAsset) i.next();
            AutoPublishJobReportAsset ard = new AutoPublishJobReportAsset(asset
                  .getExcludedJobItem());
            jobAssets.add(ard);
         }
      }
      return jobAssets;
   }

}
