/*
 * Iterates the string ids of the objects in a workflow payload. init checks the required payload
 * id with ObjectId.isValid, resolves it through WfGatewayUtil into object ids, and passes their id
 * strings, in array order, to the array-backed parent.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.as.server.logic.wfGateway.WfGatewayUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * An iterator loop using the results from a payload as iterator values 
 * 
 *
 */
public class WfIteratorPayload extends WfIteratorList<WfIteratorPayload.Properties, String>{
    
    /**
     * Adds no keys; the payload id comes from the inherited WfProperties metadata.
     */
    public static class Properties extends WfIteratorList.Properties {

    }
    
    public void init(WfIteratorPayload.Properties props) {
        super.init(props);
        // Rejected before any gateway call, reporting the value and the key vgnPayloadId.
        if (!ObjectId.isValid(getProperties().getPayloadId())) {
            throw invalidParameterValue(getProperties().getPayloadId(),
                    Properties.PAYLOAD_ID.getName());
        }
        setList(getList( getProperties().getPayloadId() ));
    }
    
    /**
     * Reads the payload id from the properties; an empty payload gives an empty list, which
     * setList turns into no elements. Failures are wrapped in a plain VgnRuntimeException.
     */
    private List<String> getList(String vgnPayloadId) {
        try {
            ObjectId [] ids = WfGatewayUtil.getObjectIds( getProperties().getPayloadId() );
            List<String> list = new ArrayList<String>(ids.length);
            for (ObjectId id : ids) {
                list.add(id.getId());
            }
            return list;
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }
    
}
