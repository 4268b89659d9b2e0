package com.garderen.as.server.persist.dao;

import com.garderen.cms.server.dao.AsBlobDataBase;

/**
 * @see com.garderen.cms.server.dao.AsBlobDataBase
 */
public class AsBlobDataDao extends AsBlobDataBase {
}
