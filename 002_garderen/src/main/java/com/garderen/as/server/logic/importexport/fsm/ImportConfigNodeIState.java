/*
 * Imports one config node from a package. The start tag stamps the start time and sets object type
 * 0. A nested config-node tag hands parsing to the automaton's config-node state. The closing tag
 * takes the XML that state gathered and loads it into the config space service. Each load sets
 * commitNeeded_, so a later commitProductNodes call commits the pending nodes in one step, and the
 * service handle is looked up once and kept in ics_.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigImportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.util.MsgObject;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportConfigNodeIState
   extends ImportAsoIState
{
   /**
    * Service handle filled by the first getIConfigSpaceCS call and reused for every later load and
    * for the commit.
    */
   private IConfigSpaceCS ics_ = null;

   /**
    * Set after a node loads; commitProductNodes commits only while this is true, so calling it
    * when nothing was loaded does nothing.
    */
   private boolean commitNeeded_ = false;


   public ImportConfigNodeIState(ImportAutomaton idfa)
   {
      super(idfa);
   }

   public void importConfigNodeMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      idfa_.recordStartTime();
      idfa_.setCurrentObjectType(0);
   }

   public void importConfigNodeMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {

      try
      {
         if (idfa_.currentObjectValid())
         {
            // build note based on conflict policy
            String note = null;
            // Only policies 0 and 2 attach a note to the result entry; any other policy leaves the
            // note null.
            switch (idfa_.getImportPkgControl().getConflictPolicy())
            {
            case 0:
               note = ServerLogicImportExportMsg.getMsgObject("4").localize();
               break;
            case 2:
               note = ServerLogicImportExportMsg.getMsgObject("5").localize();
               break;
            default:
               break;
            }
				
            // get handle to IConfigSpaceCS
            IConfigSpaceCS ics = getIConfigSpaceCS();
				
            // create an IConfigImportXMLControl
            IConfigImportXMLControl iim = new ConfigImportXMLControl();
				
            //get XML
            String xml = idfa_.getConfigNodeIState().getXML();
            if (logger_.isDebugEnabled()) {
               logger_.debug(xml);
            }

            // load into config system 
				ics.importNodeXML(xml, null, iim);
            // Set only after importNodeXML returns, so a load that throws does not by itself cause
            // a commit.
            commitNeeded_ = true;

            // specify success
				idfa_.getImportExportResult().add(
               0,
               idfa_.getCurrentObjectName(),
               idfa_.getCurrentObjectId(),
               idfa_.getStartTime(),
               System.currentTimeMillis(),
               1,
               2,
					note
				);
         }
      }
      catch(ConfigException ex)
      {
         // A ConfigException from the load is rethrown as a CONFIG_ERROR application exception;
         // the finally block still clears state first.
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
      }
      finally
      {
         // Runs on success, on an invalid object and on failure alike, so this state and the
         // config-node state start clean for the next object and the automaton is asked for a hard
         // reset.
         reset();
         idfa_.getConfigNodeIState().reset();
         idfa_.requestHardReset();
      }
   }

   public void configNodeMsg(StartTag stag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // Object groups are checked before the switch; the config-node state is then made current
      // and given this same start tag, so it sees the element that opens its content.
      idfa_.checkObjectGroups();
      ImportState state = idfa_.getConfigNodeIState();
      idfa_.nextState(state);
      state.configNodeMsg(stag);
   }

   public void configNodeMsg(EndTag etag)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // should never be called
   }

    public IConfigSpaceCS getIConfigSpaceCS()
      throws ApplicationException
    {
        // Any failure while obtaining the bean becomes an UNKNOWN application error with message
        // 14, and ics_ stays null, so the next call tries the lookup again.
        if (ics_ == null) {
            try {
                ics_ = new ConfigSpaceCSBeanHelper().getBean();
            }
            catch (Exception ex) {
                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("14");
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg);
            }
        }
        
        return ics_;

    }

    /**
     * Returns the injected local interface when it is set, otherwise looks up the remote interface
     * by its JNDI name through a new InitialContext; a failed lookup surfaces as NamingException.
     */
    private static class ConfigSpaceCSBeanHelper {
        @EJB
        private IConfigSpaceCSLocal _opsLocal;

        public IConfigSpaceCS getBean() throws NamingException {
            if( _opsLocal != null)
                return _opsLocal;
            else
                return (IConfigSpaceCSRemote) (new InitialContext())
                        .lookup(IConfigSpaceCSRemote.JNDI);
        }
    }
    
    public void commitProductNodes()
      throws ApplicationException
   {
      if ( commitNeeded_ ) {
         try {
            getIConfigSpaceCS().commit(true);
         }
         catch(ConfigException ex) {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
         }
         finally {
            // Cleared in finally, so a commit that fails is not attempted again by a second call.
            commitNeeded_ = false;
         }
      }
   }
   
}
