/*
 * Keeps the static-file tables in step with file item bundles. create inserts three rows: a
 * static-file reference row, a map row keyed by the bundle id, and a metadata row stamped with the
 * fixed static-file type. update rewrites the reference and metadata rows from the new bundle.
 * delete removes the rows in those three tables by id, and also the channel-file associations for
 * the same object. Bundles that are not FileItemBundle are ignored, and an SQLException is
 * rethrown as a CMSException tagged with this class.
 */
package com.garderen.as.server.event;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsMoMapDao;
import com.garderen.cms.server.dao.AsMoMapRow;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.AsMoMetaDataRow;
import com.garderen.cms.server.dao.AsStaticFileRefDao;
import com.garderen.cms.server.dao.AsStaticFileRefRow;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class StaticFileListener
{
  /**
   * The fixed object type id written into every metadata row that create inserts.
   */
  private static ObjectId STATICFILETYPE = new ObjectId("STATICFILE00000000000000000000000000TYPE");
  static Class class$com$vignette$as$server$event$StaticFileListener;

  public static void create(Environ environ, CMSObjectBundle bundle) throws CMSException {
    try {
      // Other bundle kinds are skipped silently, with no error.
      if ((bundle instanceof FileItemBundle)) {
        FileItemBundle sfBundle = (FileItemBundle) bundle;
        AsStaticFileRefRow sfrow = new AsStaticFileRefRow();
        sfrow.setId(sfBundle.getId());
        sfrow.setDeploymentType(sfBundle.getDeploymentType());
        sfrow.setModCount(sfBundle.getModCount());
        sfrow.setPlacementPath(sfBundle.getPlacementPath());
        AsStaticFileRefDao.insert(environ, sfrow);
        AsMoMapRow sfmaprow = new AsMoMapRow();
        sfmaprow.setRecordId(sfBundle.getId());
        // The map row's key string is just the id's string form.
        sfmaprow.setKeyString1(sfBundle.getId().toString());
        AsMoMapDao.insert(environ, sfmaprow);
        AsMoMetaDataRow sfmetdataow = new AsMoMetaDataRow();
        sfmetdataow.setContentMgmtId(sfBundle.getId());
        sfmetdataow.setName(sfBundle.getName());
        // A new metadata row starts with an empty status and an is-modified flag of "F".
        sfmetdataow.setStatus("");
        sfmetdataow.setIsModified("F");
        sfmetdataow.setObjectTypeId(STATICFILETYPE);
        AsMoMetaDataDao.insert(environ, sfmetdataow);
      }
    } catch (SQLException e) {
      // The first failure resolves this class through class$ and caches it in the static field for
      // later calls.
      throw CMSException.getOne(class$com$vignette$as$server$event$StaticFileListener == null ? (class$com$vignette$as$server$event$StaticFileListener = class$("com.garderen.as.server.event.StaticFileListener")) : class$com$vignette$as$server$event$StaticFileListener, e);
    }
  }

  public static void update(Environ environ, CMSObjectBundle bundle, CMSObjectBundle newBundle) throws CMSException {
    try {
      // The old bundle is only type-checked; every value written comes from newBundle.
      if ((bundle instanceof FileItemBundle) && ((newBundle instanceof FileItemBundle))) {
        FileItemBundle sfbundle = (FileItemBundle)newBundle;
        AsStaticFileRefRow sfrow = new AsStaticFileRefRow();
        sfrow.setId(sfbundle.getId());
        sfrow.setDeploymentType(sfbundle.getDeploymentType());
        sfrow.setModCount(sfbundle.getModCount());
        sfrow.setPlacementPath(sfbundle.getPlacementPath());
        // The map row is not touched here, only the reference and metadata rows.
        AsStaticFileRefDao.updateByPrimaryKey(environ, sfrow);
        // Only id, name and status are set, so each update resets the status to an empty string.
        AsMoMetaDataRow sfMoMetadata = new AsMoMetaDataRow();
        sfMoMetadata.setContentMgmtId(sfbundle.getId());
        sfMoMetadata.setName(sfbundle.getName());
        sfMoMetadata.setStatus("");
        AsMoMetaDataDao.updateByPrimaryKey(environ, sfMoMetadata);
      }

    }
    catch (SQLException e)
    {
      throw CMSException.getOne(class$com$vignette$as$server$event$StaticFileListener == null ? (class$com$vignette$as$server$event$StaticFileListener = class$("com.garderen.as.server.event.StaticFileListener")) : class$com$vignette$as$server$event$StaticFileListener, e);
    }
  }

  public static void delete(Environ environ, CMSObjectBundle bundle) throws CMSException {
    try {
      if ((bundle instanceof FileItemBundle)) {
        FileItemBundle sfbundle = (FileItemBundle)bundle;
        // Every removal uses the same bundle id; the channel associations are matched by object id
        // rather than by primary key.
        AsStaticFileRefDao.removeByPrimaryKey(environ, sfbundle.getId());
        AsMoMapDao.removeByPrimaryKey(environ, sfbundle.getId());
        AsMoMetaDataDao.removeByPrimaryKey(environ, sfbundle.getId());
        AsChannelFileAssociationDao.removeByObjectId(environ, sfbundle.getId());
      }
    } catch (SQLException e) {
      throw CMSException.getOne(class$com$vignette$as$server$event$StaticFileListener == null ? (class$com$vignette$as$server$event$StaticFileListener = class$("com.garderen.as.server.event.StaticFileListener")) : class$com$vignette$as$server$event$StaticFileListener, e);
    }
  }

  // resolves a class by name for the cached class field
  static Class class$(String className)
  {
	  try
	  {
		  return Class.forName(className);
	  } catch (ClassNotFoundException e) {
		  // Rethrows a failed lookup as an Error, so callers need no checked handler.
		  throw new NoClassDefFoundError(e.getMessage());
	  }
  }
}
