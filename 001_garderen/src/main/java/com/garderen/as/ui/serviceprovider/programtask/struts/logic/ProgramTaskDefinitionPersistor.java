/*
 * Commits the program task definition page. It finds the sheet and its bean, then checks that the
 * trimmed name is not empty. For an existing item it updates only the name and last-modified
 * comment of its CMS bundle through setBundle. For a new item it requires non-empty XML and
 * creates the definition under the fixed workflow programs path, then stores the returned name as
 * the result's object id. Validation and remote failures add error entries and return the result
 * unchanged, while CMS logged exceptions are rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.programtask.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IProgramTaskMgmtOps;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemPersistor;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg;
import com.garderen.as.ui.serviceprovider.programtask.struts.form.ProgramTaskDefinitionBean;
import com.garderen.as.ui.serviceprovider.programtask.struts.form.ProgramTaskDefinitionGeneralSheet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ProgramTaskDefinitionPersistor extends ProjectItemPersistor {
    /**
     * Overrides the parent persistor's bundle factory so that it produces a RecordBundle.
     */
    protected ProjectItemBundle createBundle() {
        return new RecordBundle(  );
    }
    public PersistorResult doCommit( PropertyPage propertyPage, ActionErrors errors, HttpServletRequest request, PersistorResult result )
		     throws AuthorizationException, ApplicationException, ValidationException {
        ProgramTaskDefinitionGeneralSheet sheet =
            (ProgramTaskDefinitionGeneralSheet)propertyPage.getSheet(ProgramTaskDefinitionGeneralSheet.class);
        boolean bIsNewObject = false;
        // A page without this sheet is left untouched, and the result is returned as given.
        if (sheet != null) {
            ProjectItemBean bean = PropertySheetUtils.getProjectItemBeanFromPage( propertyPage );
            // A missing bean is an application error, and nothing is written.
            if( bean == null ) {
                MsgObject msgObj = ServiceProviderManagedObjectMsg.getMsgObject( "36" );
                errors.add(ApplicationException.class.getName(),new VgnActionError(msgObj));
                return result;
            }
            
            try{
                // A bean of any other type throws ClassCastException here, and the RemoteException
                // handler below does not catch it.
                ProgramTaskDefinitionBean beanOfRightType = (ProgramTaskDefinitionBean)bean;
                String name = null;
                if( beanOfRightType.getName() != null ) {
                    name = beanOfRightType.getName().trim();
                    // The name is trimmed and compared without regard to case, so a name such as "
                    // .XML " becomes "" and fails the check below.
                    if( name.equalsIgnoreCase(".xml") ) name = "";
                }

                // both new and existing items must provide a tasklet name
                boolean isOK = (name != null && name.length() > 0);
                // A null or empty name stops the commit for new and existing items alike.
                if( !isOK ) {
                    MsgObject msgObj =ServiceProviderManagedObjectMsg.getMsgObject("34");
                    errors.add(ValidationException.class.getName(),new VgnActionError(msgObj));
                    return result;
                }
                if( !beanOfRightType.getIsNewObject() ) { // existing task
                    // perform a setBundle for this tasklet
                    ProjectItemBundle bundleToUpdate = new ProjectItemBundle();
                    bundleToUpdate.setName( name );
                    bundleToUpdate.setLastModComment( bean.getComment() );
                    try {
                        ConfigUtil.getCMS().setBundle( new ObjectId( bean.getId() ), bundleToUpdate );
                    } catch ( VgnLoggedException e ) {
                        // CMS failures are rethrown with the logged exception's message object
                        // instead of being added to errors, so they leave this method.
                        throw ApplicationException.getOne(this, e.getMsgObject(), e);
                    }
                }
                else { // creating a new one
                    bIsNewObject = true;
                    String xmlDefinition = beanOfRightType.getXmlDefinition();
                    // A new definition cannot be created without XML, so null or "" produces a
                    // validation error before any ops object is made.
                    if( xmlDefinition == null || xmlDefinition.length() == 0 ) {
                        MsgObject msgObj = ServiceProviderProgramTaskMsg.getMsgObject( "12" );
                        errors.add(ValidationException.class.getName(),new VgnActionError(msgObj));
                        return result;
        
                    }
                    IProgramTaskMgmtOps t = (IProgramTaskMgmtOps) OpsFactory.create( IProgramTaskMgmtOps.class );
                    ProjectItemBundle bundleToUse = new ProjectItemBundle();
                    // The name is appended to a fixed folder, so the name "approve" gives the path
                    // "/System/vgnworkflow/programs/approve".
                    bundleToUse.setProjectPath( "/System/vgnworkflow/programs/" + name );
                    
                    bundleToUse.setLastModComment(beanOfRightType.getComment());
                    String newName = t.createProgramTaskDefinition(xmlDefinition, bundleToUse, false);
                    // Only the create branch sets the object id. For an existing item the result
                    // keeps the id it came in with.
                    result.setObjectId(newName);
                }
            } catch(RemoteException e) {
                // A remote failure from either branch becomes an application error built from the
                // exception's text.
                errors.add(ApplicationException.class.getName(),new VgnActionError(VgnLoggedException.simpleMsgObject(e.toString())));
                return result;
            }    
        }
        return result;
    }
}
