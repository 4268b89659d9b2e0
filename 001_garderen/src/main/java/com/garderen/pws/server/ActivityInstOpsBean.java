package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IActivityInstOpsLocal;
import com.garderen.pws.client.processengine.IActivityInstOpsRemote;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.server.PwsDefinition.ActivityDef;
import com.garderen.pws.server.PwsDefinition.ProcessDef;
import com.garderen.util.MsgObject;

import java.util.Date;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Operations on the engine's activity instances.
 */
@Stateless(name = "ActivityInstOps", description = "Operations on workflow activity instances")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ActivityInstOpsBean implements IActivityInstOpsRemote, IActivityInstOpsLocal
{
	private static PwsEngine.Inst inst(ActivityInstPK pk)
	{
		PwsEngine.Inst i = PwsEngine.requireInst(pk.getId());
		if (i.isProcess())
			throw new IllegalArgumentException("Workflow engine: " + pk + " is not an activity instance");
		return i;
	}

	public Date getStartTime(ActivityInstPK pk) { return inst(pk).start; }

	public Date getEndTime(ActivityInstPK pk) { return inst(pk).finish; }

	public Date getTimeoutTime(ActivityInstPK pk) { return inst(pk).timeout; }

	public Date getEffectiveTimeoutTime(ActivityInstPK pk) { return inst(pk).effTimeout; }

	public void setTimeout(ActivityInstPK pk, Date timeout) { inst(pk); PwsEngine.setTimeout(pk.getId(), timeout); }

	public int getState(ActivityInstPK pk) { return inst(pk).state; }

	public int getPriority(ActivityInstPK pk) { return inst(pk).priority; }

	public void setPriority(ActivityInstPK pk, int priority, boolean propagate) { inst(pk); PwsEngine.setPriority(pk.getId(), priority, propagate); }

	public String getID(ActivityInstPK pk) { return inst(pk).id; }

	public IDataContainer getInputContainer(ActivityInstPK pk) { inst(pk); return PwsEngine.getData(pk.getId(), 0); }

	public IDataContainer getOutputContainer(ActivityInstPK pk) { inst(pk); return PwsEngine.getData(pk.getId(), 1); }

	public Properties getProperties(ActivityInstPK pk, String[] keys) { inst(pk); return PwsEngine.getProperties(pk.getId(), keys); }

	public void pause(ActivityInstPK pk) { inst(pk); PwsEngine.pause(pk.getId()); }

	public void resume(ActivityInstPK pk) { inst(pk); PwsEngine.resume(pk.getId()); }

	public void proceed(ActivityInstPK pk) { inst(pk); PwsEngine.proceed(pk.getId()); }

	public void terminate(ActivityInstPK pk, MsgObject reason) { inst(pk); PwsEngine.terminate(pk.getId(), reason == null ? null : reason.toString()); }

	public String getName(ActivityInstPK pk) { return inst(pk).name; }

	public int getType(ActivityInstPK pk) { return inst(pk).type; }

	public IActivityDef getDefinition(ActivityInstPK pk)
	{
		PwsEngine.Inst i = inst(pk);
		ProcessDef def = PwsEngine.getProcessDef(i.defId);
		return def == null ? null : def.activities.get(i.name);
	}

	public String getEnclosingProcessID(ActivityInstPK pk) { return inst(pk).process; }

	public String getRootProcessID(ActivityInstPK pk) { return inst(pk).rootProcess; }

	public ProcessInstPK getChildProcessInstance(ActivityInstPK pk)
	{
		inst(pk);
		String child = PwsEngine.getChildProcessId(pk.getId());
		return child == null ? null : new ProcessInstPK(child);
	}

	/** The program interface method the activity runs (program activities only), or null. */
	public IProgramInterfaceMethod getProgramInterfaceMethod(ActivityInstPK pk)
	{
		ActivityDef ad = (ActivityDef)getDefinition(pk);
		return ad == null || ad.program == null ? null : PwsEngine.getProgram(ad.program);
	}

	public String restart(ActivityInstPK pk, IDataContainer input) { return PwsEngine.restart(pk.getId(), input); }
}
