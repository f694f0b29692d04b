package com.obmelia.drmagent.v2.async;

/**
 * A {@link UpdateRevocationDataListener} is invoked when the revocation data is updated.
 */
public interface UpdateRevocationDataListener {

    /**
     * This callback is invoked when all revocation data is updated successfully.
     */
    void onRevocationDataUpdated();

    /**
     * This callback is invoked when an error occurs.
     *
     * @param e the instance of {@link Exception}.
     */
    void onError(Exception e);
}
