/*
 * Declares generation of string ids for cases, works and paths from a package id and a piece id,
 * plus a process id for works and paths; the batch size is passed as a String.
 */
package workflow.store.spi;

import workflow.WorkflowException;

public interface SpiCaseIdGenerator
{
   public String genWorkflowCaseID(String packageId, String pieceId) throws WorkflowException;

   public String genWorkflowWorkID(String packageId, String processId, String pieceId) throws WorkflowException;

   public String genWorkflowPathID(String packageId, String processId, String pieceId) throws WorkflowException;

   public String genWorkflowPathBatch(String packageId, String processId, String pieceId, String batchSize) throws WorkflowException;
}
