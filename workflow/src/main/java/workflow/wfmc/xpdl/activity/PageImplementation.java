/*
 * Holds a page URL for an activity, set through the constructor or the setter; execute performs no
 * action, so running it has no effect.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowException;
import workflow.wfmc.rtm.WorkflowWork;

public class PageImplementation implements Implementation {

    private String pageURL;

    public PageImplementation() {
    }

    public PageImplementation(String pageURL_) {
        this.pageURL = pageURL_;
    }

    public void execute(WorkflowWork workItem) throws WorkflowException {
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL_) {
        this.pageURL = pageURL_;
    }
}
