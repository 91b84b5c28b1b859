package workflow.wfmc.xpdl.parser;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

import workflow.WorkflowException;
import workflow.wfmc.xpdl.WorkflowPackage;

/**
 * An abstract class that represents a XPDL Package Parser, it
 * returns a WorkflowPackage object.
 */
public abstract class XPDLParser {
  
  /**
   * Constructs xpdl parser.
   */
  protected XPDLParser() {
  }
  
  /**
   * Returns the WorkflowPackage corresponding to a XPDL File.
   * @param pFile the XPDL File describing the Workflow
   * @throws WorkflowException If Workflow Package is invalid
   */
  public abstract WorkflowPackage parse(File pFile)
    throws WorkflowException;

  /**
   * Returns the WorkflowPackage corresponding to a XPDL package
   * @param in the InputStream that contains of XPDL package file
   * @throws WorkflowException If Workflow Package is invalid
   */
  public abstract WorkflowPackage parse(InputStream in)
    throws WorkflowException;
  
  /**
   * Returns the corresponding WorkflowPackage object.
   * @param facilities hashtable of produce xpdl extension feature
   * @throws WorkflowException If Workflow Package is invalid
   */
  public abstract WorkflowPackage parse(Hashtable facilities)
    throws WorkflowException;
  
  /**
   * Check whether this parser is support validation.
   * @return true if is support otherwise it return false.
   */
  public abstract boolean isValidating();
}
