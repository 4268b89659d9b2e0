package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ChannelController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.List;
import java.util.Map;

/**
 * The controller for operation "Set Content Component Container Status to
 * OK/Approved-But-Not-Published/Always In Development".
 * Only the node with Content Component container is the controller instance.
 * Nodes under it are VASetManagedObjectStatus.
 */
public class SetContentComponentContainerStatusController extends
		ChannelController {

	/**
	 * serialization version
	 */
	private static final long serialVersionUID = -3484360965625883283L;
	
	/**
	 * Index of the content type queried next: 0 VgnExtTemplate, 1 VgnExtPage, 2
	 * VgnExtContentInstancePage, 3 VgnExtRegion. As a field it carries over between chunk calls,
	 * so a later chunk resumes at the type where the last one stopped.
	 */
	private int queryState = 0;

	/**
	 * Constructor
	 * 
	 * @param objectId
	 * @param controller
	 */
	public SetContentComponentContainerStatusController(String objectId,
			VirtualActionController controller) {
		super(objectId, controller);
	}

	/**
	 * Constructor
	 * 
	 * @param objectId
	 * @param step
	 */
	public SetContentComponentContainerStatusController(String objectId,
			VirtualActionStep step) {
		super(objectId, step);
	}

	@Override
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		super.init(parameterMap);
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		// A missing "_status" means APPROVED, the same default getItemQuery uses, so the display
		// name matches the status the items are queried against.
		status = (status == null) ? ManagedObjectStatus.APPROVED : status;
		
		if (status.isApproved()) {
			setDisplayName(BEMsg.getMsgObject("92"));
		} else if (status.isUnapproved()) {
			setDisplayName(BEMsg.getMsgObject("93"));
		} else if (status.isDevelopment()) {
			setDisplayName(BEMsg.getMsgObject("94"));
		} else {
			setDisplayName(BEMsg.getMsgObject("91"));
		}
		
	}

	/**
	 * Gets the list of <code>VirtualAction</code> instances that will
	 * modify content component containers.
	 * 
	 * @param chunk
	 *            The list of <code>VirtualAction</code> objects to populate.
	 *            New items should be added to the end.
	 * @param chunkSize
	 *            Recommended chunk size. Controller need not honor this value.
	 * @param parameterMap
	 *            The context parameters
	 * @return <tt>true</tt> if there are more items available,
	 *         <tt>false</tt> otherwise.
	 * @throws ApplicationException
	 *             If an unknown error occurs.
	 * @throws AuthorizationException
	 *             If the user does not have permission to perform the action.
	 * @throws ValidationException
	 *             If validation fails for the action.
	 */
	@Override
	protected boolean getContainerItems(List<VirtualAction> chunk,
			int chunkSize, Map<String, Object> parameterMap)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		
		// Each type's query is run in turn until the chunk is full or all four types are done.
		int initialChunkSize = chunk.size();
        int itemsToRetrieve = chunkSize;
        int itemsRetrieved = 0;

        // cycle through until there are no more items or it is time to
        // break the loop
        while (!super.getContainerItems(chunk, itemsToRetrieve, parameterMap)) {
            // Returns false only after queryState has moved past the last type, VgnExtRegion.
            if (queryState >= 4) {
                return false;
            } else {
                // The next type is asked only for what is left of the chunk. For example, with
                // chunkSize 50, if templates add 20 items, pages are asked for 30.
                itemsRetrieved = chunk.size() - initialChunkSize;
                itemsToRetrieve -= itemsRetrieved;
                initialChunkSize = chunk.size();
            }
            // Move to the next content type once the current one reports no more items.
            queryState++;
        }
        return true;
	}

	/**
	 * This channel container does not have a container action.
	 */
	@Override
	protected VirtualAction getContainerAction() throws ApplicationException,
			AuthorizationException, ValidationException {
		// Only the items get actions; the channel itself is not changed.
		return null;
	}

	/**
	 * Creates an <code>VASetManagedObjectStatus</code> to set
	 * the requested status.
	 */
	@Override
	protected VirtualAction getItemAction(String itemId)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// Each found item gets its own action, which reads "_status" when it runs.
		return new VASetManagedObjectStatus(itemId, this);
	}

	/**
	 * Gets the <code>Query</code> needed to locate the channel items.
	 */
	@Override
	protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds) throws ApplicationException,
			AuthorizationException, ValidationException {
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		status = (status == null)? ManagedObjectStatus.APPROVED : status;
		
		ContentInstanceDBQuery query = null;
		
		ContentInstanceWhereClause clauseChannel = new ContentInstanceWhereClause();
		// Limits the items to those in this controller's channel.
		clauseChannel.checkChannel(ObjectQueryOp.EQUAL, new ChannelRef(getObjectId()));
		ContentInstanceWhereClause clauseStatus = new ContentInstanceWhereClause();
		// With match-any set, either check is enough. An item qualifies if its status differs from
		// the target or it was last modified before the root action's timestamp.
		clauseStatus.checkManagedObjectStatus(StringQueryOp.NOT_EQUAL, status);
		clauseStatus.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
		clauseStatus.setMatchAny(true);
		
		ContentInstanceWhereClause excludedIdClause = null;
        // An empty list adds no clause. Otherwise each excluded id gets its own NOT_EQUAL check.
        if (excludedIds.size() > 0) {
        	excludedIdClause = new ContentInstanceWhereClause();
            for (String excludedId : excludedIds) {
                excludedIdClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL,
                        new ManagedObjectVCMRef(excludedId));
            }
        }
        
        // Builds the query for the content type chosen by queryState. Any state above 3 falls to
        // default and returns null.
        switch (queryState) {
        case 0:
        	query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType.findByName("VgnExtTemplate")));
			query.setWhereClause(clauseChannel);
			query.addWhereClause(clauseStatus);
			if (excludedIdClause != null) {
				query.addWhereClause(excludedIdClause);	
			}
        	break;
        case 1:
        	query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType.findByName("VgnExtPage")));
			query.setWhereClause(clauseChannel);
			query.addWhereClause(clauseStatus);
	        if (excludedIdClause != null) {
				query.addWhereClause(excludedIdClause);	
			}
        	break;
        case 2:
        	query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType.findByName("VgnExtContentInstancePage")));
			query.setWhereClause(clauseChannel);
			query.addWhereClause(clauseStatus);
	        if (excludedIdClause != null) {
				query.addWhereClause(excludedIdClause);	
			}
        	break;
        case 3:
        	query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType.findByName("VgnExtRegion")));
			query.setWhereClause(clauseChannel);
			query.addWhereClause(clauseStatus);
	        if (excludedIdClause != null) {
				query.addWhereClause(excludedIdClause);	
			}
        	break; 
        default:
        	break;
        }
        
		return query;
	}

	/**
	 * Creates the request parameters for the query.
	 */
	@Override
	protected RequestParameters getItemRequestParameters(Query query,
			Map<String, Object> parameterMap) throws ApplicationException,
			AuthorizationException, ValidationException {
		// Queries of type ManagedObjectDBQuery use the identity parameters; any other query uses
		// the channel defaults.
		if (query instanceof ManagedObjectDBQuery) {
			return BEConstants.IDENTITY_REQ_PARAMS;
		} else {
			return super.getItemRequestParameters(query, parameterMap);
		}
	}
}
