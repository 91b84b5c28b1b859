/*
 * Describes one application parameter by its id, Java Class type, ordering index and data
 * direction. The String-mode constructor and setMode(String) run the text through
 * ParameterMode.parse, so unrecognised text becomes MODE_IN, while the ParameterMode overloads
 * store exactly what they are given. toString reports only the id and type.
 */
package workflow.wfmc.xpdl.parameter;

import workflow.wfmc.xpdl.XPDLObject;

/**
 * A FormalParameter is used in a WorkflowProcess as part of the Application
 * Signature.
 */
public final class FormalParameter extends XPDLObject {
  private Class type;
  private int index;
  /**
   * Null after the default constructor, or when a null ParameterMode is passed, since only the
   * String paths fall back to IN.
   */
  private ParameterMode mode;
  
  /**
   * Default constructor, creates uninitialized FormalParameter.
   */
  public FormalParameter() { }

  /**
   * Constructs initializes FormalParameter
   * if pMode is invalid, IN is assumed
   * @param pId parameter id
   * @param pType Class type of parameter
   * @param pIndex index number of the parameter
   * @param pMode parameter mode - IN/OUT/INOUT
   */
  public FormalParameter(String pId,Class pType,int pIndex,String pMode) {
    // For example "inout" in lower case does not match and yields MODE_IN, as does null.
    this(pId,pType,pIndex,ParameterMode.parse(pMode));
  }

  /**
   * Constructs initializes FormalParameter
   * @param pId parameter id
   * @param pType Class type of parameter
   * @param pIndex index number of the parameter
   * @param pMode parameter mode
   */
  public FormalParameter(String pId,Class pType,int pIndex,ParameterMode pMode) {
    // The id serves as both XPDLObject constructor arguments.
    super(pId,pId);
    type=pType;
    index=pIndex;
    mode=pMode;
  }
 
  /**
   * Sets the parameter type as a class.
   * @param type parameter type
   */
  public void setType(Class type) {
    this.type=type;
  }
  
  /**
   * Return the parameter type as a class.
   * @return parameter type
   */
  public Class getType() {
    return type;
  }
 
  /**
   * Set the Index of this parameter
   * @param index number to freely order the parameters
   */
  public void setIndex(int index) {
    this.index=index;
  }
 
  /**
   * Get the Index of this parameter
   * @return number used to freely order the parameters
   */
  public int getIndex() {
    return index;
  }
 
  /**
   * Set the mode of parameter using IN,OUT and INOUT
   * @param aMode
   */
  public void setMode(String aMode) {
    mode=ParameterMode.parse(aMode);
  }
  
  /**
   * Set the mode of parameter using a class ParameterMode.
   * @param aMode
   */
  public void setMode(ParameterMode aMode) {
    mode=aMode;
  }
  
  /**
   * Return the mode of the parameter
   * @return the parameter mode , IN ,OUT ,INOUT
   */
  public ParameterMode getMode() {
    return mode;
  }
  
  public String toString() {
    StringBuffer sbuff=new StringBuffer();
    
    sbuff.append("[id=").append(getUUID()).append("] ");
    // A null type is appended as the text null; with id p1 and String.class the result is "[id=p1]
    // [type=class java.lang.String] ".
    sbuff.append("[type=").append(type).append("] ");
    
    return sbuff.toString();
  }
  
}
