/*
 * Deletes event history from the datamart, going back to a start date the user picks. The wizard
 * gathers five properties. validateProperties checks that the start date parses strictly, rewrites
 * it in canonical form, and requires RemoveCorresponding to be yes, no, true or false. The single
 * step refuses to run while any AE job or the SZR node has a live VMP. It then parses the date in
 * the reporting time zone, fills in defaults for unset options, and hands everything to
 * DatabaseHelper.removeAtomicData.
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
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.VMPHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class RemoveEventHistoryActionMgr extends ActionMgrBase
{
  private static final String PROP_STARTDATE = "StartDate";
  private static final String PROP_REMOVECORRESPONDING = "RemoveCorresponding";
  private static final String PROP_ANALYSISTYPE = "AnalysisType";
  private static final String PROP_ANALYSISTIME = "AnalysisTime";
  private static final String PROP_BUILD_INDEXES = "BuildIndexes";
  private static final String DATE_FORMAT = "MM/dd/yyyy";
  /**
   * "All" is the first choice in both the type and time lists, and the default when either
   * property is unset.
   */
  private static String VAL_ALL = "All";
  




  public ActionStepMgr getActionStepMgr()
  {
    // There is a single step, so stopping on failure simply returns that step's error.
    ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
    stepMgr.addStep(new StepDoTask());
    return stepMgr;
  }
  

  public String getWizardName()
  {
    return "/com/garderen/rms/config/wizard/removeeventhistory.xml";
  }
  

  /**
   * No components are reported as changed by this action.
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    return null;
  }
  


  public ConfigProperty[] getProperties()
  {
    // The property names match the values of the PROP_ constants above. Description keys "1" to
    // "5" follow the same order.
    ConfigProperty[] list = new ConfigProperty[5];
    list[0] = new ConfigProperty("StartDate");
    list[0].setDescription(RemoveEventHistoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
    


    list[1] = new ConfigProperty("RemoveCorresponding");
    list[1].setDescription(RemoveEventHistoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
    


    list[2] = new ConfigProperty("AnalysisType");
    list[2].setDescription(RemoveEventHistoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
    


    list[3] = new ConfigProperty("AnalysisTime");
    list[3].setDescription(RemoveEventHistoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "4"));
    


    list[4] = new ConfigProperty("BuildIndexes");
    list[4].setDescription(RemoveEventHistoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "5"));
    


    return list;
  }
  


  public ListItem[] getAnalysisTypes()
  {
    // "All" comes first, followed only by names whose group entry at the same index is "Delivery".
    // ANALYSISTYPE_NAMES and ANALYSISTYPE_GROUPS are read as parallel arrays. Each item uses the
    // same text for its label and its value.
    ArrayList al = new ArrayList();
    al.add(VAL_ALL);
    for (int i = 0; i < AETypeComponent.ANALYSISTYPE_NAMES.length; i++) {
      if (AETypeComponent.ANALYSISTYPE_GROUPS[i].equalsIgnoreCase("Delivery")) {
        al.add(AETypeComponent.ANALYSISTYPE_NAMES[i]);
      }
    }
    
    ListItem[] list = new ListItem[al.size()];
    for (int i = 0; i < al.size(); i++) {
      list[i] = new ListItem();
      list[i].setLabel((String)al.get(i));
      list[i].setValue((String)al.get(i));
    }
    
    return list;
  }
  
  public ListItem[] getAnalysisTimes()
  {
    // These seven strings are offered as both label and value, and the chosen one goes unchanged
    // to removeAtomicData as the time filter.
    String[] tmp = { VAL_ALL, "Hourly", "Daily", "Weekly", "Monthly", "Quarterly", "Yearly" };
    
    ListItem[] list = new ListItem[tmp.length];
    for (int i = 0; i < tmp.length; i++) {
      list[i] = new ListItem();
      list[i].setLabel(tmp[i]);
      list[i].setValue(tmp[i]);
    }
    
    return list;
  }
  
  public boolean shouldDisplayTimes()
  {
    try {
      // Times stay visible when no type is chosen or when reading the property fails. They are
      // hidden only when the chosen type's mode entry at the matching index is the Non-aggregated
      // string.
      String selectedType = getPropertyValue("AnalysisType");
      if (selectedType == null) {
        return true;
      }
      for (int i = 0; i < AETypeComponent.ANALYSISTYPE_NAMES.length; i++) {
        if ((selectedType.equals(AETypeComponent.ANALYSISTYPE_NAMES[i])) && (AETypeComponent.ANALYSISTYPE_MODES[i] == "Non-aggregated"))
        {
          return false;
        }
      }
      return true;
    }
    catch (ConfigException cex)
    {
      return true;
    }
  }
  


  public ConfigStatus verifyStartDate()
  {
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    // Strict parsing rejects input such as a month of 13 or a day past the month's end instead of
    // rolling it forward.
    sdf.setLenient(false);
    
    try
    {
      // Parsing and then formatting normalizes the stored value, so a single-digit month or day
      // gains a leading zero. A null or unparsable value throws, and the exception becomes an
      // error status.
      setPropertyValue("StartDate", sdf.format(sdf.parse(getPropertyValue("StartDate"))));
      return ConfigStatus.getOK();
      
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
  }
  

  public ConfigStatus validateProperties()
  {
    try {
      ConfigStatus verifyDate = verifyStartDate();
      if (!verifyDate.isOK()) {
        // The parse error detail is dropped and replaced by message "49", built from the entered
        // value and the expected pattern.
        return ConfigStatus.createError(AEMsg.getMsgObject("49", getPropertyValue("StartDate"), "MM/dd/yyyy"));
      }
      
      String removeStr = getPropertyValue("RemoveCorresponding");
      // Despite its name, remove is true for any of the four recognized words, so "no" and "false"
      // also pass. Only a null or an unrecognized value fails.
      boolean remove = (removeStr != null) && ((removeStr.equalsIgnoreCase("yes")) || (removeStr.equalsIgnoreCase("true")) || (removeStr.equalsIgnoreCase("no")) || (removeStr.equalsIgnoreCase("false")));
      



      if (!remove) {
        return ConfigStatus.createError(AEMsg.getMsgObject("50", removeStr));
      }
    }
    catch (ConfigException cex) {
      // Raised only when a property cannot be read.
      return ConfigStatus.createError(AEMsg.getMsgObject("51"), cex);
    }
    
    return ConfigStatus.getOK();
  }
  

  private AEComponent getAEComponent()
  {
    return (AEComponent)getConfigComponent();
  }
  


  class StepDoTask
    extends LocalActionStep
  {
    StepDoTask() {}
    


    public ConfigStatus doStep()
    {
      try
      {
        AEComponent aeComp = RemoveEventHistoryActionMgr.this.getAEComponent();
        JDBCComponent jdbcComp = aeComp.getJDBCComponent();
        
        AEJobComponent[] aeJobComp = aeComp.getAEServerComponent().getAEJobsComponent().getAEJobComponents();
        for (int i = 0; i < aeJobComp.length; i++)
        {
          // Removal is refused while any AE job's VMP is alive. The thrown ConfigException is
          // caught below and returned as an error before the database is touched.
          if (VMPHelper.isAlive(aeJobComp[i].getConfigAgent().getAgentContext(), aeJobComp[i].getVMPComponent())) {
            throw new ConfigException(AEMsg.getMsgObject("30", aeJobComp[i].getName()));
          }
        }
        
        SZRNodeComponent szrComp = aeComp.getSZRNodeComponent();
        // The SZR node is optional; when it is absent, only the jobs are checked.
        if (szrComp != null) {
          if (VMPHelper.isAlive(szrComp.getConfigAgent().getAgentContext(), szrComp.getVMPComponent()))
          {
            throw new ConfigException(AEMsg.getMsgObject("31"));
          }
        }
        
        String sqlDir = aeComp.getCustomizationDirectory();
        
        TimeZone tzDatamart = aeComp.getDatamartTimeZone();
        TimeZone tzReporting = aeComp.getReportingTimeZone();
        
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        // The date is parsed as midnight in the reporting time zone, while the datamart zone is
        // passed separately to removeAtomicData.
        sdf.setTimeZone(tzReporting);
        Date startDate = sdf.parse(RemoveEventHistoryActionMgr.this.getPropertyValue("StartDate"));
        
        String type = RemoveEventHistoryActionMgr.this.getPropertyValue("AnalysisType");
        if (type == null) {
          type = RemoveEventHistoryActionMgr.VAL_ALL;
        }
        String time = RemoveEventHistoryActionMgr.this.getPropertyValue("AnalysisTime");
        if (time == null) {
          time = RemoveEventHistoryActionMgr.VAL_ALL;
        }
        String buildIndexes = RemoveEventHistoryActionMgr.this.getPropertyValue("BuildIndexes");
        // A null or empty value becomes "false". Boolean.valueOf then yields true only for "true",
        // ignoring case.
        if ((buildIndexes == null) || (buildIndexes.length() == 0)) {
          buildIndexes = "false";
        }
        boolean removeCorresponding = ConversionHelper.toBoolean(RemoveEventHistoryActionMgr.this.getPropertyValue("RemoveCorresponding"));
        ConfigStatus ret = DatabaseHelper.removeAtomicData(aeComp.getConfigAgent().getAgentContext(), jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), startDate, tzDatamart, Boolean.valueOf(removeCorresponding), type, time, sqlDir, Boolean.valueOf(buildIndexes));
        




        // A bare OK is replaced by an INFO message naming the start date. An OK that already
        // carries a message, or any error, is returned unchanged.
        if ((ret.isOK()) && (!ret.hasMessage())) {
          ret = new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(getClass().getClassLoader(), "10", RemoveEventHistoryActionMgr.this.getPropertyValue("StartDate")));
        }
        


        return ret;
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }
}
