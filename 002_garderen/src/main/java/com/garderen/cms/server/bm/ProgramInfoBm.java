/*
 * Describes a workflow program by reading its name, description, inputs and outputs from the
 * program-info adapter that WfEngine supplies at construction. Each getter casts the inherited
 * mEntity to IProgramInfoAdapter and forwards the call to it. On any failure, the getter marks the
 * environment rollback-only and rethrows the error as a CMSException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProgramInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class ProgramInfoBm extends WfEntityBm implements Serializable{

   private static final ContextLogger log = LoggingManager.getContextLogger(ProgramInfoBm.class);
   
   public ProgramInfoBm() {
      // The getters cast mEntity to IProgramInfoAdapter, so they depend on the superclass keeping
      // this adapter in that field.
      super(WfEngine.getProgramInfoAdapter());
   }

   public String getName(Environ env)
         throws CMSException {

      try {
         IProgramInfoAdapter adap = (IProgramInfoAdapter) mEntity;
         return adap.getName();
      } catch (Exception ex) {
         // Marking rollback-only before rethrowing stops the enclosing transaction from committing
         // after a failed read. A ClassCastException from the cast above also ends up here.
         env.setRollbackOnly(); 
         throw CMSException.getOne(this, ex);
      }
   }

   public String getDescription(Environ env)
         throws CMSException {

      try {
         IProgramInfoAdapter adap = (IProgramInfoAdapter) mEntity;
         return adap.getDescription();
      } catch (Exception ex) {
         env.setRollbackOnly(); 
         throw CMSException.getOne(this, ex);
      }
   }

   public IProcessDataInfo getInputs(Environ env)
         throws CMSException {

      try {
         IProgramInfoAdapter adap = (IProgramInfoAdapter) mEntity;
         return adap.getInputs();
      } catch (Exception ex) {
         env.setRollbackOnly(); 
         throw CMSException.getOne(this, ex);
      }
   }

   public IProcessDataInfo getOutputs(Environ env)
         throws CMSException {

      try {
         IProgramInfoAdapter adap = (IProgramInfoAdapter) mEntity;
         return adap.getOutputs();
      } catch (Exception ex) {
         env.setRollbackOnly(); 
         throw CMSException.getOne(this, ex);
      }
   }

}
