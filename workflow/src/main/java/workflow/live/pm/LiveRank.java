/*
 * Live counterpart of a Rank; all state is held by LiveElement.
 */
package workflow.live.pm;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Rank;

public class LiveRank extends LiveElement {

    public LiveRank() {
    }

    public LiveRank(Rank rank) {
        super(rank);
    }

}
