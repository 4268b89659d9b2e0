package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessInstOpsLocal;
import com.garderen.pws.client.processengine.IProcessInstOpsRemote;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Operations on the engine's process instances.
 */
@Stateless(name = "ProcessInstOps", description = "Operations on workflow process instances")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ProcessInstOpsBean implements IProcessInstOpsRemote, IProcessInstOpsLocal
{
	private static PwsEngine.Inst inst(ProcessInstPK pk)
	{
		PwsEngine.Inst i = PwsEngine.requireInst(pk.getId());
		if (!i.isProcess())
			throw new IllegalArgumentException("Workflow engine: " + pk + " is not a process instance");
		return i;
	}

	public Date getStartTime(ProcessInstPK pk) { return inst(pk).start; }

	public Date getEndTime(ProcessInstPK pk) { return inst(pk).finish; }

	public Date getTimeoutTime(ProcessInstPK pk) { return inst(pk).timeout; }

	public Date getEffectiveTimeoutTime(ProcessInstPK pk) { return inst(pk).effTimeout; }

	public void setTimeout(ProcessInstPK pk, Date timeout) { inst(pk); PwsEngine.setTimeout(pk.getId(), timeout); }

	public int getState(ProcessInstPK pk) { return inst(pk).state; }

	public int getPriority(ProcessInstPK pk) { return inst(pk).priority; }

	public void setPriority(ProcessInstPK pk, int priority, boolean propagate) { inst(pk); PwsEngine.setPriority(pk.getId(), priority, propagate); }

	public String getID(ProcessInstPK pk) { return inst(pk).id; }

	public IDataContainer getInputContainer(ProcessInstPK pk) { inst(pk); return PwsEngine.getData(pk.getId(), 0); }

	public IDataContainer getOutputContainer(ProcessInstPK pk) { inst(pk); return PwsEngine.getData(pk.getId(), 1); }

	public Properties getProperties(ProcessInstPK pk, String[] keys) { inst(pk); return PwsEngine.getProperties(pk.getId(), keys); }

	public void pause(ProcessInstPK pk) { inst(pk); PwsEngine.pause(pk.getId()); }

	public void resume(ProcessInstPK pk) { inst(pk); PwsEngine.resume(pk.getId()); }

	public void proceed(ProcessInstPK pk) { inst(pk); PwsEngine.proceed(pk.getId()); }

	public void terminate(ProcessInstPK pk, MsgObject reason) { inst(pk); PwsEngine.terminate(pk.getId(), reason == null ? null : reason.toString()); }

	public String getInstanceName(ProcessInstPK pk) { return inst(pk).name; }

	public void setInstanceName(ProcessInstPK pk, String name) { inst(pk); PwsEngine.setInstanceName(pk.getId(), name); }

	public IProcessDef getDefinition(ProcessInstPK pk) { return PwsEngine.getProcessDef(inst(pk).defId); }

	/** The activity that runs this process as its subprocess, or null. */
	public ActivityInstPK getParentActivityInstance(ProcessInstPK pk)
	{
		String parent = inst(pk).parent;
		return parent == null ? null : new ActivityInstPK(parent);
	}

	public Collection<String> getChildActivityInstanceIDs(ProcessInstPK pk) { inst(pk); return PwsEngine.getChildActivityIds(pk.getId()); }

	public void setProperty(ProcessInstPK pk, String key, String value) { inst(pk); PwsEngine.setProperty(pk.getId(), key, value); }

	public void removeInstance(ProcessInstPK pk, boolean force) { PwsEngine.removeInstance(pk.getId(), force); }
}
