/*
 * Declares a single release hook, Dispose, for objects that hold streams or files.
 */
package cd.sdk.interfaces;

/**
 * An object holding resources (streams, files) that are released by Dispose.
 */
public interface IDisposable {

    void Dispose();
}
