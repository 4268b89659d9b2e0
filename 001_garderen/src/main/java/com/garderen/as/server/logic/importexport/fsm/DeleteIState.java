/*
 * Handles one delete element of an import. It finds the target either from its id attribute or,
 * when there is no id, from its type and name, removes it through whichever API owns it, and adds
 * a result entry to the automaton's import result. A target found and deleted gives status 2;
 * nothing found gives status 1 with a localized note. Unsupported types and backend failures are
 * thrown as ApplicationException, and then no entry is added. The end tag resets this state and
 * asks the automaton for a hard reset.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.prefs.VgnPreferences;
import com.garderen.as.common.prefs.VgnPreferencesFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ReferenceWalker;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class DeleteIState extends ImportState
{
    private NameTypeResolver ntr_ = new NameTypeResolver();
    /**
     * Fetched from ConfigUtil on first need and reused for later delete elements.
     */
    private CMS cms_ = null;
    /**
     * Known preference user names, loaded once on first use and not refreshed afterwards by this
     * class.
     */
    private Collection prefUsers_ = null;

    public DeleteIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    /**
     * Deletes the object given by the name, type and id attributes of the start tag.
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException
     */
    @Override
    public void deleteMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Timing starts before any lookup, so the recorded duration covers both resolution and
        // deletion.
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(0); // reset until the type has been parsed
        String name = getAttributeValue(stag, "name");
        idfa_.setCurrentObjectName(name);
        String type = getAttributeValue(stag, "type");
        int typeInt = NameTypeResolver.getTypeInt(type);
        idfa_.setCurrentObjectType(typeInt);
        String vcmIdStr = getAttributeValue(stag, "id");
        // A missing id attribute and an empty one both lead to the type and name lookup below.
        ManagedObjectVCMRef vcmId = vcmIdStr != null && vcmIdStr.length() > 0 ? new ManagedObjectVCMRef(vcmIdStr) : null;
        idfa_.setCurrentObjectId(vcmId);

        // Both branches below overwrite -1, so the recorded status is always 1 or 2.
        int status = -1;
        String note = null;
        MsgObject msg = null;

        Object objDel = null;
        try
        {
            if (vcmId != null)
            {
                // Because && binds tighter than ||, the CMS path is taken when the id ends with
                // neither suffix, or when it is a program task whatever its suffix; for example,
                // an id ending in STFL that is not a program task is looked up as a managed
                // object.
                if (!vcmIdStr.endsWith("RCRD") && !vcmIdStr.endsWith("STFL") || ntr_.isProgramTask(vcmId))
                {
                    // Delete directly through the CMS if the object exists there.
                    ObjectId oid = vcmId.getObjectId();
                    if (cms_ == null) cms_ = ConfigUtil.getCMS();
                    // An id that is not present in the CMS leaves objDel null and falls through to
                    // the not-found note.
                    if (cms_.objectExists(oid)) objDel = oid;
                }
                else
                {
                    // Other records and static files are looked up as managed objects.
                    objDel = ManagedObject.findByContentManagementId(vcmId);
                }
                if (objDel == null)
                {
                    // Nothing found for the id; record a note.
                    note = ServerLogicImportExportMsg.getMsgObject("8", vcmId).localize();
                }
            }
            else
            {
                switch (typeInt)
                {
                    // Configuration nodes cannot be deleted by name; this throw is not caught by
                    // the catch blocks below, so no result entry is recorded.
                    case ImportExportConst.CONFIG_NODE :
                        msg = ServerLogicImportExportMsg.getMsgObject("18");
                        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
                    case ImportExportConst.PREFERENCES :
                        Map<String, String> parsedName =
                            ReferenceWalker.parsePreferencesName(name);
                        String user = parsedName.get("username");
                        String path = parsedName.get("path");
                        Preferences node = null;
                        if (user == null)
                        {
                            // No user part in the name means the system preferences tree.
                            node = new VgnPreferencesFactory().systemRoot();
                        }
                        else if ("*".equals(user))
                        {
                            note = ServerLogicImportExportMsg.getMsgObject("23", "*",
                                "delete").localize();
                        }
                        else
                        {
                            // Only look up a user root for users that already exist.
                            if (prefUsers_ == null)
                            {
                                String[] users = VgnPreferences.userNames();
                                prefUsers_ = new HashSet(users.length);
                                for (int i = 0; i < users.length; i++)
                                    prefUsers_.add(users[i]);
                            }
                            // An unknown user leaves node null, so the delete ends as not found.
                            if (prefUsers_.contains(user)) node = new VgnPreferencesFactory().userRoot(user);
                        }
                        if (node != null && node.nodeExists(path)) objDel = node.node(path);
                        break;
                    case ImportExportConst.PROJECT :
                        objDel = Project.findProjectByPath(name);
                        break;
                    case ImportExportConst.PROGRAM_TASK :
                    case ImportExportConst.WORKFLOW :
                        // vcmId is replaced with the resolved id so that the result entry carries
                        // it.
                        vcmId = ntr_.resolve(typeInt, name);
                        if (vcmId != null) objDel = vcmId.getObjectId();
                        break;
                    case ImportExportConst.OBJECT_TYPE :
                    case ImportExportConst.SITE :
                    case ImportExportConst.CHANNEL :
                    case ImportExportConst.STATIC_FILE :
                    case ImportExportConst.CONTENT_TYPE :
                    case ImportExportConst.OBJECT_LABEL :
                        objDel = ntr_.resolveManagedObject(typeInt, name);
                        break;
                    case ImportExportConst.ASLOCALE :
                    case ImportExportConst.CONTENT_INSTANCE :
                        // Locales and content instances must be deleted by id; a delete by name is
                        // rejected in the same way as for configuration nodes.
                        msg = ServerLogicImportExportMsg.getMsgObject("9", type, name);
                        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
                    default :
                        break;
                }
                // A note that is already set, such as the one for the * user, is kept.
                if (objDel == null && note == null)
                {
                    note = ServerLogicImportExportMsg.getMsgObject("9", type, name).localize();
                }
            }
            if (objDel != null)
            {
                // Dispatches on what the lookup returned: CMS object ids, projects and preference
                // nodes are handled separately, and anything else is treated as a ManagedObject.
                if (objDel instanceof ObjectId)
                {
                    if (cms_ == null) cms_ = ConfigUtil.getCMS();
                    cms_.deleteObject((ObjectId) objDel);
                }
                else if (objDel instanceof Project)
                {
                    ((Project) objDel).remove();
                }
                else if (objDel instanceof Preferences)
                {
                    Preferences node = (Preferences) objDel;
                    // The root node cannot be removed through the Preferences API, so for the root
                    // the keys are cleared and each child subtree is removed instead.
                    if (node.absolutePath().equals("/"))
                    {
                        node.clear();
                        String[] kids = node.childrenNames();
                        for (int i = 0; i < kids.length; i++)
                            node.node(kids[i]).removeNode();
                    }
                    else
                    {
                        node.removeNode();
                    }
                    // flush pushes the removal to the backing store; a failure there surfaces as
                    // BackingStoreException below.
                    node.flush();
                }
                else
                {
                    ((ManagedObject) objDel).remove();
                }
                status = 2;
            }
            else
            {
                status = 1;
            }
        }
        catch (ConfigException ex)
        {
            // Each checked failure is mapped to its own error code: configuration, CMS, remote for
            // IOException, and database for the preferences backing store.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex.getMsgObject(), ex);
        }
        catch (CMSException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex.getMsgObject(), ex);
        }
        catch (IOException ex)
        {
            msg = ServerLogicImportExportMsg.getMsgObject("21");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, ex);
        }
        catch (BackingStoreException ex)
        {
            msg = ServerLogicImportExportMsg.getMsgObject("21");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, ex);
        }
        // The start time comes from recordStartTime at the top of this method, and the end time is
        // taken now.
        idfa_.getImportExportResult().add(typeInt, name, vcmId, idfa_.getStartTime(), System.currentTimeMillis(),
            0, status, note);
    }

    /**
     * At the end of the delete element, reset and request a hard reset of the automaton.
     * 
     * @param etag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void deleteMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // This state is cleared before the automaton is asked for its hard reset.
        reset();
        idfa_.requestHardReset();
    }
}
