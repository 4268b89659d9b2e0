/*
 * Commits property-page edits to a stored StaticFile. doCommit takes the StaticFileBean from the
 * page and loads the file by its content management id. When the general sheet is dirty, it
 * applies the bean through updateStaticFile and then saves scheduling dates and commits.
 * updateStaticFile writes only the fields that differ, and calls hasAclChanged and
 * authorizedGroupHasChanged to decide whether to replace the ACL. It calls getParentProjectId to
 * decide whether to move the file. Exceptions from the update become ActionErrors rather than
 * propagating, so scheduling and commit still run afterwards.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.cm.coe.struts.logic.ContentItemPersistor;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Persistor implementation class for the StaticFile object type.
 */
public class StaticFilePersistor extends ContentItemPersistor
{
    private static ContextLogger logger = LoggingManager.getContextLogger(StaticFilePersistor.class.getName());
    
    /**
     * Returns the caller's result object. Its object id is set to the bean's id only when a bean
     * was found; with no bean it records message "36" and returns the result untouched.
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
      throws AuthorizationException, ApplicationException, ValidationException
    {
        StaticFileBean sfBean = 
            (StaticFileBean)PropertySheetUtils.getProjectItemBeanFromPage(page);

        ManagedObjectVCMRef vcmRef= null;

        if(sfBean == null)
        {
            errors.add(ActionErrors.GLOBAL_ERROR,
                 new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
        }
        else
        {
            logger.debug(" doCommit: "+sfBean.getName()+", "+sfBean.getId());
            
            StaticFile sf = null;
            ObjectId sfId = null;               
            sfId = new ObjectId(sfBean.getId());
            vcmRef =  new ManagedObjectVCMRef(sfId);
            // The lookup result may be null, and the code below guards for that: a null file skips
            // the update and the commit.
            sf = (StaticFile) StaticFile.findByContentManagementId(vcmRef);
            
            StaticFileGeneralSheet generalSheet = (StaticFileGeneralSheet)
            page.getSheet(StaticFileGeneralSheet.class);

            if(generalSheet!=null)
            {  
                // Field and ACL changes are applied only when the general sheet reports edits and
                // the stored file exists; otherwise only scheduling dates are saved.
                if(generalSheet.isDirty() && sf != null)
                {
                    try 
                    {                       
                        updateStaticFile(sfBean, sfId, sf);
                    }
                    catch(ConfigException e)
                    {
                        // Config, CMS, remote and SPF failures go under the global error key.
                        // Application, authorization and validation failures are keyed by their
                        // exception class name instead.
                        errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
                    }
                    catch(CMSException e)
                    {
                        errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
                    }
                    catch(RemoteException e)
                    {
                        errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
                    }
                    catch(ApplicationException e)
                    {
                        errors.add(ApplicationException.class.getName(), new VgnActionError(e));
                    }
                    catch(AuthorizationException e)
                    {
                        errors.add(AuthorizationException.class.getName(), new VgnActionError(e));
                    }
                    catch(ValidationException e)
                    {
                        errors.add(ValidationException.class.getName(), new VgnActionError(e));
                    }
                    catch(SPFException e)
                    {
                        errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
                    }   
                }
            }
            // Runs whatever the outcome of the update above, including after caught errors, and
            // receives sf even when it is null.
            saveSchedulingDates(sf, page, errors);
           
            //commit StaticFile if it was found
            if(sf!=null)
            {        
                sf.commit();
            }
            // Set even when errors were recorded during the update, so the caller still gets the
            // file's id.
            result.setObjectId(sfBean.getId());
        }
        return result;
    } // End doCommit()
    
    /**
     *  Update the StaticFile from the properties held in the bean
     *
     * @param sfBean container for StaticFile properties
     * @param sfId StaticFile CMID
     * @param sf StaticFile from the store
     */
    protected ObjectId updateStaticFile(StaticFileBean sfBean,
                                        ObjectId       sfId,
                                        StaticFile     sf)
                                        throws ConfigException, CMSException, RemoteException,
                                        ApplicationException, AuthorizationException, 
                                        ValidationException, SPFException
    {
        // Each bean getter below has equals called on it, so a null name, comment, deployment type
        // or placement path from the bean throws NullPointerException.
        logger.debug(" updateStaticFile "+sfBean.getName()+", "+sfBean.getId());
        logger.debug(sfBean.toString());

        //update the static file properties only if they've changed
        if (!sfBean.getName().equals(sf.getName()))
        {
           sf.setName(sfBean.getName());
        }
        // The bean comment is compared with the stored last-modification comment but written as
        // the description.
        if (!sfBean.getComment().equals(sf.getLastModComment())) 
        {
           sf.setDescription(sfBean.getComment()); //update of comment
        }
        
        if (!sfBean.getDeploymentType().equals(sf.getDeploymentType())) 
        {
           sf.setDeploymentType(sfBean.getDeploymentType()); //update of deployment_type
        }
        
        if (!sfBean.getPlacementPath().equals(sf.getPlacementPath())) 
        {
           sf.setPlacementPath(sfBean.getPlacementPath()); //update of placement_path
        }
        
        //Only do update on acl if the acl changed
        if(hasAclChanged(ContentManagementOps.getAcl(sf.getContentManagementId()), sfBean.getAcl())
           || authorizedGroupHasChanged(sfBean))
        {
           sf.setAcl(sfBean.getAcl()); 
        }
       
        String newPPId = sfBean.getParentProjectID();
        String curPPId = this.getParentProjectId(sf);
        logger.debug(" new parentProjectId="+newPPId+" current parentProjectId="+curPPId);    
        // A move needs a known current parent id and a non-empty new one. For example, current
        // "P1" and new "P2" move the file; current null, or new "", leaves it in place.
        if(curPPId != null && newPPId != null 
              && newPPId.length() > 0)
        {
            if(!curPPId.equals(newPPId))
            {
               // move the file to the parent project path held in the bean
               sf.setLogicalPath(sfBean.getParentProjectPath());
               // in this case, initial must be set also.
               sfBean.setInitialParentProject(sfBean.getParentProjectPath());
            }
        }
        // Returns the id passed in, unchanged.
        return sfId;
    }
    
    /**
     * This returns true if there is a comparison error from the new acl in the bean
     * and the old acl stored in the datastore
     */
    protected boolean hasAclChanged(AccessControlList oldAcl, AccessControlList newAcl)
    throws ConfigException, CMSException, RemoteException, ApplicationException                                               
    {
        AccessControlEntry[] newEntries = null; 
        AccessControlEntry[] oldEntries = null; 

        if(newAcl != null)
           newEntries = newAcl.getEntries();

        if (oldAcl != null)
           oldEntries = oldAcl.getEntries();
        
        // A null ACL is treated as a null entry array, and Arrays.equals(null, null) is true. So
        // two null ACLs count as unchanged, while one null and one present count as changed. The
        // comparison is order-sensitive: the same entries in a different order report a change.
        return !Arrays.equals(newEntries, oldEntries);
    }
    
    /**
     * Compare the two group array
     */
    protected boolean authorizedGroupHasChanged(ProjectItemBean projectItemBean)
    {
        // The initial groups come from the bean's starting state, and the current groups are
        // derived from the bean's present ACL.
        String[] initialDAGroups = projectItemBean.getInitialDAGroups();
        String[] currentDAGroups = DelegateToRoleUtil.getAuthorizedGroups(projectItemBean.getAcl());
        boolean authorizedGroupHasChanged;

        // Null and empty arrays are treated alike. Initial null with current {} gives false, and
        // initial {"g"} with current null gives true.
        if(initialDAGroups==null || initialDAGroups.length==0)
        {
            authorizedGroupHasChanged = !(currentDAGroups==null || currentDAGroups.length==0);
        }
        else
        {
            if(currentDAGroups==null|| currentDAGroups.length==0)
            {
                authorizedGroupHasChanged = true;
            }
            else
            {
                // Order matters here: {"a","b"} against {"b","a"} reports a change.
                authorizedGroupHasChanged = !Arrays.equals(initialDAGroups, currentDAGroups);
            }
        }
        return authorizedGroupHasChanged;
    }

    protected String getParentProjectId(StaticFile sf)
    throws ApplicationException, ValidationException
    {
       ManagedObjectDBQuery query = new ManagedObjectDBQuery();
       ManagedObjectWhereClause idClause = new ManagedObjectWhereClause();
       // With a single clause, match-any has the same effect as requiring that clause.
       idClause.setMatchAny(true);
       idClause.checkContentManagementId(ObjectQueryOp.EQUAL, sf.getContentManagementId());
       query.addWhereClause(idClause);
       RequestParameters rp = new RequestParameters();
       // Only base system data is requested, which is enough to read each object's id and parent
       // project id.
       rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);    
       IPagingList pl = QueryManager.execute((Query)query,
          (AsObjectRequestParameters)rp);
       List mos = pl.asList();
       Iterator iter = mos.iterator();
       String ppId = null;
       ManagedObject mObj;
       while(iter.hasNext())
       {
          mObj = (ManagedObject)(iter.next());
          // The id is checked again on each row, and the first object with an equal id supplies
          // the parent project.
          if(mObj.getContentManagementId().equals(sf.getContentManagementId()))
          {
             ppId = mObj.getParentProjectId().toString();
             break;
          }   
       }
       // Null when no returned object carries the file's content management id; updateStaticFile
       // then skips the move.
       return ppId;
    }
}
