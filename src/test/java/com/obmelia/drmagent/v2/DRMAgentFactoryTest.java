/*
 * Checks DRMAgent.DRMAgentFactory without a working agent. The version info comes from the version
 * class. Creating an instance fails with INVALID_STATE and leaves the factory uninitialized, so
 * the no-argument getInstance fails the same way. Creation requests refuse a missing context,
 * missing or empty data, and a missing or empty player name.
 */
package com.obmelia.drmagent.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;

/**
 * The factory reaches the agent's engine by reflection; the engine is not in this build.
 */
public class DRMAgentFactoryTest {

    /**
     * The data must only be non-empty; an empty array is one of the refused cases below.
     */
    private static final byte[] RAD = {1, 2, 3};

    @Test
    public void versionComesFromTheAgentVersionClass() {
        DRMAgentVersionInfo version = DRMAgent.DRMAgentFactory.getDRMVersion();

        assertEquals("1.7.3.P2", version.getAPIVersion());
        assertEquals("Oct 12 2017 (10:49:39 UTC/+0000) (c2765228c24c6b87c4c29136457012b973c2a4ea)",
                version.getAPIBuildDate());
    }

    @Test
    public void noAgentIsMadeWithoutTheEngine() {
        // A ContextWrapper over null is a non-null Context with no base, which is enough to get
        // past the argument checks.
        Context context = new ContextWrapper(null);
        DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest request =
                new DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest(context, RAD, null, "exoplayer");
        try {
            DRMAgent.DRMAgentFactory.getInstance(request);
            fail("an agent was made without its engine");
        } catch (DRMAgentException e) {
            assertEquals(DRMError.INVALID_STATE, e.getDRMError());
        }
        // The failed creation must not leave the factory marked as initialized.
        assertFalse(DRMAgent.DRMAgentFactory.isInitialized());
        try {
            // With nothing made, the no-argument getInstance has no agent to return and reports
            // INVALID_STATE.
            DRMAgent.DRMAgentFactory.getInstance();
            fail("returned an agent that was never made");
        } catch (DRMAgentException e) {
            assertEquals(DRMError.INVALID_STATE, e.getDRMError());
        }
    }

    @Test
    public void creationRequestRefusesMissingArguments() {
        Context context = new ContextWrapper(null);
        // Each row breaks one argument: a null context, null data, empty data, a null player name
        // and an empty player name.
        Object[][] bad = {{null, RAD, "exoplayer"}, {context, null, "exoplayer"}, {context, new byte[0], "exoplayer"},
                {context, RAD, null}, {context, RAD, ""}};
        for (Object[] args : bad) {
            try {
                new DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest((Context) args[0], (byte[]) args[1], null,
                        (String) args[2]);
                fail("accepted a request without " + (args[0] == null ? "context" : args[2] == null ? "player" : "data"));
            } catch (IllegalArgumentException expected) {
                // refused before any field is set
            }
        }
    }
}
