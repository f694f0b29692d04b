/*
 * Wraps a list of side-loaded captions, storing and returning the same list reference it was
 * given, without copying.
 */
package com.cd.sdk.lib.models.playback;

import java.util.List;

public class SideloadedCaptions {

    private List<SideloadedCaption> sideloadedCaptions;

    public SideloadedCaptions(List<SideloadedCaption> scList) {
        this.sideloadedCaptions = scList;
    }

    public List<SideloadedCaption> getSideloadedCaptions() {
        return sideloadedCaptions;
    }

}
