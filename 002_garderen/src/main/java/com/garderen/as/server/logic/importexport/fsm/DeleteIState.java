/*
 * Handles a delete element of an import stream: the start tag's name, type and id attributes
 * locate one object, which is then deleted, and a result entry is recorded. An id, when present,
 * takes precedence over name and type. Without an id, the type number picks a lookup by name among
 * preferences nodes, projects, content objects and managed objects. Deletion dispatches on the
 * runtime class of what was found. The CMS handle and the list of preference users are fetched on
 * first need and kept on the instance, so later delete elements handled by the same state reuse
 * them.
 */
package com.garderen.as.server.logic.importexport.fsm;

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
  
    /* ===============================  ~Instance Variables  =============================== */
    
    private NameTypeResolver ntr_ = new NameTypeResolver();
    /**
     * Fetched from ConfigUtil on first need in deleteMsg, then reused for both the existence check
     * and the delete of any later element.
     */
    private CMS cms_ = null;
    /**
     * Known preference user names, built from VgnPreferences.userNames() the first time a
     * user-scoped preferences name is deleted; a user not in this set yields no node, so the
     * delete is reported as not found.
     */
    private Collection prefUsers_ = null;

    /* ===============================  Constructor  ========================================== */
    
    public DeleteIState(ImportAutomaton idfa)
    {
        super(idfa);
    }
  

    /* ===============================  Delete Message Handler  ===============================*/

    @Override
    public void deleteMsg(StartTag stag)
        throws ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // The start time is taken before any lookup, so the recorded entry spans both the lookup
        // and the delete.
        idfa_.recordStartTime();
        // Clears the previous object's type before this element's attributes are read.
        idfa_.setCurrentObjectType(0);
          
        String name = getAttributeValue(stag, "name");
        idfa_.setCurrentObjectName(name);
        
        String type = getAttributeValue(stag, "type");
        int typeInt = NameTypeResolver.getTypeInt(type);
        idfa_.setCurrentObjectType(typeInt);
          
        String vcmIdStr = getAttributeValue(stag, "id");
        // An absent or empty id attribute counts as no id, which sends the lookup down the
        // name-and-type branch.
        ManagedObjectVCMRef vcmId = 
            (vcmIdStr == null || vcmIdStr.length() <= 0)
            ? null 
            : new ManagedObjectVCMRef(vcmIdStr);
        idfa_.setCurrentObjectId(vcmId);

        // Every path that reaches the result entry sets status to 2 or 1 first; all other paths
        // throw.
        int status = -1;
        String note = null;
        MsgObject msg = null;
        Object objDel = null;

        try
        {
            if (vcmId != null)
            {
                // RCRD and STFL ids that don't belong to a program task are
                // looked up as managed objects; all other ids go through the CMS.
                if ((vcmIdStr.endsWith("RCRD") || vcmIdStr.endsWith("STFL"))
                        && !ntr_.isProgramTask(vcmId))
                {
                    objDel = ManagedObject.findByContentManagementId(vcmId);
                }
                else
                {
                    // Try to find the VCM ID in the CMS
                    ObjectId oid = vcmId.getObjectId();
                    if (cms_ == null)
                    {
                        cms_ = ConfigUtil.getCMS();
                    }
                    // Only an id that the CMS reports as existing is kept; otherwise objDel stays
                    // null and the note below is used.
                    if (cms_.objectExists(oid))
                    {
                        objDel = oid;
                    }
                }
                if (objDel == null)
                {
                    // With an id, a failed lookup is reported through this note and status 1
                    // rather than an exception.
                    note = ServerLogicImportExportMsg.getMsgObject("8", vcmId).localize();
                }
            }
            else
            {
                // Cases 0 and 13 throw, and types not listed fall to the default case and end with
                // the not-found note.
                switch (typeInt)
                {
                    case 0:
                        msg = ServerLogicImportExportMsg.getMsgObject("18");
                        throw ApplicationException.getOne(
                            ASErrorCode.INVALID_PARAMETER,
                            this,
                            msg);

                    case 1:
                        // A preferences name carries an optional user and a node path: with no
                        // user the system root is searched, and otherwise the named user's root
                        // is.
                        Map<String, String> parsedName =
                            ReferenceWalker.parsePreferencesName(name);
                        String user = parsedName.get("username"); 
                        String path = parsedName.get("path");
                        Preferences node = null;

                        if (user == null)
                        {
                            node = (new VgnPreferencesFactory()).systemRoot();
                        }
                        else if ("*".equals(user))
                        {
                            // Deleting the preferences of all users is not supported.
                            note = ServerLogicImportExportMsg.getMsgObject("23", "*", "delete").localize();
                        }
                        else 
                        {
                            // Get and save off the list of known preference user names
                            if (prefUsers_ == null)
                            {
                                // The user list is read once and cached, so a user added later in
                                // the same import is not seen.
                                String[] users = VgnPreferences.userNames();
                                prefUsers_ = new HashSet<String>(users.length);
                                for (int i = 0; i < users.length; i++)
                                {
                                    prefUsers_.add(users[i]);
                                }
                            }
                            if (prefUsers_.contains(user))
                            {
                                node = (new VgnPreferencesFactory()).userRoot(user);
                            }
                        }
                        if (node != null)
                        {
                            // The node is checked with nodeExists first because
                            // Preferences.node(path) would create a missing node rather than
                            // report it absent.
                            if (node.nodeExists(path))
                            {
                                objDel = node.node(path);
                            }
                        }
                        break;
                    case 4:
                        objDel = Project.findProjectByPath(name);
                        break;
                    case 5:
                    case 6:
                        // Resolving replaces vcmId, so the result entry records the id found by
                        // name instead of null.
                        vcmId = ntr_.resolve(typeInt, name);
                        if (vcmId != null)
                        {
                            objDel = vcmId.getObjectId();
                        }
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        objDel = ntr_.resolveManagedObject(typeInt, name);
                        break;

                    case 13:
                        msg = ServerLogicImportExportMsg.getMsgObject(
                            "9",
                            type,
                            name);
                        throw ApplicationException.getOne(
                            ASErrorCode.INVALID_PARAMETER,
                            this,
                            msg);

                    default:
                        break;
                }
                // The note check keeps the more specific "*" message: for user "*" the note is set
                // and node stays null, so objDel is null and this block is skipped.
                if (objDel == null && note == null)
                {
                    // Unable to find the object, so can't delete it.
                    note = ServerLogicImportExportMsg.getMsgObject("9", type, name).localize();
                }
            }
            if (objDel != null)
            {
                // An ObjectId comes either from the id branch or from cases 5 and 6.
                if (objDel instanceof ObjectId)
                {
                    if (cms_ == null)
                    {
                        cms_ = ConfigUtil.getCMS();
                    }
                    cms_.deleteObject((ObjectId)objDel);
                }
                else if (objDel instanceof Project)
                {
                    ((Project)objDel).remove();
                }
                else if (objDel instanceof Preferences)
                {
                    Preferences node = (Preferences) objDel;
                    // The Preferences root cannot be removed with removeNode, so for "/" its keys
                    // are cleared and each child subtree is removed, leaving an empty root.
                    if (node.absolutePath().equals("/"))
                    {
                        node.clear();
                        String[] kids = node.childrenNames();
                        for (int i = 0; i < kids.length; i++)
                        {
                            node.node(kids[i]).removeNode();
                        }
                    }
                    else
                    {
                        node.removeNode();
                    }
                    // flush writes the removal to the backing store; a failure surfaces as the
                    // BackingStoreException handled below.
                    node.flush();
                }
                else
                {
                    ((ManagedObject)objDel).remove();
                }
                // Status 2 is recorded when something was deleted, and status 1 when nothing
                // matched.
                status = 2;
            }
            else
            {
                status = 1;
            }
        }
        catch (ConfigException ex)
        {
            // Checked failures from lookup and delete are rewrapped with distinct error codes; the
            // ApplicationException thrown for types 0 and 13 is not caught here and propagates
            // unchanged.
            throw ApplicationException.getOne(
                ASErrorCode.CONFIG_ERROR,
                this,
                ex.getMsgObject(),
                ex);
        }
        catch (CMSException ex)
        {
            throw ApplicationException.getOne(
                ASErrorCode.CMS_ERROR,
                this,
                ex.getMsgObject(),
                ex);
        }
        catch (IOException ex)
        {
            msg = ServerLogicImportExportMsg.getMsgObject("21");
            throw ApplicationException.getOne(
                ASErrorCode.REMOTE_ERROR,
                this,
                msg,
                ex);
        }
        catch (BackingStoreException ex)
        {
            msg = ServerLogicImportExportMsg.getMsgObject("21");
            throw ApplicationException.getOne(
                ASErrorCode.DB_ERROR,
                this,
                msg,
                ex);
        }
	    
        // Reached only without an exception, so each delete element that completes adds exactly
        // one entry, whether deleted or not found.
        idfa_.getImportExportResult().add(
            typeInt,
            name,
            vcmId,              
            idfa_.getStartTime(),
            System.currentTimeMillis(),
            0,
            status,
            note);
    }  
    
    @Override
    public void deleteMsg(EndTag etag)
        throws ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // The end tag clears this state's per-element data and asks the automaton for a hard
        // reset, so the next element starts fresh.
        reset();
        idfa_.requestHardReset();
    }
    
}
