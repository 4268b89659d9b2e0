package com.garderen.as.server.pluggable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;

import org.junit.Test;

/**
 * The name a static file's CMS object gets from the registrar on the console's upload
 * (ContentManagementOps.createStaticFile commits a new file named after the uploaded one) and on a
 * later commit of its contents (a resubmit).
 */
public class StaticFileMRNameTest
{
  private static StaticFile upload(String name)
  {
    StaticFile sf = new StaticFile();
    sf.setName(name);
    sf.setPlacementPath("/orchard/" + name);
    ObjectOpener.getMap(sf).getMetaData().setContentManagementId(
      new ManagedObjectVCMRef("808203cc0e7a4e6fb1c2d3e4f5a6b7c8d9e0STFL"));
    return sf;
  }

  @Test
  public void anUploadedFileIsNamedByItsFileName() throws Exception
  {
    StaticFileMR mr = (StaticFileMR) AsObjectMR.getInstance(upload("pruning.txt"), AsObjectMR.ACTION_CREATE);
    mr.setCMSObjectName();
    assertEquals("pruning.txt", mr._bundle.getName());
  }

  @Test
  public void aCommitOfNewContentsLeavesTheNameAndARenameWritesIt() throws Exception
  {
    StaticFile sf = upload("pruning.txt");
    sf.clearChanges();
    StaticFileMR mr = (StaticFileMR) AsObjectMR.getInstance(sf, AsObjectMR.ACTION_UPDATE);
    mr.setCMSObjectName();
    assertFalse(mr._bundle.hasName());

    sf.setName("pruning-notes.txt");
    mr = (StaticFileMR) AsObjectMR.getInstance(sf, AsObjectMR.ACTION_UPDATE);
    mr.setCMSObjectName();
    assertEquals("pruning-notes.txt", mr._bundle.getName());
  }
}
