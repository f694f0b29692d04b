/*
 * Finds every *Implementor class compiled beside IGCUserPeer and, for each, checks that
 * construction registers its method table and activates its managed type, and that its reference
 * list fills and clears. A second test shows that an anonymous subclass is not activated as its
 * base.
 */
package mono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.brightcove.player.media.ErrorListenerImplementor;

import org.junit.Test;

public class PeersTest
{
	/** Each peer in the build: its table checks against its natives, its managed type is activated, its references kept. */
	@Test
	public void eachPeerRegistersActivatesAndKeepsReferences () throws Exception
	{
		List<Class<?>> peers = peerClasses ();
		// Fails if the scan finds fewer than 41 peer classes, so a scan that misses the classes
		// cannot pass with nothing checked.
		assertTrue (peers.size () >= 41);
		for (Class<?> type : peers) {
			IGCUserPeer peer = (IGCUserPeer) type.getDeclaredConstructor ().newInstance ();
			// The table the runtime holds must be the peer's own static __md_methods value.
			assertEquals (type.getName (), type.getField ("__md_methods").get (null), Runtime.getMethodTable (type));
			assertNotNull (type.getName (), Runtime.getManagedType (type));
			assertEquals (type.getName (), Runtime.getManagedType (type), TypeManager.getManagedType (peer));

			Field refList = type.getDeclaredField ("refList");
			refList.setAccessible (true);
			// refList starts unset: clearing a peer never given a reference leaves it null, while
			// clearing after two adds empties the list without dropping it.
			peer.monodroidClearReferences ();
			assertNull (refList.get (peer));
			peer.monodroidAddReference ("a");
			peer.monodroidAddReference ("b");
			assertEquals (2, ((List<?>) refList.get (peer)).size ());
			peer.monodroidClearReferences ();
			assertTrue (((List<?>) refList.get (peer)).isEmpty ());
		}
	}

	/** A subclass is registered through its base but left for its own constructor to activate. */
	@Test
	public void subclassIsNotActivatedAsItsBase ()
	{
		ErrorListenerImplementor sub = new ErrorListenerImplementor () { };
		assertNotNull (Runtime.getMethodTable (ErrorListenerImplementor.class));
		assertNull (TypeManager.getManagedType (sub));
	}

	private static List<Class<?>> peerClasses () throws Exception
	{
		// The classes location holding IGCUserPeer; its mono subtree is walked for peers.
		Path root = new File (IGCUserPeer.class.getProtectionDomain ().getCodeSource ().getLocation ().toURI ()).toPath ();
		List<Class<?>> peers = new ArrayList<> ();
		try (Stream<Path> files = Files.walk (root.resolve ("mono"))) {
			for (Path f : (Iterable<Path>) files::iterator) {
				// A relative path such as
				// mono/com/brightcove/player/media/ErrorListenerImplementor.class becomes a dotted
				// name, and dropping the last 6 characters (.class) leaves the class name.
				String name = root.relativize (f).toString ().replace (File.separatorChar, '.');
				if (name.endsWith ("Implementor.class"))
					peers.add (Class.forName (name.substring (0, name.length () - 6)));
			}
		}
		return peers;
	}
}
