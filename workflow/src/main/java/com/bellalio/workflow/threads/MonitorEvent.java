/*
 * Carries the arguments of one workflow event so that one thread can run it through
 * EventMonitorThread.dispatch while another blocks until the result is ready. The constructor
 * captures the arguments, dispatch computes and publishes the result, and getResult waits on this
 * object's monitor until then.
 */
package com.bellalio.workflow.threads;

import java.io.Serializable;

import workflow.services.WorkflowService;
import workflow.store.persistence.UserTransaction;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;

public class MonitorEvent implements Serializable {

	/**
	 * Set only after eventResult is assigned, so a waiter can tell a finished event whose result
	 * is null from one not yet dispatched.
	 */
	private boolean enventCompleted = false;
	private MonitorEventResult eventResult;
	private WorkflowService workflowService;
	private WorkflowProcess workflowProcess;
	private WorkflowWork workflowWork;
	private WorkflowTransition workflowTransition;
	private Participant operator;
	private UserTransaction userTransaction;
	
	
	public MonitorEvent(WorkflowService workflowService, WorkflowProcess workflowProcess,
			Participant operator, UserTransaction userTransaction, WorkflowWork workflowWork,
			WorkflowTransition workflowTransition) {
		super();
		this.workflowService = workflowService;
		this.workflowProcess = workflowProcess;
		this.workflowWork = workflowWork;
		this.workflowTransition = workflowTransition;
		this.operator = operator;
		this.userTransaction = userTransaction;
	}

	/**
	 * Dispatches the event, stores its result and wakes threads waiting in getResult().
	 */
	public synchronized void dispatch() {
		this.eventResult = EventMonitorThread.dispatch(workflowService, workflowProcess, operator, userTransaction, workflowWork, workflowTransition);
		this.enventCompleted = true;
		this.notifyAll();
	}
	
	/**
	 * Blocks until dispatch has run, or until the waiting thread is interrupted. Because dispatch
	 * holds the monitor for its whole call, a caller arriving mid-dispatch waits at entry, while one
	 * arriving earlier waits inside the loop, which re-checks the flag after each wakeup.
	 */
	public synchronized MonitorEventResult getResult() {
        while (!this.enventCompleted)
		    try {
				this.wait();
	        } catch (InterruptedException e) {
	        	// The interrupt is kept and the wait given up, so the result may still be null.
	        	Thread.currentThread().interrupt();
	        	break;
	        }
		return this.eventResult;
	}
}
