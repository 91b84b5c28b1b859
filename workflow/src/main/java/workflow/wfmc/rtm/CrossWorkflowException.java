/*
 * Defines an exception that extends WorkflowException. Its four constructors forward an optional
 * message and an optional root cause to the parent.
 */
package workflow.wfmc.rtm;

import workflow.WorkflowException;

/**
 * Cross workflow exception class.
 * <p>
 * This exception will be thrown when the workflow can't be enact normally.
 * 
 */
public class CrossWorkflowException extends WorkflowException {

  /**
   * Creates a new <code>CrossWorkflowException<code> instance.
   */
  public CrossWorkflowException() {
    super();
  }

  /**
   * Creates a new <code>CrossWorkflowException<code> instance.
   *
   * @param   message  a <code>String</code> value
   */
  public CrossWorkflowException(String message) {
    super(message);
  }

  /**
   * Creates a new <code>CrossWorkflowException<code> instance.
   *
   * @param   message  a <code>String</code> value
   * @param   rootCause  a <code>Throwable</code> value
   */
  public CrossWorkflowException(String message, Throwable rootCause) {
    super(message, rootCause);
  }

  /**
   * Creates a new <code>CrossWorkflowException<code> instance.
   *
   * @param   rootCause  a <code>Throwable</code> value
   */
  public CrossWorkflowException(Throwable rootCause) {
    // The message is taken from the cause's localized message. A null rootCause therefore throws
    // NullPointerException here before the exception is built, and a cause with no message gives a
    // null message.
    super(rootCause.getLocalizedMessage(), rootCause);
  }
}
