/*
 * Holds the runtime data of one workflow case: parameters loaded once from the initial list and
 * keyed by UUID, free-form attributes set and removed by name, and performer lists stored per
 * transition. setPerformersByTransition stores performers, and getPerformersByTransition hands
 * them back once and then drops the entry, so each stored set is read at most once. All three maps
 * are Hashtables, so null keys and null values throw NullPointerException.
 */
package com.bellalio.workflow.wfmc.rtm;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.CaseContext;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowTransition;

public class CaseContextImpl implements CaseContext {
  /**
   * Keys are each parameter's UUID, not its name, even though getParameter calls its argument
   * name, so lookups must pass the UUID.
   */
  private Hashtable parameters = new Hashtable();
  private Hashtable attributes = new Hashtable();
  /**
   * Maps a WorkflowTransition to a Vector of Participant, so lookups depend on the transition's
   * equals and hashCode.
   */
  private Hashtable performers = new Hashtable(); //按转移存储的执行者
  private WorkflowCase workflowCase;

  public CaseContextImpl(WorkflowCase workflowCase_, List initParams) {
    workflowCase = workflowCase_;
    fillParameters(initParams);
  }

  public WorkflowParameter getParameter(String name) {
    return (WorkflowParameter)parameters.get(name);
  }

  public Enumeration getParameterNames() {
    return parameters.keys();
  }

  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  public void setAttribute(String name, Object obj) {
    attributes.put(name, obj);
  }

  public Object removeAttribute(String name) {
    return attributes.remove(name);
  }

  public Enumeration getAttributeNames() {
    return attributes.keys();
  }

  public WorkflowCase getWorkflowCase() {
    return workflowCase;
  }

  /**
   * Copies the stored performers into a fresh list, then clears and removes the entry, so a second
   * call for the same transition returns an empty list; for example, after setting [a, b] the
   * first call yields [a, b] and the next yields [].
   */
  public List getPerformersByTransition(WorkflowTransition workflowTransition) {
    Vector vecPerformer = (Vector) performers.get(workflowTransition);
    List users = new ArrayList();

    //没有为该转移设置执行者时，返回一个新的空列表。
	if(vecPerformer == null)
		return users;
      
    int sizePerformer = vecPerformer.size();
    for(int i = 0; i < sizePerformer; i++) {
      users.add(vecPerformer.elementAt(i));
    }
    vecPerformer.clear();
    performers.remove(workflowTransition);

    return users;
  }


  /**
   * A null array returns early and leaves any earlier entry in place, while any non-null array,
   * even an empty one, replaces it.
   */
  public void setPerformersByTransition(WorkflowTransition workflowTransition, Participant[] workflowUsers){
    if(workflowUsers == null){
      return;
    }
    Vector vecPerformer = new Vector();
    for(int i = 0; i < workflowUsers.length; i++) {
      vecPerformer.addElement(workflowUsers[i]);
    }
    performers.put(workflowTransition,vecPerformer);
  }


  private void fillParameters(List paramList) {
    //Fill in the initial parameters, keyed by UUID
    if(paramList == null) {
      return;
    }
    // A null element throws NullPointerException at getUUID, and when two parameters share a UUID
    // the later one wins.
    int sizeParam = paramList.size();
    WorkflowParameter parameter = null;
    for(int i = 0; i < sizeParam; i++) {
      parameter = (WorkflowParameter)paramList.get(i);
      parameters.put(parameter.getUUID(), parameter);
    }
  }
}
