package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForContainer;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForRegion;
import com.garderen.as.client.common.be.sitecloner.VACloneContentInstancePage;
import com.garderen.as.client.common.be.sitecloner.VAClonePage;
import com.garderen.as.client.common.be.sitecloner.VACloneRegion;
import com.garderen.as.client.common.be.sitecloner.VACloneTemplate;
import com.garderen.as.client.common.be.siteremover.CARemoveOmnibusOp;
import com.garderen.as.client.common.be.siteremover.SiteRemoveConstants;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Template;

import java.util.Date;
import java.util.List;

public class SiteClonerRollbackExecutor extends BEExecutor
  implements SiteRemoveConstants
{
  public SiteClonerRollbackExecutor(String id){
    super(id);
  }
  
  /**
   * Return a type friendly name for this executor
   *
   * @return   The typeName value
   */
  @Override
  public String getTypeName(){
    return "Site Cloner Rollback";
  }
  
  /**
   * This function is called to initialize the data for the executor. Parameters passed to the job and properties are set here.
   * @param inputObject
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  @Override
  public void initData(Object inputObject)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    super.initData(inputObject);

    //Set the parameters for the virtual action sequence.
    //The chunkSize signifies the number of virtual actions to be processed at one time, 
    //then after a chunkInterval the next set is processed-- if more are to be processed.
    //The chunkInterval signifies the number of seconds to wait between chunk processing. 
    setChunkSize(5);
    setChunkInterval(1);

    //Look up the operation to build a process name
    ObjectId opId = new ObjectId((String)inputObject);
    VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(opId);

    // When no operation info is found, the name stays empty and the titles show an empty quoted
    // name.
    String opName = "";
    if(op != null)
      opName = op.getDisplayName();

    // store the operation id
    setProperty("siteClonerId", opId);

    //This is the unique name we'll use for the process
    setProperty("beProcessName", "Rollback '" + opName + "' - " + new Date().toString());
    setProperty("___windowTitle", BEUIMsg.getMsgObject("155"));
    setProperty("___formTitle", BEUIMsg.getMsgObject("149", opName));
    setProperty("___confirmMsg", BEUIMsg.getMsgObject("148", opName));
  }

  /**
   * Set up and run the Virtual Action Sequence
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  @Override
  public void runVirtualActionSequence()
    throws ApplicationException, ValidationException, AuthorizationException{
    // The sequence must be filled before the base class runs it, or only an empty sequence would
    // run.
    setupVirtualActionSequence();

    //Run the process
    super.runVirtualActionSequence();
  }

  /**
   * Sets up the Virtual Action Sequence with the undo actions of the original site cloner operation.
   * 
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  public void setupVirtualActionSequence() 
    throws ApplicationException, ValidationException, AuthorizationException
    {
      // Set by initData as an ObjectId, so initData must have run first.
      ObjectId opId = (ObjectId)getProperty("siteClonerId");
      
      // create a virtual action sequence instance from the original be id
      VirtualActionSequence siteClonerVAS = VirtualActionSequence.load(opId);
      
      // retrieve the virtual action sequence virtual action list
      List<VirtualAction> vaList = siteClonerVAS.getVirtualActionList();
      //traverse list from the last virtual action to the first
      for (int i = vaList.size(); i - 1 >= 0; i--) {
        VirtualAction va = vaList.get(i - 1);
        // Actions that are not reversible contribute no undo.
        if (va instanceof ReversibleVirtualAction) {
          ReversibleVirtualAction rva = (ReversibleVirtualAction)va;
          if (rva instanceof VACloneRegion) {
            //this is a region - so need to retrieve the next Undo and use it instead
            List<VirtualAction> undoActionList = rva.getReversibleActionList();
            if (undoActionList.size() > 0) {
              //retrieve the first region rollback virtual action and use
              //the object id to load the region - this is the region's parent
              VirtualAction undoVA = undoActionList.get(0);
              // Only the first undo's object id is recorded, even when several undos follow.
              addListPropertyValue("contentComponentParentVCMIdList", new ManagedObjectVCMRef(undoVA.getObjectId()));
              // There could be more than one undo due to shared regions
              for (VirtualAction undo : undoActionList) {
                // Prepended undos from later regions end up after those from earlier ones. Within
                // one region, the undo list ends up reversed.
                prependVirtualAction(undo);
              }
            }
          }
          else if ((rva instanceof VAClonePage) ||
                    (rva instanceof VACloneTemplate) ||
                    (rva instanceof VACloneContentInstancePage)){
            // only the first undo of these items is used
            List<VirtualAction> undoActionList = rva.getReversibleActionList();
            if (undoActionList.size() > 0) {
              VirtualAction undoVA = undoActionList.get(0);
              // prepare undo task for page containers
              if (rva instanceof VAClonePage){
                addListPropertyValue("contentComponentParentVCMIdList", new ManagedObjectVCMRef(undoVA.getObjectId()));
                // A page is a parent of both components and regions. A content instance page is
                // recorded only as a region parent.
                addListPropertyValue("regionParentVCMIdList", new ManagedObjectVCMRef(undoVA.getObjectId()));
              }
              // prepare undo task for content instance pages
              else if (rva instanceof VACloneContentInstancePage){
                addListPropertyValue("regionParentVCMIdList", new ManagedObjectVCMRef(undoVA.getObjectId()));
              }
              // prepare undo task for templates 
              else if (rva instanceof VACloneTemplate){
                // For templates, the undo's object id is a template id. It is resolved to the
                // content management id before being recorded.
                String templateId = undoVA.getObjectId();
                Template template = Template.findById(templateId); 
                
                // If the template is not found, no parent ids are recorded, but its undo is still
                // added.
                if (template != null){
                  addListPropertyValue("contentComponentParentVCMIdList", template.getContentManagementId());
                  addListPropertyValue("regionParentVCMIdList", template.getContentManagementId());      
                }
              }
              // Appended after all prepended undos. Any undos beyond the first are dropped.
              addVirtualAction(undoVA);
            }            
          }
          else if ((rva instanceof VACloneComponentsForRegion) ||
                    (rva instanceof VACloneComponentsForContainer)){
            // to make sure that content component undo operations are the first undo
            // operations processed we add them to the beginning of the list
            List<VirtualAction> undoActionList = rva.getReversibleActionList();
            // Prepended, so component undos run before the region, page and template undos that
            // are appended.
            for (VirtualAction undo : undoActionList){
              prependVirtualAction(undo);        
            }
          }
          else {
            // this will be any other type of reversible action
            List<VirtualAction> undoActionList = rva.getReversibleActionList();
            // There could be several undo actions to take
            for (VirtualAction undo : undoActionList){
              // All undos are appended in list order.
              addVirtualAction(undo);        
            }
          }
        }
      }
      // Add the final step to the sequence that deletes the OmnibusOp
      CARemoveOmnibusOp caRemoveOmnibusOp = new CARemoveOmnibusOp(opId.getId());
      // Added after the loop, so the operation record is removed only after every undo has run.
      VirtualActionStep removeOp = getVirtualActionSequence().createStep("removeOmnibusOp", BEUIMsg.getMsgObject("129"));
      addVirtualAction( new DefaultVirtualAction( opId.getId(), caRemoveOmnibusOp, removeOp) );
    }
}
