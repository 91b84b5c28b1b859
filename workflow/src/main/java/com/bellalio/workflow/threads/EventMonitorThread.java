/*
 * Dispatches queued MonitorEvents one after another on a thread of its own; each event's caller
 * waits on the event for its result.
 */
package com.bellalio.workflow.threads;

import com.bellalio.workflow.store.controller.CommonActivityController;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import workflow.services.WorkflowService;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.SpiCaseDatabase;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;

public class EventMonitorThread extends Thread {

    /**
     * The queue is an unbounded FIFO, so post never blocks and the single run loop dispatches
     * events in the order they were posted.
     */
    private BlockingQueue events = new LinkedBlockingQueue();

    public EventMonitorThread() {
        super("Willow EventMonitor");
        // As a daemon, the thread waiting in take does not keep the JVM from exiting.
        setDaemon(true);
    }

    public void post(MonitorEvent event) {
        events.add(event);
    }

    public void run() {
        try {
            // take blocks until an event arrives, and an interrupt ends the loop and with it the
            // thread.
            while (true)
                ((MonitorEvent) events.take()).dispatch();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Runs dispatch_general in the caller's transaction, passing a fresh random UUID string. Any
     * exception is returned as a false result that carries it, so callers check getException
     * instead of catching.
     */
    static MonitorEventResult dispatch(WorkflowService service, WorkflowProcess process, Participant operator,
            UserTransaction tx, WorkflowWork workItem, WorkflowTransition transition) {
        try {
            // The database is taken from the transaction itself, and the cast needs it to be an
            // SpiCaseDatabase.
            SpiCaseDatabase db = (SpiCaseDatabase) tx.getDatabase();
            return new MonitorEventResult(CommonActivityController.dispatch_general(service, process, operator, db, tx,
                    workItem, transition, UUID.randomUUID().toString()), null);
        } catch (Exception e) {
            return new MonitorEventResult(false, e);
        }
    }
}
