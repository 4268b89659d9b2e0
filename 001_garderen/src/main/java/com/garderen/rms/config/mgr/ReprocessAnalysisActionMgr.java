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
import com.garderen.rms.config.component.AETypesComponent;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.VMPHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Manager for the UI action "reprocessanalysis".
 */
public class ReprocessAnalysisActionMgr extends ActionMgrBase
{
   /**
    * Public properties.
    */
   public static final String PROP_ANALYSISTYPE
      = "AnalysisType";
   public static final String PROP_ANALYSISTIME
      = "AnalysisTime";

   /**
    * Constants.
    */
   private static final String VAL_ALL = "All";
   private static final String DATE_FORMAT = "MM/dd/yyyy";

   /**
    * Returns the step manager that will use the following step classes.
    *
    * @return the action step manager
    */
   public ActionStepMgr getActionStepMgr()
   {
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);

      mgr.addStep(new StepDoTask());

      return mgr;
   }

   /**
    * Returns the path to the wizard XML file.
    *
    * @return the wizard XML file path
    */
   public String getWizardName()
   {
      return "/com/garderen/rms/config/wizard/reprocessanalysis.xml";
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
      // Indices 0 and 1 line up with description keys "1" and "2" in ReprocessAnalysisCfgPropMsg.
      ConfigProperty[] propArray = new ConfigProperty[2];

      propArray[0] = new ConfigProperty(PROP_ANALYSISTYPE);
      propArray[0].setDescription(
         com.garderen.rms.config.propdesc.ReprocessAnalysisCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "1"));

      propArray[1] = new ConfigProperty(PROP_ANALYSISTIME);
      propArray[1].setDescription(
         com.garderen.rms.config.propdesc.ReprocessAnalysisCfgPropMsg.getMsgObject(
         this.getClass().getClassLoader(), "2"));

      return propArray;
   }

   /**
    * Get the analysis types to show in the UI property combo box
    */
   public ListItem[] getTypes() throws ConfigException
   {
      AETypesComponent typesComp = getAETypesComponent();
      AETypeComponent[] typeArr = typesComp.getAETypeComponents();
      // One extra slot holds "All" at index 0, so configured type i lands at i+1.
      ListItem[] items = new ListItem[typeArr.length + 1];

      // Add all types as the 1st item
      items[0] = new ListItem();
      items[0].setLabel(VAL_ALL);
      items[0].setValue(VAL_ALL);

      for (int i = 0; i < typeArr.length; i++)
      {
         // The label shows the name followed by the type's start date in parentheses. The value is
         // the bare name, which is what validation and doStep look up.
         String label = typeArr[i].getName() + " (";
         label += typeArr[i].getStartDate() + ")";
         items[i+1] = new ListItem();
         items[i+1].setLabel(label);
         items[i+1].setValue(typeArr[i].getName());
      }

      return items;
   }

  /**
    * Called to fill the menu in the UI.
    */
   public ListItem[] getTimes()
   {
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
      // The menu stays visible when no type is selected or when the property can't be read.
      try
      {
         String selectedType = getPropertyValue(PROP_ANALYSISTYPE);
         if (selectedType == null) {
            return true;
         }

         for (int i = 0; i < AETypeComponent.ANALYSISTYPE_NAMES.length; i++)
         {
            if (selectedType.equals(AETypeComponent.ANALYSISTYPE_NAMES[i]) &&
                AETypeComponent.ANALYSISTYPE_MODES[i] == "Non-aggregated")
            {
               //No time menu for non-aggregated types
               return false;
            }
         }
         return true;
      } catch (ConfigException cex) {
         return true;
      }
   }

   /**
    * Validates properties before action is performed.
    * Return ConfigStatus.getOK() if the action can proceed, error status otherwise.
    */
   public ConfigStatus validateProperties()
   {
      try
      {
         String type = getPropertyValue(PROP_ANALYSISTYPE);
         String time = getPropertyValue(PROP_ANALYSISTIME);
         // The chosen type must be "All" or resolve to a configured AETypeComponent. Otherwise the
         // error quotes the given name.
         AETypeComponent comp = getAETypesComponent().getAETypeComponentByName(type);

         if (comp == null && !VAL_ALL.equalsIgnoreCase(type))
         {
            return ConfigStatus.createError(
               com.garderen.rms.config.message.AEMsg.getMsgObject("46", type));
         }

         // The time must be unset, "All" or an entry of ANALYSISTYPE_TIMES, ignoring case.
         boolean bTimeOk = (time == null) || VAL_ALL.equalsIgnoreCase(time);
         for (int i = 0; !bTimeOk && i < AETypeComponent.ANALYSISTYPE_TIMES.length; i++)
         {
            if (time.equalsIgnoreCase(AETypeComponent.ANALYSISTYPE_TIMES[i]))
            {
               bTimeOk = true;
               break;
            }
         }

         if (!bTimeOk)
         {
            return ConfigStatus.createError(
               com.garderen.rms.config.message.AEMsg.getMsgObject("47", time));
         }

         return ConfigStatus.getOK();
      }
      catch (ConfigException cex)
      {
         return ConfigStatus.createError(
            com.garderen.rms.config.message.AEMsg.getMsgObject("48"), cex);
      }
   }

   /**
    * Return the parent component of type AEComponent on which this action operates
    *
    * @return the ae server component
    */
   private AEComponent getAEComponent()
   {
      return (AEComponent)getConfigComponent();
   }

   /**
    * Return the AETypesComponent of the AE server component
    *
    * @return the analysistypes component
    * @exception ConfigException
    */
   private AETypesComponent getAETypesComponent() throws ConfigException
   {
      return getAEComponent().getAEServerComponent().getAETypesComponent();
   }

  /**
    * Step that resets the selected analyses.
    */
   class StepDoTask extends LocalActionStep
   {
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
            // All jobs must be stopped before any reset starts. A running job's ConfigException
            // becomes an error status in the catch below.
            for (int i = 0; i < aeJobComp.length; i++)
            {
               if (VMPHelper.isAlive(aeJobComp[i].getConfigAgent().getAgentContext(), aeJobComp[i].getVMPComponent()))
               {
                  throw new ConfigException(com.garderen.rms.config.message.AEMsg.getMsgObject("27", aeJobComp[i].getName()));
               }
            }

            // retrieve time zones to translate times
            TimeZone tzDatamart = aeComp.getDatamartTimeZone();
            TimeZone tzReporting = aeComp.getReportingTimeZone();

            // start dates are parsed in the reporting time zone
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            sdf.setTimeZone(tzReporting);

            String analysisType = getPropertyValue(PROP_ANALYSISTYPE);
            AETypeComponent[] typeArr;
            // "All", in any case, resets every configured type. Any other value resets just the
            // one named type.
            if (analysisType.equalsIgnoreCase(VAL_ALL)) {
               typeArr = getAETypesComponent().getAETypeComponents();
            }
            else {
               typeArr = new AETypeComponent[1];
               typeArr[0] = getAETypesComponent().getAETypeComponentByName(analysisType);
            }

            String time = getPropertyValue(PROP_ANALYSISTIME);
            // A null or empty time falls back to "All".
            if (time == null || time.length() == 0) {
               time = VAL_ALL;
            }

            ConfigStatus finalStatus = ConfigStatus.getOK();

            for (int i = 0; i < typeArr.length; i++) {
               // Each type is reset from its own start date, parsed in the reporting time zone.
               String szStartDate = typeArr[i].getStartDate();
               Date startDate = sdf.parse(szStartDate);
               ConfigStatus status = DatabaseHelper.resetAnalysis(
                  aeComp.getConfigAgent().getAgentContext(),
                  jdbcComp.getDriverClass(),
                  jdbcComp.getDriverURL(),
                  jdbcComp.getDriverProperties(),
                  startDate,
                  tzDatamart,
                  typeArr[i].getName(),
                  time);

               // Each result is merged into finalStatus. On the first error the loop returns, so
               // later types are not reset, and the statuses of earlier types stay in the returned
               // status.
               ConfigStatusCode code = finalStatus.mergeStatusAndCheck(status);
               if (code.compare(ConfigStatusCode.ERROR) == 0 )
               {
                  // stop once an error occurs
                  return finalStatus;
               }
            }
            // Only a clean OK with no message gets the informational completion message.
            if (finalStatus.isOK() && !finalStatus.hasMessage())
            {
               finalStatus = new ConfigStatus(ConfigStatusCode.INFO,
                        com.garderen.rms.config.message.AEMsg.getMsgObject(this.getClass().getClassLoader(),
                        "18"));
            }
            return finalStatus;
         }
         catch (Exception ex)
         {
            return ConfigStatus.createError(ex);
         }
      } // doStep()
   } // inner class StepDoTask
}
