package com.garderen.upgrade.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garderen.upgrade.util.UpgradeVersionUtil;
import com.garderen.util.VersionInfo;

/**
 * Which installed version an upgrade starts from, and which versions it accepts.
 */
public class UpgradePrereqsCheckTest
{
   @Rule
   public TemporaryFolder root = new TemporaryFolder();

   @Test
   public void currentVersionIsTheNewestInstalledOneOlderThanTheTarget() throws Exception
   {
      for (String dir : new String[] {"16_0", "16_2", "16_7", "notes"})
         new File(root.getRoot(), "Content" + File.separator + dir).mkdirs();
      UpgradePrereqsCheck.VersionCheckResult r = new UpgradePrereqsCheck()
         .determineCurrentVersion(root.getRoot().getPath(), VersionInfo.getInstance("16.7"));
      assertEquals("16.2", r.getVersion().getFullVersion());
      assertEquals(PrereqStatus.SUCCESS, r.getResult().getStatus());

      r = new UpgradePrereqsCheck().determineCurrentVersion(root.getRoot().getPath(), VersionInfo.getInstance("16.0"));
      assertNull(r.getVersion());
      assertEquals(PrereqStatus.ERROR, r.getResult().getStatus());
   }

   @Test
   public void upgradableFromSixteenZeroUpToTheRunningVersion()
   {
      assertTrue(UpgradeVersionUtil.isUpgradable(VersionInfo.getInstance1600()));
      assertTrue(UpgradeVersionUtil.isUpgradable(VersionInfo.getInstance("16.2.2")));
      assertFalse(UpgradeVersionUtil.isUpgradable(VersionInfo.getInstance("15.9")));
      assertFalse(UpgradeVersionUtil.isUpgradable(VersionInfo.getInstance()));
      assertTrue(UpgradeVersionUtil.compare(VersionInfo.getInstance("16.10"), VersionInfo.getInstance("16.9")) > 0);
   }

   @Test
   public void resultsHolderReportsWorstStatusAndAllMessages()
   {
      UpgradePrereqsCheckResultsHolder holder = new UpgradePrereqsCheckResultsHolder();
      holder.addPrereqsCheckResult(new UpgradePrereqsCheckResult(PrereqStatus.SUCCESS));
      UpgradePrereqsCheckResult warning = new UpgradePrereqsCheckResult(PrereqStatus.WARNING);
      warning.appendToWarningMsg("index X");
      holder.addPrereqsCheckResult(warning);
      assertTrue(holder.hasWarnings());
      assertFalse(holder.hasErrors());
      assertTrue(holder.getAllMessagesAsString().startsWith("index X"));
   }
}
