package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Pairs a policy operation with a reference traversal strategy. The operation constants must stay
 * in the same order as policyOpNames, and the strategy constants in the same order as
 * policyRefStrategyNames, because both are used as array indexes.
 */
public class PolicyTraversal implements Serializable, ITraversalStrategy, ITranslatableJavaBean
{

	// Policy operations; each value indexes policyOpNames
	public static int PROMOTION_OP = 0;
	public static int DEMOTION_OP = 1;
	public static int DELETION_OP = 2;
	public static int SNAPSHOT_OP = 3;
	public static int EXPORT_OP = 4;

	// Reference traversal strategies; each value indexes policyRefStrategyNames
	public static int ALWAYS_TRAVERSE = 1;
	public static int NEVER_TRAVERSE = 0;

	private int mStrategy = -1;
		
	/**
	 * Constructor. 
	 * @param op_level : POLICY _TRAVERSAL OPERATION level
	 */	
	public PolicyTraversal(int op_level) throws IllegalArgumentException
	{
		setPolicyOp(op_level);
		// When no strategy is given, references are always traversed.
		mStrategy = this.ALWAYS_TRAVERSE;
	}
	
	/**
	 * Constructor. 
	 * @param op_level : POLICY _TRAVERSAL OPERATION level
	 * @param ptrav_level : policy strategy level
	 * @throws IillegalArgumentException
	 */	
	public PolicyTraversal(int op_level, int ptrav_level) throws IllegalArgumentException
	{
		setPolicyOp(op_level);
		setPolicyStrategy(ptrav_level);
	}	

	/**
	 * Leaves both fields at -1. Until both setters are called, the name getters throw
	 * IllegalStateException and toString returns "invalid policy".
	 */
	public PolicyTraversal() {
	}

	/**
	 * Get the policy operation.
	 * @return the policy operation of this traversal.
	 */
	public int getPolicyOp()
	{
		return mOp;
	}

	/**
	 * Set the policy operation after checking that it is valid.
	 * @param op the policy operation
	 */
	public void setPolicyOp(int op) throws IllegalArgumentException
	{
		checkPolicyOp(op);
		mOp = op;
	}
	
	/**
	 * Get The Operation String of traversal strategy.
	 * @return the String name of the current policy op
	 */	
	public String getPolicyOpName() 
	{
		if (mOp == -1) {
			throw new IllegalStateException("Policy op not properly intiailzed");
		}
		else {
			return policyOpNames[mOp];
		}
	}
	
	/**
	 * Test a Policy Op.
	 * @param policy value which will be should be checked whether a valid one.
	 */
	private void checkPolicyOp(int val)
		throws IllegalArgumentException
	{		
		if(val == 100)
			return;
		// Accepts 100 or an index into policyOpNames, 0 to 4. Anything else throws
		// IllegalArgumentException with a localized message.
		if ((val >= 0) && (val <= policyOpNames.length - 1))
			return;
		
		MsgObject mo = CComMsg.getMsgObject("10");
		throw new IllegalArgumentException(mo.localize());			
	}			
		
	/**
	 * Get The policy reference traversal strategy.
	 * @return the reference stategy level of the current policy reference traversal
	 */	
	public int getPolicyStrategy()
	{
		return mStrategy;
	}
	
	/**
	 * Set The policy reference traversal strategy.
	 * @param the reference stategy level of the current policy reference traversal
	 */	
	public void setPolicyStrategy(int level) throws IllegalArgumentException
	{
		 checkPolicyStrategy(level);
		 mStrategy = level;
	}

	/**
		 * Get the String of the Policy Traversal reference strategy.
	 * @return the String name of the current policy traveal strategy
	 */
	public String getPolicyStrategyName() 
	{
		if (mStrategy == -1) {
			throw new IllegalStateException("Policy reference traveresal strategy not properly intiailzed");
		}
		else {
			return policyRefStrategyNames[mStrategy];
		}
	}

	/**
	 * Test a Policy Reference Strategy.
	 * @param value which will be should be checked whether a valid one.
	 */
	private void checkPolicyStrategy(int val)
		throws IllegalArgumentException
	{		
		if(val == 100)
		{
			return;
		}
		// Accepts 100 or an index into policyRefStrategyNames, 0 or 1.
		if ((val >= 0) && (val <= policyRefStrategyNames.length - 1))
		{
			return;
		} 
		MsgObject mo = CComMsg.getMsgObject("11");
		throw new IllegalArgumentException(mo.localize());			
	}
	
	public String toString() {
		if (mOp == -1 || mStrategy == -1) {
			return "invalid policy";
		}
		else {
			// The names are joined without a separator, so SNAPSHOT_OP with ALWAYS_TRAVERSE gives
			// "snapshotALWAYS".
			return policyOpNames[mOp] + policyRefStrategyNames[mStrategy];
		}
	}
	

	// PolicyTraversal mOp - policy enum operation type
	private int mOp = -1;
	
	// Array of policy operations
	private static String [] policyOpNames = {
		"promotion",
		"demotion",
		"deletion",
		"snapshot",
		"export"
	};		

	/**
	 * Array of strategy reference names which correspond to the policy strategy reference level enumeration
	 */
	private static String[] policyRefStrategyNames = 
	{
		"NEVER",
		"ALWAYS"
	};
	
}
