/*
 * Turns each page of a wrapped paging list into AutoPublishReportAsset objects, each marked with
 * whether the current user has admin capability.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.as.ui.spf.IHierarchicalObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that adapts the {@link AutoPublishReportItem} object to the {@link AutoPublishReportAsset} objects.
 *
 */
public class AutoPublishReportAdapterPagingList extends PublishReportAdapterPagingList {

   /**
    * Parameterized constructor
    * 
    * @param pagingList IPagingList
    * @param parent IHierarchicalObject
    */
   public AutoPublishReportAdapterPagingList(IPagingList pagingList, IHierarchicalObject parent) {
      super(pagingList, parent);
   }
   
   /**
    * Converts input {@link AutoPublishReportItem} as {@link AutoPublishReportAsset} object
    */   
   protected List adaptPage(List list) throws ApplicationException {

      ArrayList aprAssets = new ArrayList();
      boolean isAdmin = false;
      try {
         // The capability is checked once per page rather than per item, so every asset on a page
         // gets the same admin flag.
         isAdmin = CapabilityLogic.hasAdminCapability();
      } catch (AuthorizationException ae) {
         // Wraps the authorization failure so callers only handle the ApplicationException that
         // adaptPage declares.
         throw ApplicationException.getOne(null, null, null, ae);
      }
      // A null or empty page yields an empty list, never null.
      if (null != list && list.size() != 0) {
         Iterator i = list.iterator();
         while (i.hasNext()) {
            // Every element must be an AutoPublishReportItem; any other type throws
            // ClassCastException here.
            AutoPublishReportItem apri = (AutoPublishReportItem) i.next();
            AutoPublishReportAsset jra = new AutoPublishReportAsset(apri,
                  isAdmin);
            aprAssets.add(jra);
         }
      }
      // Assets keep the order of the input page.
      return aprAssets;
   }

}
