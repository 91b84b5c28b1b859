/*
 * Live counterpart of a Category; all state is held by LiveElement.
 */
package workflow.live.pm;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Category;

public class LiveCategory extends LiveElement {

    public LiveCategory() {
    }

    public LiveCategory(Category category){
        super(category);
    }

}
