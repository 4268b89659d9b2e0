/*
 * Static lookup helpers for workflow payload records, each handing off to a DAO or to the data
 * object's own load. The two single-id finders add a not-found check that turns an empty id into a
 * NOT_FOUND CMSException, while the array finders pass the DAO result straight back. The class
 * holds no state beyond the name it reports in errors.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

public class WfPayloadDb {
    
    /**
     * Source name attached to every CMSException this class throws.
     */
    private static String CLASS_NAME = "WfPayloadDb";
    
    public static WfPayloadData newDataObject() {
        return new WfPayloadData();
    }
    
    public static boolean exists(Environ env, ObjectId id) throws SQLException {
        return WfPayloadDao.existsByPrimaryKey(env, id);
    }
    
    public static WfPayloadData findById(Environ env, ObjectId id) 
           throws CMSException, SQLException {
        // Starts from an empty data object and lets load fill it, so any failure in load reaches
        // the caller unchanged.
        WfPayloadData result = WfPayloadDb.newDataObject();
        result.load(env, id);
        return result;
    }
    
    public static ObjectId findIdByProjectPath(Environ env, String path) 
            throws CMSException, SQLException {
        // The lookup receives the normalized path, but the error message below quotes the path
        // exactly as the caller passed it.
        ObjectId result = CMSObjectDao.findIdByProjectPath(env, 
                CMSConstantsBase.WfPayload.TYPE, Path.normalize(path));
        // The DAO reports absence as an ObjectId whose isNull is true, not as a Java null, so this
        // test is what triggers NOT_FOUND.
        if (result.isNull()) {
            MsgObject mo = SObjDMsg.getMsgObject(
                    "232", path);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return result;
    }
    
    public static ObjectId findIdByProcessId(Environ env, WfId processId) 
            throws CMSException, SQLException {
        ObjectId plId = WfPayloadDao.findIdByProcessId(env, processId);
        // Same empty-id test as the path lookup, with the process id quoted in the message.
        if (plId.isNull()) {
            MsgObject mo = SObjDMsg.getMsgObject(
                    "233", processId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return plId;
    }
    
    public static ObjectId[] findActivePayloads(Environ env, ObjectId defId) 
            throws SQLException {
        return WfPayloadDao.findActivePayloads(env, defId);
    }
    
    public static ObjectId[] findActivePayloadsForObject(Environ env, ObjectId defId, 
                ObjectId assetId) throws SQLException {
        return WfPayloadDao.findActivePayloadsForObject(env, defId, assetId);
    }
}
