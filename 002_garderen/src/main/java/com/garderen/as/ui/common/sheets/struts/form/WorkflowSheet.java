/*
 * Backs a property sheet that picks the create and update workflow definitions for an object type,
 * keeping each choice as an id plus a looked-up display name. During doInit it stores
 * workflow-browser request parameters in the session under a page-unique key. It also fills in any
 * unset id from the object type's stored workflows. Switch and submit validation both run
 * doValidate, which checks each non-blank workflow name against the CMS and adds an error when no
 * registered definition with that name is found.
 */
package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.NameLookupUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.struts.action.WfDefinitionBrowserBase;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WorkflowSheet extends BasePropertySheet implements Serializable
{ private String pageFilterKey = "";
  /**
   * Suffix handed to PropertyUtils.getUniqueSessionKey so each page instance derives its own
   * filter key.
   */
  private static final String FILTER_KEY = "_filterKey_";
  private static ContextLogger log = LoggingManager.getContextLogger(WorkflowSheet.class.getName());
  
  // The selected create workflow name
  private String create = null;
  
  public String getCreate()
  { return create;
  }
  
  /**
   * Private so the name only changes through setCreateId, which keeps the name matched to the id.
   */
  private void setCreate(String create)
  { this.create = create;
  }
  
  // The selected create workflow id
  private String createId = null;

  public String getCreateId()
  { return createId;
  }
  
  public void setCreateId(String createId) throws ApplicationException
  { this.createId = createId;
    // The name lookup may throw ApplicationException to the caller. A null id clears the name, and
    // validateWorkflow then skips the create workflow.
    if (createId != null) setCreate(NameLookupUtils.getWorkflowDefinitionNameById(createId));
    else                  setCreate(null);
  }
  
  // The selected update workflow name
  private String update = null;
  
  public String getUpdate()
  { return update;
  }
  
  /**
   * Private for the same reason as setCreate: the name follows setUpdateId.
   */
  private void setUpdate(String update)
  { this.update = update;
  }
  
  // The selected update workflow id
  private String updateId = null;

  public String getUpdateId()
  { return updateId;
  }
  
  public void setUpdateId(String updateId) throws ApplicationException
  { this.updateId = updateId;
    // As with create, a null id clears the name so the update workflow is not validated.
    if (updateId != null) setUpdate(NameLookupUtils.getWorkflowDefinitionNameById(updateId));
    else                  setUpdate(null);
  }
  
  /**
   * Stored and returned as given; nothing in this class reads either flag.
   */
  private String createFlag = null;
  private String updateFlag = null;
  
  public String getCreateFlag()
  { return createFlag;
  }
  
  public void setCreateFlag(String flag)
  { this.createFlag = flag;
  }
  
  public String getUpdateFlag()
  { return updateFlag;
  }
  
  public void setUpdateFlag(String flag)
  { this.updateFlag = flag;
  }
  
  /**
   * Null or whitespace-only names add no error, so an unset workflow is valid. A failing name adds
   * one error under the ValidationException class name. A failing create and a failing update
   * therefore collect under the same key.
   */
  protected void validateWorkflow(
      ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String workflow)
  { 
    if (( workflow != null ) && ( workflow.trim().length() > 0 ))
    { if (log.isDebugEnabled())
      { log.debug("Checking the existence of workflow: " + workflow);
      }
      
      if (workflowExists(workflow) == false)
      { MsgObject tmp = CtmFormMsg.getMsgObject("5");
        
        errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
        
        if (log.isDebugEnabled())
        { log.debug("Workflow failed validation with error: " + tmp.localize());
        }
      }
    }
  }
  
  /**
   * The page's new-object state is passed through, so the required capabilities can differ between
   * creating and editing an object type.
   */
  @Override
  public Capability[] getRequiredCapabilities() 
  { return CapabilityLogic.buildObjectCapabilities(4, _page.isNewObject());
  }

  protected ActionErrors doValidate(ActionMapping mapping, HttpServletRequest request)
  { if (log.isDebugEnabled())
    { log.debug("Entering WorkflowSheet validate");
    }
    
    // A fresh ActionErrors is built on every call, and an empty result means the sheet passed
    // validation.
    ActionErrors errors = new ActionErrors();
    
    if (log.isDebugEnabled())
    { log.debug("About to validate all members");
    }
    
    // validate all the members of the form
    validateAllMembers(mapping, request, errors);
    
    if (log.isDebugEnabled())
    { log.debug("Exiting WorkflowSheet validate with " + errors.size() + " errors.");
    }
    
    return errors;
  }
  
  @Override
  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
  {
    // Switching pages and submitting apply the same checks, so an invalid workflow blocks both.
    return doValidate(mapping, request);
  }

  @Override
  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    return doValidate(mapping, request);
  }
  
  /**
   * Validates all of the members of this class.
   * @param mapping The ActionMapping used to select this instance
   * @param request The HTTP request we are processing
   * @param errors The errors object to add any errors that occur
   */
  protected void validateAllMembers(
      ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  { if (log.isDebugEnabled())
    { log.debug("Entering validateAllMembers");
    }
    
    if (log.isDebugEnabled())
    { log.debug("About to validate create");
    }
    // Validation works on the resolved names, not the ids, so workflowExists queries by name.
    validateWorkflow(mapping, request, errors, create);
    
    if (log.isDebugEnabled())
    { log.debug("About to validate update");
    }
    validateWorkflow(mapping, request, errors, update);
    
    if (log.isDebugEnabled())
    { log.debug("Exiting validateAllMembers");
    }
  }
  
  /**
   * Returns true only when at least one object has exactly this name and the first match is a
   * definition with a non-null process manager. Every caught exception yields false, so a CMS or
   * config failure reads as a missing workflow and produces a validation error. If the first match
   * is not a WfDefinition, the cast throws and the last catch returns false.
   */
  protected boolean workflowExists(String workflowName)
  { if (log.isDebugEnabled())
    { log.debug("Entering workflowExists");
    }
    
    boolean result = false;
    QueryOps queryOps = null;
    
    try
    { if (log.isDebugEnabled())
      { log.debug("Getting a VCM instance.");
      }
      
      CMS tmpCMS = getCMS();
      
      // queryOps is still null here, so the finally block has nothing to release on this early
      // return.
      if (tmpCMS == null)
      { log.debug("Failed to get a VCM instance, exiting validation.");
        return false;
      }
          
      queryOps = tmpCMS.getQueryOps();
      CMSObjectQuery query = new CMSObjectQuery();
      CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
      // Only name, id and object type are requested; of these, only the id of the first bundle is
      // used below.
      flags.setName();
      flags.setId();
      flags.setObjectType();
      query.setReturns(flags);
      
      if (log.isDebugEnabled())
      { log.debug("Set up query flags.");
      }
      
      CMSObjectWhereClause clause = new CMSObjectWhereClause();
      clause.checkName(StringQueryOp.EQUAL, workflowName);
      query.setWhereClause(clause);
      
      if (log.isDebugEnabled())
      { log.debug("Set up where clause");
      }
      
      // The count sizes the following query. For example, two objects named "Review" give a count
      // of 2 and a two-element bundle, but only bundle[0] is loaded and checked.
      int count = queryOps.getObjectCount(query);
      
      if (log.isDebugEnabled())
      { log.debug("Executed query.");
      }
      
      if (count >= 1)
      { 
        CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);

        WfDefinition wfDef = (WfDefinition)tmpCMS.findObjectById(bundle[0].getId());

        // A definition without a process manager is treated as unregistered, so it fails
        // validation even though it exists.
        if (wfDef.getProcessMgr() != null)
        { if (log.isDebugEnabled())
          { log.debug("Workflow definition " + workflowName + " exists and is registered.");
          }
          
          result = true;
        } 
        else 
        { if (log.isDebugEnabled())
          { log.debug("Workflow definition " + workflowName + " exists but isn't registered.");
          }
          
          result = false;
        }
      } 
      else 
      { if (log.isDebugEnabled())
        { log.debug("Workflow definition " + workflowName + " does not exist.");
        }

        result = false;
      }
    } 
    catch (ConfigException e)
    { if (log.isDebugEnabled())
      { log.debug("Error in Config: ", e);
      }
      
      result = false;
    } 
    catch (CMSException e) 
    { if (log.isDebugEnabled())
      { log.debug("Error accessing the CMS: ", e);
      }
      
      result = false;
    } 
    catch (RemoteException e) 
    { if (log.isDebugEnabled())
      { log.debug("Some Remote Exception: ", e);
      }
      
      result = false;
    } catch (Exception e)
    { if (log.isDebugEnabled())
      { log.debug("Unknown Exception: ", e);
      }
      
      result = false;
    } finally
    { if (queryOps != null)
      { try
        { queryOps.remove();
        } 
        catch (Exception e)
        { if (log.isDebugEnabled())
          { log.debug("Error removing QueryOps: ", e);
          }
        }
      }
    }
    
    return result;
  }
  
  @Override
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ValidationException, ApplicationException, AuthorizationException
  { 
    // The superclass init runs first. If no session exists, initializeSessionVariables throws
    // ValidationException before any default workflow is filled in.
    super.doInit(mapping,page,request,errors);
    initializeSessionVariables( page, request );

    // Set the object type create and update workflows
    String id = (String) page.getAttribute("consolePropertyObjectId");
    // With a null or blank object id, the create and update ids keep whatever values they already
    // hold.
    if ((id != null) && (id.trim().length() != 0))
    { 
      ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
      ObjectType ot = (ObjectType) ObjectType.findByContentManagementId(ref);
      if (ot == null)
      { 
        if (log.isDebugEnabled())
        { 
          log.debug("Unable to get object type for id: " + id);
        }
        // A missing object type or type data ends init quietly, leaving the workflow fields unset.
        return;
      }
      ObjectTypeData otd = ot.getData();
      if (otd == null)
      { 
        if (log.isDebugEnabled())
        { 
          log.debug("Unable to get object type data for object type: " + ot);
        }
        return;
      }
      // Defaults apply only while an id is null, so a selection already on the form is not
      // overwritten by the stored workflow.
      if (getCreateId() == null)
      {
        VCMGUID guid = otd.getWorkflowCreate();
        if (guid != null)
        {
          setCreateId(guid.getId());
        }
      }
      if (getUpdateId() == null)
      { 
        VCMGUID guid = otd.getWorkflowEdit();
        if (guid != null)
        {
          setUpdateId(guid.getId());
        }
      }
    }
  }
  
  private void initializeSessionVariables(PropertyPage page, HttpServletRequest request )
    throws ValidationException 
  {
    // The page attribute stored under pageFilterKey holds a second key, and the session attribute
    // under that second key holds the request parameters. For example, a page key K leads to the
    // session attribute "KrequestParams".
    pageFilterKey = PropertyUtils.getUniqueSessionKey( page, FILTER_KEY );
    String filterKey = getFilterName( request, pageFilterKey );
    page.setAttribute( pageFilterKey, filterKey );
  }
  
  private String getFilterName( HttpServletRequest request, String key )
    throws ValidationException 
  {
    // Passes null as the second argument and keeps whatever parameters the browser helper extracts
    // from this request.
    RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters( request, null );
    
	String uniqueKey = key + "requestParams";
    VgnSession session = VgnSessionMgr.getSession( request, false );
    // When the session lookup returns null, no parameters are stored. Instead an invalid-session
    // ValidationException is thrown, which aborts doInit.
    if ( session != null ) 
    {
      session.setAttribute( uniqueKey, reqParams );
    } 
    else 
    {
      MsgObject mo = UiCommonMsg.getMsgObject( "43" );
      throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
    }
    return uniqueKey;
  }
  
  /**
   * Exposes the page-unique key, so page code can read the attribute that leads to the stored
   * request parameters.
   */
  public String getPageFilterKey() 
  {
    return pageFilterKey;
  }

}
