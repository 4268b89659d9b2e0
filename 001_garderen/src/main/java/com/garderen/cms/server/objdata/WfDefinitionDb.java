/*
 * Static helpers for workflow definitions: they check whether a definition exists, load it by id,
 * turn a project path into its id, and keep serialized HashMaps of input data items in big-byte
 * storage. Each stored map is keyed by an object id and an integer index, and the get, set and
 * remove calls all address that same (id, index) slot.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;
import java.util.HashMap;

public class WfDefinitionDb
{
    private static String CLASS_NAME = "WfDefinitionDb";

    public static WfDefinitionData newDataObject()
    {
        return new WfDefinitionData();
    }

    public static boolean exists(Environ env, ObjectId id)
            throws SQLException
    {
        return WfDefinitionDao.existsByPrimaryKey(env, id);
    }

    public static WfDefinitionData findById(Environ env, ObjectId id)
            throws CMSException, SQLException
    {
        // Builds an empty data object and fills it through load for the given id.
        WfDefinitionData result = newDataObject();
        result.load(env, id);
        return result;
    }

    public static ObjectId findIdByProjectPath(Environ env, String path)
            throws CMSException, SQLException
    {
        // The path is normalized before the lookup, but the not-found message below reports the
        // path exactly as the caller passed it.
        ObjectId result = CMSObjectDao.findIdByProjectPath(env, CMSConstantsBase.WfDefinition.TYPE, Path.normalize(path));
        if (result.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("231", path);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }

        return result;
    }

    public static HashMap getInputDataItems(Environ env, ObjectId id, int index)
            throws SQLException, CMSException
    {
        HashMap result = null;

        // Returns null when nothing is stored for this id and index, so null means "no input
        // items" rather than an empty map.
        if (CMSBigBytes.getInstance().exists(env, id, index))
        {
            byte[] buf = CMSBigBytes.getInstance().select(env, id, index);
            result = (HashMap) CMSBigBytes.fromBLOBBytes(buf);
        }

        return result;
    }

    public static void setInputDataItems(Environ env, HashMap map, ObjectId id, int index)
            throws CMSException, SQLException
    {
        boolean exists = CMSBigBytes.getInstance().exists(env, id, index);

        // Four cases: an entry exists and map is null, so it is removed; an entry exists and a map
        // is given, so it is overwritten; no entry and a map, so one is inserted; no entry and
        // null, so nothing happens. Passing null is therefore how a slot is cleared.
        if (exists)
        {
            if (map == null)
            {
                CMSBigBytes.getInstance().remove(env, id, index);
            }
            else
            {
                CMSBigBytes.getInstance().update(env, id, index, CMSBigBytes.toBLOBBytes(map));
            }
        }
        else
        {
            if (map != null)
            {
                CMSBigBytes.getInstance().insert(env, id, index, CMSBigBytes.toBLOBBytes(map));
            }
        }
    }

    public static void removeInputDataItems(Environ env, ObjectId id, int index)
            throws CMSException, SQLException
    {
        CMSBigBytes.getInstance().remove(env, id, index);
    }
}
