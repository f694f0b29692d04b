package com.obmelia.drmagent.v2;

/**
 * Default error handler ignores errors. Override it to react to them.
 */
public abstract class AbstractDRMContentListener implements DRMContentListener {

    public void error(DRMError drmError) {
        // do nothing by default.
    }
}
