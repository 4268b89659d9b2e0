package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Collects OIDs that subclasses pass to addDependency and, when the tag ends, registers each one
 * as a rendering dependency on the current request context.
 */
public class ExplicitDependenciesTagSupport extends TagSupport
{

   private RequestContext requestContext = null;

   private List           dependencies   = null;

   private static final ContextLogger log            = LoggingManager
                                                             .getContextLogger(ExplicitDependenciesTagSupport.class);

   public void setPageContext(PageContext pc)
   {

      this.pageContext = pc;
      // The request context is looked up each time the container assigns a page context, so
      // doEndTag always works against the one for this page.
      this.requestContext = PageUtil.getCurrentRequestContext(pc);
   }

   /**
    * Add a dependency to the list by its OID
    *
    * @param oid The OID of the dependency to add
    */
   protected void addDependency(String oid)
   {

      // The list is created on first use, so getDependencies returns null until something is
      // added. A null OID still creates the list but is never stored.
      if (dependencies == null)
      {
         this.dependencies = new ArrayList();
      }

      if (oid != null)
      {
         this.dependencies.add(oid);
      }

   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
    */
   public int doEndTag() throws JspException
   {

      boolean shouldContinue = true;

      // trying for up to three times when the dependency list
      // is modified concurrently
      for (int tries = 1; tries < 4 && shouldContinue; tries++)
      {

         // This tag's page context is set on the request context while dependencies are
         // registered. The previous one is put back when the attempt ends, even on an exception.
         PageContext originalPageContext = this.requestContext.setPageContext(this.pageContext);

         try
         {

            List dependencies = getDependencies();

            if (log.isDebugEnabled())
            {
               log.debug("Found " + (dependencies == null ? 0 : dependencies.size()) + " dependencies in page context");
            }

            if (dependencies != null && !dependencies.isEmpty())
            {

               // A retry walks the list from the start again, so entries registered before the
               // exception are passed to addRenderingDependency a second time.
               Iterator dependencyIter = dependencies.iterator();
               while (dependencyIter.hasNext())
               {

                  String dependency = null;
                  dependency = (String) dependencyIter.next();

                  // add the dependency
                  this.requestContext.addRenderingDependency(dependency);
                  if (log.isDebugEnabled())
                  {
                     log.debug("Adding explicit dependency to request context: " + dependency);
                  }
               }

            }

            shouldContinue = false;
         }
         catch (ConcurrentModificationException cme)
         {

            if (log.isDebugEnabled())
            {
               log.debug("Caught ConcurrentModificationException on try: " + tries);
            }

            // The third failure is not rethrown, and the page keeps rendering.
            if (tries == 3)
            {
               shouldContinue = false;
            }
            else
            {
               try
               {
                  // using an increasing wait period between tries
                  Thread.sleep(300 * tries);
               }
               catch (InterruptedException ie)
               {
                  // just continue on
               }
            }
         }
         finally
         {
            this.requestContext.setPageContext(originalPageContext);
         }

      }

      this.dependencies = null;

      return EVAL_PAGE;
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
    */
   @Override
   public int doStartTag()
   {

      return EVAL_BODY_INCLUDE;
   }

   /**
    * Returns the dependencies.
    */
   private List getDependencies()
   {

      return this.dependencies;
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#release()
    */
   @Override
   public void release()
   {

      super.release();

      // After release the list is empty rather than null.
      this.dependencies = new ArrayList();
   }

}
