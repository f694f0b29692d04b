// Stand-in for the Xamarin.Android runtime's mono.android.IGCUserPeer, which can't be had: the two
// members every Java peer implements so that the runtime's collector can keep its references.
package mono.android;

/**
 * A Java peer of a managed object. The runtime hands it the objects the managed side refers to, so
 * that they stay reachable from Java, and clears them when the managed side lets them go.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
