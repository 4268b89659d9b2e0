/*
 * Deletes process event history from the database for a user-chosen start date. It runs as a
 * wizard action over the enclosing AEComponent. The wizard collects five properties. The UI fills
 * its menus from getAnalysisTypes and getAnalysisTimes, and shouldDisplayTimes decides whether the
 * time menu is shown. validateProperties checks the start date and the RemoveCorresponding flag,
 * and rewrites the start date into normalized form. The step manager then runs the single
 * StepDoTask, which refuses to proceed while any job or the SZR node is alive, reads the
 * properties and hands them to DatabaseHelper.removeAtomicProcessData.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.VMPHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class RemoveProcessEventHistoryActionMgr extends ActionMgrBase
{
   /**
    * Property names act as keys for getPropertyValue and setPropertyValue, shared by
    * getProperties, validation and the step.
    */
   private static final String PROP_STARTDATE
      = "StartDate";
   private static final String PROP_REMOVECORRESPONDING
      = "RemoveCorresponding";
   private static final String PROP_ANALYSISTYPE
      = "AnalysisType";
   private static final String PROP_ANALYSISTIME
      = "AnalysisTime";
   private static final String PROP_BUILD_INDEXES
      = "BuildIndexes";

   /**
    * The same pattern drives the strict check in verifyStartDate and the time-zone-aware parse in
    * the step, so changing it affects both.
    */
   private static final String DATE_FORMAT = "MM/dd/yyyy";

   /**
    * Serves as the first menu entry and as the default when the type or time property is unset.
    */
   private static String VAL_ALL = "All";

   /**
    * Return the step manager that will use the following step classes.
    */
   public ActionStepMgr getActionStepMgr()
   {
      // With a single step, STOP_ON_FAILURE only means a failed StepDoTask ends the action.
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
      mgr.addStep(new StepDoTask());
      return mgr;
   }

   /**
    * Return the path to the wizard XML file.
    */
   public String getWizardName()
   {
      return
         "/com/garderen/rms/config/wizard/removeeventhistory.xml";
   }

   /**
    * Return the components to persist; this action has none.
    */
   public ComponentUpdate[] getComponentUpdates()
   {
      return(null);
   }

   /**
    * Return the list of component properties, with descriptions.
    */
   public ConfigProperty[] getProperties()
   {
      // The message keys "1" to "5" follow the array index plus one, so reordering properties
      // means reordering keys.
      ConfigProperty[] propArray = new ConfigProperty[5];

      propArray[0] = new ConfigProperty(PROP_STARTDATE);
      propArray[0].setDescription(
         com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "1"));

      propArray[1] = new ConfigProperty(PROP_REMOVECORRESPONDING);
      propArray[1].setDescription(
         com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "2"));

      propArray[2] = new ConfigProperty(PROP_ANALYSISTYPE);
      propArray[2].setDescription(
         com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "3"));

      propArray[3] = new ConfigProperty(PROP_ANALYSISTIME);
      propArray[3].setDescription(
         com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "4"));

      propArray[4] = new ConfigProperty(PROP_BUILD_INDEXES);
      propArray[4].setDescription(
         com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "5"));

      return propArray;
   }

   /**
    * Called to fill the menu in the UI.
    */
   public ListItem[] getAnalysisTypes()
   {
      ArrayList types = new ArrayList();
      // "All" is added first so it is always the top menu entry, ahead of any process type.
      types.add(VAL_ALL);

      for (int i = 0; i < AETypeComponent.ANALYSISTYPE_NAMES.length; i++)
      {
         // Only types whose group is "Process", ignoring case, are offered; types in other groups
         // never appear in this menu.
         if (AETypeComponent.ANALYSISTYPE_GROUPS[i].equalsIgnoreCase("Process"))
         {
            types.add(AETypeComponent.ANALYSISTYPE_NAMES[i]);
         }
      }

      ListItem[] items = new ListItem[types.size()];

      // Label and value are the same string, so the stored property is the plain type name or
      // "All".
      for (int i = 0; i < types.size(); i++)
      {
         items[i] = new ListItem();
         items[i].setLabel((String)types.get(i));
         items[i].setValue((String)types.get(i));
      }

      return items;
   }

   /**
    * Called to fill the menu in the UI.
    */
   public ListItem[] getAnalysisTimes()
   {
      // This fixed list is not read from AETypeComponent, so it can differ from the time values
      // used elsewhere.
      String[] times = {VAL_ALL,
                        "Hourly",
                        "Daily",
                        "Weekly",
                        "Monthly",
                        "Quarterly",
                        "Yearly"};
      ListItem[] items = new ListItem[times.length];

      for (int i = 0; i < times.length; i++)
      {
         items[i] = new ListItem();
         items[i].setLabel(times[i]);
         items[i].setValue(times[i]);
      }

      return items;
   }

   /**
    * Return true or false depending on whether the Time menu should be displayed
    * in the UI.
    */
   public boolean shouldDisplayTimes() {
      try
      {
         String selectedType = getPropertyValue(PROP_ANALYSISTYPE);
         // No selection yet, for example when the wizard first opens, keeps the time menu visible.
         if (selectedType == null) {
            return true;
         }

         for (int i = 0; i < AETypeComponent.ANALYSISTYPE_NAMES.length; i++)
         {
            // Hides the menu only when the selected name matches an entry whose mode is
            // Non-aggregated; "All" or an unmatched name keeps it visible.
            if (selectedType.equals(AETypeComponent.ANALYSISTYPE_NAMES[i]) &&
                AETypeComponent.ANALYSISTYPE_MODES[i] == "Non-aggregated")
            {
               //No time menu for non-aggregated types
               return false;
            }
         }
         return true;
      } catch (ConfigException cex) {
         // If the property cannot be read, the menu stays visible rather than failing the UI.
         return true;
      }
   }

   /**
    * Verify that the Start Date property is in the correct format.
    */
   public ConfigStatus verifyStartDate()
   {
      // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
      // into the next year.
      SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
      sdf.setLenient(false);
      try
      {
         // Parsing and then formatting writes the value back in canonical form, so a one-digit
         // month or day becomes zero-padded before the step reads it.
         setPropertyValue(PROP_STARTDATE,
            sdf.format(sdf.parse(getPropertyValue(PROP_STARTDATE))));
         return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
         // Any failure, including an unparsable or missing value, becomes an error status.
         return ConfigStatus.createError(ex);
      }
   }

   /**
    * Validate properties before the action is performed.
    * Return ConfigStatus.getOK() if the action can proceed, error status otherwise.
    */
   public ConfigStatus validateProperties()
   {
      try
      {
         // verifyStartDate also updates the stored property. Its own error is discarded here in
         // favour of message "49", which quotes the bad value and the expected pattern.
         ConfigStatus status = verifyStartDate();
         if (!status.isOK())
         {
            return ConfigStatus.createError(
               com.garderen.rms.config.message.AEMsg.getMsgObject("49",
               getPropertyValue(PROP_STARTDATE), DATE_FORMAT));
         }

         String removeStr = getPropertyValue(PROP_REMOVECORRESPONDING);
         // Accepts only yes, true, no or false, in any case; null or any other word fails. The
         // true or false meaning is decided later by ConversionHelper.toBoolean in the step.
         boolean removeBool = (removeStr != null) && (removeStr.equalsIgnoreCase("yes")
            || removeStr.equalsIgnoreCase("true")
            || removeStr.equalsIgnoreCase("no")
            || removeStr.equalsIgnoreCase("false"));
         if (!removeBool)
         {
            return ConfigStatus.createError(
               com.garderen.rms.config.message.AEMsg.getMsgObject("50", removeStr));
         }
      }
      catch (ConfigException cex)
      {
         // A ConfigException from reading either property is reported as message "51", with the
         // cause attached.
         return ConfigStatus.createError(
            com.garderen.rms.config.message.AEMsg.getMsgObject("51"), cex);
      }
      return ConfigStatus.getOK();
   }

   /**
    * Return the parent component of type AEComponent on which this action operates.
    */
   private AEComponent getAEComponent()
   {
      // Assumes the configured component is an AEComponent; any other type fails the cast.
      return (AEComponent)getConfigComponent();
   }

   /**
    * Step that removes the process event history.
    */
   class StepDoTask extends LocalActionStep
   {
      /**
       * Each liveness check throws a ConfigException, which the catch below turns into an error
       * status, so no rows are deleted while a job or the SZR node is running.
       */
      public ConfigStatus doStep()
      {
         try
         {
            // Get the enclosing AEServer
            AEComponent aeComp = getAEComponent();
            JDBCComponent jdbcComp = aeComp.getJDBCComponent();

            // make sure all the AEJob have been stopped
            AEJobComponent[] aeJobComp = aeComp.getAEServerComponent()
                                          .getAEJobsComponent()
                                          .getAEJobComponents();
            for (int i = 0; i < aeJobComp.length; i++)
            {
               if (VMPHelper.isAlive(aeJobComp[i].getConfigAgent().getAgentContext(), aeJobComp[i].getVMPComponent()))
               {
                  throw new ConfigException(com.garderen.rms.config.message.AEMsg.getMsgObject("30", aeJobComp[i].getName()));
               }
            }

            // Make sure SZR is stopped
            SZRNodeComponent szrComp = aeComp.getSZRNodeComponent();
            // The SZR node is optional; when it is absent, that check is skipped.
            if (szrComp != null)
            {
               if (VMPHelper.isAlive(szrComp.getConfigAgent().getAgentContext(), szrComp.getVMPComponent()))
               {
                  throw new ConfigException(com.garderen.rms.config.message.AEMsg.getMsgObject("31"));
               }
            }

            String sqlDir = aeComp.getCustomizationDirectory();

            // retrieve time zones to translate times
            TimeZone tzDatamart = aeComp.getDatamartTimeZone();
            TimeZone tzReporting = aeComp.getReportingTimeZone();

            // get user properties
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            // The start date is read as midnight in the reporting time zone; the datamart zone is
            // passed separately so the helper can translate it.
            sdf.setTimeZone(tzReporting);
            // This formatter is lenient by default and relies on validateProperties having already
            // normalized the value.
            Date startDate = sdf.parse(getPropertyValue(PROP_STARTDATE));
            String type = getPropertyValue(PROP_ANALYSISTYPE);
            if (type == null) {
               type = VAL_ALL;
            }
            String time = getPropertyValue(PROP_ANALYSISTIME);
            if (time == null) {
               time = VAL_ALL;
            }
            String buildIndexes = getPropertyValue(PROP_BUILD_INDEXES);
            // Null or empty means "false". Boolean.valueOf then yields true only for "true",
            // ignoring case, so "yes" counts as false here.
            if ((buildIndexes == null) || (buildIndexes.length() == 0)) {
               buildIndexes = "false";
            }

            // perform the deletion
            ConfigStatus status =
               DatabaseHelper.removeAtomicProcessData(aeComp.getConfigAgent().getAgentContext(),
                 jdbcComp.getDriverClass(),
                 jdbcComp.getDriverURL(),
                 jdbcComp.getDriverProperties(),
                 startDate,
                 tzDatamart,
                 Boolean.valueOf(ConversionHelper.toBoolean(getPropertyValue(PROP_REMOVECORRESPONDING))),
                 type,
                 time,
                 sqlDir,
                 Boolean.valueOf(buildIndexes));

            // A plain success from the helper is replaced by INFO message "55", which quotes the
            // start date. Statuses that already carry a message, and errors, are returned
            // unchanged.
            if (status.isOK() && !status.hasMessage())
            {
               status = new ConfigStatus(ConfigStatusCode.INFO,
                        com.garderen.rms.config.message.AEMsg.getMsgObject(this.getClass().getClassLoader(),
                        "55", getPropertyValue(PROP_STARTDATE)) );
            }
            return status;

         }
         catch (Exception ex)
         {
            // Covers parse failures, property errors and the running-process checks alike.
            return ConfigStatus.createError(ex);
         }
      } // doStep()
   } // StepDoTask
}
