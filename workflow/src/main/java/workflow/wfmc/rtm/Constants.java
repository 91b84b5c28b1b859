/*
 * Holds integer codes for the status of a case, created through closed, and for the status of a
 * work: arrived, accepted and dispatched.
 */
package workflow.wfmc.rtm;

/**
 * Constants in the workflow runtime module.
 * 
 */
public class Constants {

    public static final int CASE_STATUS_CREATED = 1;

    public static final int CASE_STATUS_RUNNING = 2;

    public static final int CASE_STATUS_SUSPENDED = 3;

    public static final int CASE_STATUS_CANCELED = 4;

    public static final int CASE_STATUS_CLOSED = 5;

    /**
     * Work status codes reuse the values 1 to 3 of the case codes, so a status int only has
     * meaning once you know whether it belongs to a case or a work.
     */
    public static final int WORK_STATUS_ARRIVED = 1;

    public static final int WORK_STATUS_ACCEPTED = 2;

    public static final int WORK_STATUS_DISPATCHED = 3;
    
    
}
