package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.FileItemBm;
import com.garderen.cms.server.env.Environ;

public abstract class FileItemPersistor extends ProjectItemPersistor implements
        IFileItemPersistor {

    /**
     * FileItemPersistor constructor
     * <p>
     *
     * @param pEnv Environment instance
     * @param id ObjectId of the instance
     * @param bm FileItemBm instance
     */
    protected FileItemPersistor(Environ pEnv, ObjectId id,
            FileItemBm bm) {
        super(pEnv, id, bm);
    }
}
