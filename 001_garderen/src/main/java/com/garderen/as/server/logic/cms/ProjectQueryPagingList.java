package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CMSObjectQueryPagingList;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//----------------------------------------------------------------------------
/**
 * This extends the CMSObjectQueryPagingList so that Project objects
 * can be returned rather than the ProjectBundles.
 */
public class ProjectQueryPagingList
   extends CMSObjectQueryPagingList {

   // ----------------------------------------------------------------------
   // Constants
   // ----------------------------------------------------------------------

   /** Context logger */
   private static final ContextLogger log = LoggingManager.
      getContextLogger(ProjectQueryPagingList.class);

   // ----------------------------------------------------------------------
   // Constructor
   // ----------------------------------------------------------------------

   /**
    * Create a new instance of this logic from the given query.
    * @param query to use for this logic
    */
   public ProjectQueryPagingList(CMSObjectQuery query) {
      super(query);
   }

   // ------------------------------------------------------------------------
   // Public methods from the PagingList Interface
   // ------------------------------------------------------------------------

   public List subList(int beginIndex, int endIndex)
      throws ApplicationException {

      // The superclass returns bundles for the range, and each one must be a ProjectBundle.
      List bundleList = super.subList(beginIndex, endIndex);

      // The list keeps the bundle order. Each call builds new Project objects, so two calls for
      // the same range never return the same instances.
      List list = new ArrayList(bundleList.size());

      Iterator it = bundleList.iterator();

      while (it.hasNext()) {
         ProjectBundle projBundle = (ProjectBundle) it.next();
         Project proj = new Project();
         proj.setProjectData(new ProjectData(projBundle));
         list.add(proj);
      }

      return list;
   }

   // ------------------------------------------------------------------------
   // Public methods from the public Interface
   // ------------------------------------------------------------------------

   /**
    * Return the data as a CMSQueryPagingList
    */
   public CMSObjectQueryPagingList asCMSObjectQueryPagingList() {
      // This builds a new plain list over the same query. Its subList returns the bundles
      // themselves instead of wrapping them in Project objects.
      return new CMSObjectQueryPagingList(getQuery());
   }
}
