/*
 * A Struts forward that also carries a target web-application context, which VgnActionServlet uses
 * to dispatch. NOOP is a shared instance recognised by identity, and no dispatch is done for it.
 */
package com.garderen.as.ui.common.action;

import org.apache.struts.action.ActionForward;

public class VgnActionForward extends ActionForward
{
   private String context;

   public static final VgnActionForward NOOP =      new VgnActionForward();

   public VgnActionForward()
   {
   }

   public void setContext(String context)
   {
        this.context = context;
   }

   /**
    * @return String
    */
   public String getContext()
   {
      return this.context;
   }

}
