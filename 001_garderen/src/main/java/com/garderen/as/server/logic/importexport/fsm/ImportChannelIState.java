package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.StringReader;
import java.util.List;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Handles ASO state transitions when a 'channel' tag is first seen.
 *
 */
public class ImportChannelIState extends ImportAsoIState
{
    public ImportChannelIState(
        ImportAutomaton idfa)
    {
        super(idfa);
    }


    public void importChannelMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        idfa_.recordStartTime();
        // Type code 9 must agree with the code passed to importManagedObject at the end tag.
        idfa_.setCurrentObjectType(9);
        setImportName(stag);
    }


    public void importChannelMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        /*
         * Complete this object's import, but ensure that we
         * always do a hard-reset before exiting.
         */
        try
        {
            // An object already invalidated, for example by being skipped, is neither imported nor
            // recorded.
            if (idfa_.currentObjectValid())
            {
                // 1. Get the XML import stream and import the object.
                String xmlStr = idfa_.getChannelIState().getXML();

                if (logger_.isDebugEnabled())
                {
                    logger_.debug(xmlStr);
                }

                importManagedObject(
                    9,
                    Channel.getTypeObjectTypeRef(),
                    idfa_.getCurrentObjectName(),
                    idfa_.getCurrentObjectId(),
                    new StringReader(xmlStr));
            }
        }
        finally
        {
            // Runs even when the import throws, so the next channel starts with both states and
            // the automaton cleared.
            reset();
            idfa_.getChannelIState().reset();
            idfa_.requestHardReset();
        }
    }


    public void channelMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // Check for illegal object-group mixing first.
        idfa_.checkObjectGroups();

        // Transition to the Channel 'in-state' and set it up.
        final ImportState state = idfa_.getChannelIState();
        // The state changes first so that the forwarded start tag is handled by the channel
        // in-state.
        idfa_.nextState(state);
        state.channelMsg(stag);
    }


    public void channelMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }


    /* -------- Overridden methods
     */

    /**
     * This override also checks that a Channel object is unique by parent.
     * See: {@link ImportAsoIState#objectExists(ObjectTypeRef, String, ManagedObjectVCMRef)}
     */
    public ManagedObjectVCMRef objectExists(
        ObjectTypeRef objTypeRef,
        String objName,
        ManagedObjectVCMRef vcmId)
        throws ApplicationException, ValidationException
    {
        // A null parent id means a top-level channel. The query then matches channels whose parent
        // reference is null.
        String parentChannelId = idfa_.getChannelIState().getParentChannelId();
        ChannelRef parentChannelRef = parentChannelId != null ? new ChannelRef(parentChannelId) : null;
        ChannelWhereClause chanWhere = new ChannelWhereClause();
        chanWhere.checkName(StringQueryOp.EQUAL, objName);
        chanWhere.checkObjectTypeId(ObjectQueryOp.EQUAL, objTypeRef);
        chanWhere.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
        ChannelDBQuery query = new ChannelDBQuery();
        query.setWhereClause(chanWhere);
        RequestParameters reqParms = new RequestParameters();
        reqParms.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        reqParms.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        List resultList = QueryManager.execute((Query)query, (AsObjectRequestParameters)reqParms).asList();

        int listSize = resultList.size();
        if (listSize == 1)
        {
            //
            // One match by name, type and parent channel.
            // A channel with a parent matches by name alone; a top level
            // channel must also match by vcmId.
            //
            ManagedObjectVCMRef dbVcmId = ((ManagedObject)resultList.get(0)).getContentManagementId();
            // Under a parent, a single name match is returned even if its vcmId differs, and
            // processConflict then throws. A top-level channel with a different vcmId gets null
            // and is imported as new.
            if(parentChannelId != null || dbVcmId.equals(vcmId))
            {
                return dbVcmId;
            }
        }
        else
        if (listSize > 1)
        {
            //
            // Multiple matches by name, type and parent channel, now look for a match by vcmId.
            //
            for (int i = 0; i < listSize; ++i)
            {
                ManagedObjectVCMRef dbVcmId = ((ManagedObject)resultList.get(i)).getContentManagementId();
                // With several matches only an exact vcmId match counts. Without one the result is
                // null and the channel is imported as new.
                if (dbVcmId.equals(vcmId))
                {
                    return dbVcmId;
                }
            }
        }
        return null;
    }
}
