/*
 * Prepares and starts a background sequence that applies authorization settings (an
 * AccessControlList, group names and an inheritance level) to a project, site, channel or object
 * label. runBackgroundProcess creates an executor under a new id. It loads the caller's map
 * through initData, which stores the inputs as properties and adds one virtual action, each with
 * its own progress step, per target. It then starts the sequence and returns the id. The
 * controller used depends on two things: whether the inheritance level asks to inherit all
 * recursively, and the runtime type of the "_obj" entry.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.authz;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.authz.UpdateACLProjectController;
import com.garderen.as.client.common.be.authz.UpdateAGChannelTreeController;
import com.garderen.as.client.common.be.authz.UpdateAGObjectLabelTreeController;
import com.garderen.as.client.common.be.authz.UpdateAuthzConstants;
import com.garderen.as.client.common.be.authz.UpdateAuthzProjectTreeController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.authz.client.AccessControlList;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class UpdateAuthzExecutor extends BEExecutor implements
        UpdateAuthzConstants {

    /**
     * Serves both as the type name and as the prefix of the display name.
     */
    public static final String BEPREFIX = "Update ACL";
    public static final String PRJSTEP = "UpdateAuthzGroupsPrj";
    /**
     * Used as the step name for project targets in both branches of initData.
     */
    public static final String PRJACLSTEP = "UpdateAclPrj";

    public static final String CHSTEP = "UpdateAuthzGroupsChannel";
    public static final String SITESTEP = "UpdateAuthzGroupsSite";

    private static final long serialVersionUID = -417961434725826129L;

    public UpdateAuthzExecutor(String id) {
        super(id);
    }

    public UpdateAuthzExecutor(VirtualActionSequence vas) {
        super(vas);
    }

    @Override
    public String getTypeName() {

        return BEPREFIX;
    }

    /**
     * The executor is filled from params before runVirtualActionSequence starts it. The returned
     * id is the one the executor was created with. The display name is BEPREFIX, a dash, then
     * Date.toString().
     */
    public static String runBackgroundProcess(Map<String, Object> params,
            Locale locale) throws ApplicationException, ValidationException,
            AuthorizationException {
        String id = VirtualActionSequence.generateId();
        UpdateAuthzExecutor executor = new UpdateAuthzExecutor(id);
        executor.setLocale(locale);
        executor.initData(params);
        executor.setDisplayName(BEPREFIX + "-" + new Date().toString());
        executor.runVirtualActionSequence();
        return id;
    }

    @Override
    public void initData(Object inputObject) throws ApplicationException,
            ValidationException, AuthorizationException {
        // The base class receives null instead of the map; every entry in params is read here.
        super.initData(null);
        getVirtualActionSequence().setAutoprune(true);
        Map<String, Object> params = (Map<String, Object>) inputObject;
        // A missing "_groups" entry becomes an empty array, so the stored property is never null.
        String[] groups = (String[])params.get("_groups");
        if(groups==null){
            groups = new String[0];
        }

        // "_acl" and "_inherit" may be absent and are stored as null in that case.
        AccessControlList acl = (AccessControlList)params.get("_acl");
        InheritanceLevelType inheritenceLevel = (InheritanceLevelType)params
                .get("_inherit");

        setProperty("_acl", acl);


        setProperty("_groups", groups);

        setProperty("_inherit", inheritenceLevel);


        // A null level, or one that is not recursive, selects the project-only branch below.
        boolean inherit = inheritenceLevel != null &&
                inheritenceLevel.isInheritAllRecursively();
        // The entries must be Integer or absent; any other type fails the cast with
        // ClassCastException.
        setChunkSize((Integer)params.get("beChunkSize"));
        setChunkInterval((Integer)params.get("beChunkInterval"));

        Object obj = params.get("_obj");


        // The recursive branch handles four target types; a null "_obj" or any other type adds no
        // action.
        if (inherit) {

            // A project gets a tree controller keyed by its data id, with message "167" built from
            // the project name.
            if(Project.class.isInstance(obj)){
                Project p = (Project)obj;
                String projectRef= p.getProjectData().getId().getId();
                VirtualActionStep step = getVirtualActionSequence().createStep(
                        PRJACLSTEP,
                        BEUIMsg.getMsgObject("167",
                                p.getProjectData().getName()));

                UpdateAuthzProjectTreeController vacSub =
                        new UpdateAuthzProjectTreeController(
                        projectRef, step);
                addVirtualAction(vacSub);
            }
            else  if(Site.class.isInstance(obj)){
                // A site is handled as its four top-level channels, with one channel action added
                // for each. A RemoteException from the first lookup is rethrown as an
                // ApplicationException.
                setProperty("_updateRootChannel", true);
                Site site = (Site)obj;
                try {
                    addChannelVA(site.getApplicationAssetsChannel(RequestParameters
                            .getImmutableInstanceTopRelationOnly()));
                } catch (RemoteException e) {
                    throw ApplicationException.getOne(this, e);
                }

                addChannelVA(site.getArchivedContentChannel(RequestParameters
                        .getImmutableInstanceTopRelationOnly()));
                addChannelVA(site.getHomeChannel(RequestParameters
                        .getImmutableInstanceTopRelationOnly()));
                addChannelVA(site.getUnassignedContentChannel(RequestParameters
                        .getImmutableInstanceTopRelationOnly()));
            }
            else if(Channel.class.isInstance(obj)){
                addChannelVA((Channel)obj);
            }
            else if(ObjectLabel.class.isInstance(obj)){
                // A label's step is named by its managed-object ref id and uses message "177" with
                // the label name.
                ObjectLabel label = (ObjectLabel)obj;
                String labelRef = label.getManagedObjectRef().getId();

                     VirtualActionStep step = getVirtualActionSequence().createStep(
                                     labelRef,
                                     BEUIMsg.getMsgObject("177",
                                                          label.getName()));

                     UpdateAGObjectLabelTreeController vacSub = new
                             UpdateAGObjectLabelTreeController(
                                     labelRef, step);
                    addVirtualAction(vacSub);

            }
        } else {
            // Only projects are handled without recursive inheritance, and they get
            // UpdateACLProjectController. Sites, channels and labels add no action here.
            if(Project.class.isInstance(obj)){
                Project p = (Project)obj;
                String projectRef= p.getProjectData().getId().getId();
                VirtualActionStep step =
                        getVirtualActionSequence().createStep(
                        PRJACLSTEP,
                        BEUIMsg.getMsgObject("167",
                                p.getProjectData().getName()));

                UpdateACLProjectController vacSub =
                        new UpdateACLProjectController(
                        projectRef, step);
                addVirtualAction(vacSub);
            }
        }
    }

    /**
     * Each channel gets a step named by its id, with message "168" built from the channel name,
     * and a tree controller for that id. The channel must be non-null because its id is read at
     * once.
     */
    private void addChannelVA(Channel channel) throws ApplicationException,
            AuthorizationException, ValidationException {
        String channelRef;
        channelRef = channel.getId().getId();

        VirtualActionStep step = getVirtualActionSequence().createStep(channelRef,
                BEUIMsg.getMsgObject("168",
                                     channel.getName()));

        UpdateAGChannelTreeController vacSub = new UpdateAGChannelTreeController(
                        channelRef, step);
        addVirtualAction(vacSub);
    }

}
