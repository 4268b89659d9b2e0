package com.garderen.cms.client.msg.notification;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * NoticeBatch stores a batch of notifications in a single message.  Each category of data in a notice
 * is kept in a separate list, and uniqued individually.  References to elements in each list are stored
 * in a list representing the action code.
 */
public class NoticeBatch implements Serializable {
    /**
     * Slot positions inside each int[5] held in mRefs. Changing one changes how every stored array
     * is read.
     */
    private static int ACTION = 0;
    private static int CONTAINER = 1;
    private static int FLAGS = 2;
    private static int DEPTYPE = 3;
    private static int SUPWF = 4;
    
    /**
     * mMembers, mMemberNames and mRefs grow together, one entry per notice, so index i in each
     * describes the same notice. Members are not uniqued, so duplicates are kept.
     */
    protected ArrayList mMembers = new ArrayList();
    protected ArrayList mMemberNames = new ArrayList();
    
    // REF holds references to elements in the other lists
    //   0 == action
    //   1 == container id
    //   2 == flags
    //   3 == deployment type name
    //   4 == suppressWF --> actual values are 0 or 1, 0 == false, 1 == true
    //   -1 == element not present in this item
    protected ArrayList mRefs = new ArrayList();

    // the following lists store the actual underlying values referenced by the mRefs entries

    protected ArrayList mActions = new ArrayList();
    protected ArrayList mContainers = new ArrayList();
    protected ArrayList mModFlags = new ArrayList();
    protected ArrayList mDepTypes = new ArrayList();	

    /**
     * Add an item to a batch, registering all of its component data in the appropriate lists.
     *
     * @param action A String attribute of the notification.
     * @param memId An ObjectId representing a member of an ObjectBundle.
     * @param memName A String representing the name of a member of an ObjectBundle.
     * @param conId An ObjectId representing the container of an ObjectBundle.
     * @param flags A CMSObjectBundleFlags indicating the flags in effect on an ObjectBundle.
     * @param depType A String representing the name of a deployment type for an ObjectBundle.
     * @param bSuppressWf A boolean indicating that duplicate tasks should be suppressed when publishing.
     */
    public void addNotice(String action, ObjectId memId, String memName, ObjectId conId, CMSObjectBundleFlags flags,
						  String depType, boolean bSuppressWf) {
        // Only action and member id are required. Any other object argument may be null and is
        // recorded as -1.
        if ((action == null) || (memId == null)) {
                throw new IllegalArgumentException("Null arg passed to NoticeBatch:addNotice()");
        }	    
        addNoticeInfo(action, memId, memName, conId, flags, depType, bSuppressWf);
    }

    protected void addNoticeInfo(String action, ObjectId memId, String memName, ObjectId conId, 
						          CMSObjectBundleFlags flags, String depType, boolean bSuppressWf) {
        int index = 0;
	
        mMembers.add(memId);
        mMemberNames.add(memName);
	
        // Every slot starts at -1, so an omitted value reads back as null. The array is added to
        // mRefs before it is filled; the later writes still show because the list holds this same
        // array.
        int[] refs = {-1, -1, -1, -1, -1};
        mRefs.add(refs);
        index = mMembers.size() - 1;

        //action
        index = mActions.indexOf(action);
        // Values are uniqued by equals(), so an equal action reuses the first one's index. For
        // example, adding "create", "modify", "create" leaves mActions = [create, modify] with
        // ACTION refs 0, 1, 0.
        if (index == -1) {
            mActions.add(action);
            index = mActions.size() - 1;
        }
        refs[ACTION] = index;
    	
        //container
        if (conId != null) {
            // Reached only for a non-null container; a null one leaves the slot at -1.
            index = mContainers.indexOf(conId);
            if (index == -1) {
                mContainers.add(conId);
                index = mContainers.size() - 1;
            }
            refs[CONTAINER] = index;
        }
    	
        //mod flags
        if (flags != null) {
            index = mModFlags.indexOf(flags);
            if (index == -1) {
                mModFlags.add(flags);
                index = mModFlags.size() - 1;
            }
            refs[FLAGS] = index;
        }
	
        //dep type
        if (depType != null) {
            index = mDepTypes.indexOf(depType);
            if (index == -1) {
                mDepTypes.add(depType);
                index = mDepTypes.size() - 1;
            }
            refs[DEPTYPE] = index;
        }

        //suppress wf.  The actual value is either 0 or 1, indicating false or true respectively
        refs[SUPWF] = bSuppressWf ? 1 : 0;
    }

    /**
     * Get an array of notices stored in this batch.
     *
     * @return An array of notices stored in this batch.
     * @see com.garderen.cms.client.msg.notification.Notice
     */
    public Notice[] getNotices() {
        // Builds new Notice objects on every call. A batch with no notices gives an empty array.
        Notice[] batch = new Notice[mMembers.size()];
        int[] refs;
        for (int i = 0; i < mMembers.size(); i++) {
            refs = (int[])mRefs.get(i);
            // Each reference is resolved against its own value list, and -1 becomes null.
            batch[i] = new Notice(getMemberAction(refs[ACTION]), (ObjectId)mMembers.get(i),
					       (String)mMemberNames.get(i), getMemberContainerId(refs[CONTAINER]),
					       getMemberFlags(refs[FLAGS]), getMemberDepType(refs[DEPTYPE]),
					       getSuppressWf(refs[SUPWF]));
        }
        return batch;
    }

    /**
     * Get the number of actions stored in this noticeBatch.
     *
     * @return The number of actions stored in this noticeBatch.
     */
    public int getActionsCount() {
        return mActions.size();
    }

    /**
     * Get the actions stored in this noticeBatch.
     *
     * @return The actions stored in this noticeBatch.
     */
    public ArrayList getActions() {
        // Returns the live list. Removing or reordering entries shifts the indices that mRefs
        // points at.
        return mActions;
    }

    /**
     * Get the number of members stored in this noticeBatch.
     *
     * @return The number of members stored in this noticeBatch.
     */
    public int getMemberCount() {
        return mMembers.size();
    }

    /**
     * Get the members stored in this noticeBatch.
     *
     * @return The members stored in this noticeBatch.
     */
    public ArrayList getMembers() {
        // Live list. Its order and length must stay aligned with mMemberNames and mRefs.
        return mMembers;
    }

    /**
     * Get the number of containers stored in this noticeBatch.
     *
     * @return The number of containers stored in this noticeBatch.
     */
    public int getContainerCount() {
        return mContainers.size();
    }

    /**
     * Get the containers stored in this noticeBatch.
     *
     * @return The containers stored in this noticeBatch.
     */
    public ArrayList getContainers() {
        return mContainers;
    }

    /**
     * Get the number of modification flags stored in this noticeBatch.
     *
     * @return The number of modification flags stored in this noticeBatch.
     */
    public int getModFlagsCount() {
        return mModFlags.size();
    }

    /**
     * Get the modification flags stored in this noticeBatch.
     *
     * @return The modification flags stored in this noticeBatch.
     */
    public ArrayList getModFlags() {
        return mModFlags;
    }

    /**
     * Get the number of deployment types stored in this noticeBatch.
     *
     * @return The number of deployment types stored in this noticeBatch.
     */
    public int getDeploymentTypesCount() {
        return mDepTypes.size();
    }

    /**
     * Get the deployment types stored in this noticeBatch.
     *
     * @return The deployment types stored in this noticeBatch.
     */
    public ArrayList getDepTypes() {
        return mDepTypes;
    }

    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuffer sb = new StringBuffer(nl + "NoticeBatch:");
        Notice[] batch = getNotices();
        for (int i=0; i < batch.length; i++) {
            sb.append(nl + "   " + batch[i].toString());
        }
        sb.append(nl);
        return sb.toString();
    }

    // member getters
    private String getMemberAction(int index) {
        if (index == -1) {
            return null;
        }
        else return (String)mActions.get(index);
    }
	
    private ObjectId getMemberContainerId(int index) {
        if (index == -1) {
            return null;
        }
        else return (ObjectId)mContainers.get(index);
    }

    private CMSObjectBundleFlags getMemberFlags(int index) {
        if (index == -1) {
            return null;
        }
        else return (CMSObjectBundleFlags)mModFlags.get(index);
    }

    private String getMemberDepType(int index) {
        if (index == -1) {
            return null;
        }
        else return (String)mDepTypes.get(index);
    }

    /**
     * The SUPWF slot is always written as 1 for true or 0 for false, never -1. So only notices
     * added with false come back false.
     */
    private boolean getSuppressWf(int index) {
        return (index == 1);
    }
}
