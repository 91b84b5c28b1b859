/*
 * Models the XPDL parameter direction as shared constant objects; parse maps text to one of the
 * three constants, and equals compares the stored strings, so separately built instances with the
 * same text are equal.
 */
package workflow.wfmc.xpdl.parameter;

import workflow.WorkflowInterface;

/**
 * A ParameterMode is an enumeration used by FormalParameter 
 * elements to specify the direction of the data: IN, OUT or INOUT.
 */
public class ParameterMode implements WorkflowInterface {

  public static final ParameterMode MODE_IN=new ParameterMode("IN");
  public static final ParameterMode MODE_OUT=new ParameterMode("OUT");
  public static final ParameterMode MODE_INOUT=new ParameterMode("INOUT");

  private String mode;
  
  /**
   * Constructs a ParameterMode; the predefined instances are
   * available as static, final members.
   * @param aMode a mode definition as specified in the XPDL standard.
   */
  public ParameterMode(String aMode) {
    // The constructor is public, so instances with any text, including null, can exist beside the
    // three constants.
    mode=aMode;
  }
  
  /**
   * Return the mode of the parameter
   * @return the parameter mode , IN ,OUT ,INOUT
   */
  public String getMode() {
    return mode;
  }
  
  /**
   * Retrieve the correct ParameterMode object for the given String,
   * IN if it is not recognised.
   * @param value ParameterMode enumeration string
   * @return ParameterMode object
   */
  public static ParameterMode parse(String value) {
    // Matching is exact and case-sensitive; null, "out" or any other text reaches the final return
    // and gives MODE_IN.
    if("IN".equals(value)) {
      return MODE_IN;
    }
    if("OUT".equals(value)) {
      return MODE_OUT;
    }
    if("INOUT".equals(value)) {
      return MODE_INOUT;
    }
    return MODE_IN;
  }
  
  /**
   * Check obj is equals to this to compared dataType, ie
   * it is true when they has same mode.
   * @param obj dataType to be compare with this 
   */
  public boolean equals(Object obj) {
    if(this==obj){
      return true;
    }else if(obj instanceof ParameterMode){
      ParameterMode anotherPM=(ParameterMode)obj;
      // Compares the other object's mode with this one's, so new ParameterMode("OUT") equals
      // MODE_OUT.
      if(anotherPM.getMode().equals(mode)){
        return true;
      }
    }
    return false;
  }

  /**
   * Equal modes give equal hash codes, so a separately built mode finds a constant's entry.
   */
  public int hashCode() {
    return mode == null ? 0 : mode.hashCode();
  }
  
}
