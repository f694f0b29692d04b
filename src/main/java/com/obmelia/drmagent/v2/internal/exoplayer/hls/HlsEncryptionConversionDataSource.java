package com.obmelia.drmagent.v2.internal.exoplayer.hls;

import android.net.Uri;

import com.obmelia.android.exoplayer.upstream.DataSource;
import com.obmelia.android.exoplayer.upstream.DataSpec;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.buffer.BufferPool;
import com.obmelia.drmagent.v2.internal.keyextensions.HlsKeyCollector;
import com.obmelia.drmagent.v2.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.v2.internal.media.manifest.HlsManifest;
import com.obmelia.drmagent.v2.internal.media.playlist.HlsPlaylistParser;
import com.obmelia.drmagent.v2.internal.nativeplayer.NativeConfig;
import com.obmelia.drmagent.v2.internal.util.Assertions2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * DataSource for DRM-protected HLS media.
 *
 */
public class HlsEncryptionConversionDataSource implements DataSource, DRMContentImpl.Releasable 
{

	/** Tracks whether a playlist download with URL rewriting has already been started.
	 */
	private static AtomicBoolean inProgress = new AtomicBoolean(false);
	
	private final byte[] buffer;
	private int bytesRead = 0;
    private final DataSource upstream;
    private byte[] playlistBytes;
    private DataSpec dataSpec;
    protected DRMContentImpl content;
    
	private long contentHandle;
	private long nativeHandle;

	// The total number of bytes that should be read from the upstream source.
	private long totalBytes;
	private boolean drmEnabled;
	private long openTime;
	private boolean shutdown;
	public Lock lock = new ReentrantLock();
	public WeakReference<Thread>	downloadThread;
	boolean opened;
	
	
	private long remainingBytes;
	private long plainAvailable;
	private ConversionMode conversionMode = ConversionMode.ENVELOPE;
	
	final boolean keyExchangeEnabled;
	HlsPlaylistParser.KeyContext keyContext;

	HlsEncryptionConversionDataSource(DataSource upstream, DRMContentImpl content) 
	{
		this.upstream = upstream;
		this.content = content;
		
		// 256 KB is both the largest chunk read from upstream and the most handed to native code
		// in one call.
		this.buffer 		= new byte[1024 * 256]; // Data is passed to the decryptor this much at a time

		this.nativeHandle 	= 0;
		this.contentHandle 	= content.getAgent().getNativeHandle();
		nativeConversionSetup(contentHandle);
		drmEnabled 			= content.isHeadless();
		
		content.registerReleasable(this);
		keyExchangeEnabled = (Boolean) NativeConfig.get(NativeConfig.Settings.Flags.RE_KEYIO_ENABLED);
		if(keyExchangeEnabled)
		{
			// A new instance clears the shared flag, so an earlier rewritten download no longer
			// marks this one as busy.
			inProgress.set(false);
			keyContext=new HlsPlaylistParser.KeyContext();
			keyContext.active=false;
		}
	}
	
	
	/**
	 * Marks this data source as shut down so that no further connections are opened, and interrupts
	 * the thread currently executing an operation on it, if any.
	 */
	@Override public final void suspend() 
	{
		lock.lock();
		try
		{
			shutdown = true;
			WeakReference<Thread> downloader = downloadThread;
			if (downloader != null)
			{
				Thread thread = downloader.get();
				if (thread != null) 
				{
					DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Executing thread found, interrupting");
					thread.interrupt();
				}
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	/*
	 * Clears the shared download-in-progress flag.
	 */
	@Override
	public final void release2() 
	{
		// Clears the shared flag for every instance, not only this one.
		inProgress.set(false);
	}

	private int downloadPlaylist(DataSpec dataSpec) throws IOException
	{
		DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Downloading playlist for: " + dataSpec.uri);
		opened=true;
		upstream.open(dataSpec);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		int totalRead = 0;
		byte[] tempBuffer = BufferPool.getInstance().acquire(16 * 1024);
		try
		{
			// The first read asks for 8 KB and later reads ask for 16 KB, the full size requested
			// from the pool, so the buffer is never overrun.
			int bytesRead = upstream.read(tempBuffer, 0, 8 * 1024);
			for (; bytesRead != -1; bytesRead =
					upstream.read(tempBuffer, 0, 16 * 1024)) 
			{
				totalRead += bytesRead;
				baos.write(tempBuffer, 0, bytesRead);
			}

			playlistBytes = baos.toByteArray();
			totalBytes = totalRead;

			Assertions2.check(totalRead == playlistBytes.length);
		}
		finally
		{
			BufferPool.getInstance().release(tempBuffer);
		}

		return totalRead;
	}

	/**
	 * Causes some encrypted bytes to be read from upstream, then passed to the 
	 * native object for decryption. Does not perform a native read.
	 * @return the number of bytes read from upstream, or -1 if nothing was read
	 * @throws IOException if reading from upstream fails
	 */
	private int readEncryptedChunk() throws IOException 
	{
		// -1 means the remaining length is unbounded
		int fetch = remainingBytes == -1 ? buffer.length : 
			(int)Math.min(remainingBytes, buffer.length);

		if (fetch > 0) 
		{
			if (Thread.currentThread().isInterrupted()) 
			{
				DRMAgentLogger.v("HlsEncryptionConversionDataSource", 
						"Interrupted while fetching encrypted bytes, will error out");
				// An interrupted fetch closes the native conversion and clears state before
				// signalling that nothing was read.
				reset();
				return -1;
			}

			int read = upstream.read(buffer, 0, fetch);
			
			if (read > 0) 
			{
				// -1 means the remaining length is unknown; it is left as -1 and never counted
				// down.
				if (remainingBytes != -1) 
				{
					remainingBytes -= read;
				}
				
				nativeConversionAddBytes(nativeHandle, buffer, 0, read, conversionMode.getValue());
			}

			return read;
		}
		else
		{
			return -1;
		}
	}

	@Override
	public long open(DataSpec dataSpec) throws IOException 
	{
		this.dataSpec = dataSpec;

		// Keep diagnostics
		this.openTime = System.currentTimeMillis();

		String uri = this.dataSpec.uri.toString();
		DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Downloading requested for: " + uri);
		
		// Establish our "downloading" thread. It may be interrupted and (safely) interfere with any I/O we do.
		lock.lock();
		try
		{
			// The current thread is recorded before the shutdown check, so suspend can interrupt
			// this open even while it is blocked on I/O.
			downloadThread = new WeakReference<Thread>(Thread.currentThread());
			if (shutdown) 
			{
				DRMAgentLogger.w("HlsEncryptionConversionDataSource", "Shutdown in background, will not open connection");
				throw new IOException("Shutdown in background, will not open connection");
			}
		}
		finally
		{
			lock.unlock();
		}

		checkInterrupted();

		if (uri.contains(".m3u8")) 	 // Playlist
		{
			int totalRead = -1;
			HlsManifest manifest = (HlsManifest)content.getMediaManifest();
			HlsPlaylistParser playlist = manifest.getPlaylist();

			if (!playlist.isMediaPlaylist) 
			{
				HlsPlaylistParser  variantPlaylist =	playlist.findVariant(uri);
				if (variantPlaylist != null) 
				{
					playlist = variantPlaylist;
				}
			}

			// If we're not doing live, we can use our own downloaded information if available
			if (!content.isLive() && playlist.hasContent()) 
			{
				playlistBytes = playlist.text.getBytes();
				totalBytes = playlistBytes.length;
				totalRead = playlistBytes.length;
			}
			else
			{
				// keyContext is created in the constructor only when this flag was true then, so
				// this branch relies on the flag not changing in between.
				if((Boolean) NativeConfig.get(NativeConfig.Settings.Flags.RE_KEYIO_ENABLED))
				{
					// getAndSet returns true if another instance already started a rewritten
					// playlist download; keyContext is told through busy. The flag stays set until
					// release2 or a new instance clears it.
					boolean isInprogress = inProgress.getAndSet(true);
					keyContext.busy=isInprogress;
					//now rewrite the url if required..
					URL url = keyContext.resolveUrl(new URL(uri));
					this.dataSpec=new DataSpec(Uri.parse(url.toString()),this.dataSpec.absoluteStreamPosition,this.dataSpec.position,this.dataSpec.length,this.dataSpec.key,this.dataSpec.flags);
				}
				totalRead = downloadPlaylist(this.dataSpec);
				// The downloaded text replaces the playlist's stored content, so the next non-live
				// open can serve it from memory.
				byte[] oldBytes = playlistBytes;
				playlist.clear();
				playlist.text=new String(oldBytes);
			}

			// Parse the playlist for any potential new key information.
			if (drmEnabled &&  totalRead != -1) 
			{
				try
				{
					HlsKeyCollector collector = new HlsKeyCollector();
					playlist.collectKeys(collector);

					if (collector.hasKeys()) 
					{
						content.getKeyExtensionManager().updateKeyExtensions(content.getSessionID(), collector.getKeys(),uri);
					}
				} 
				catch (DRMAgentException e) 
				{
					throw e;
				}
				catch (Exception e)
				{
					throw new DRMAgentException(e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
				}
			}

			return totalRead;
		}

		int drmHeaderCount = 0;
		byte[] drmHeader = null;
		byte[] iv = null;
		if (drmEnabled)
		{
			// In the case of byterange media, we get the key information via uri + position vs simply the uri.
			String key = this.dataSpec.length != -1 ? uri + "@" + this.dataSpec.position: uri;
			KeyExtensionManager.KeyInformation keyInformation = content.getKeyExtensionManager().getKeyInformation(key);

			if (keyInformation != null) 
			{
				if(keyInformation.headlessType == KeyExtensionManager.HeadlessType.KRYPTON)
				{
					this.conversionMode = ConversionMode.KRYPTON;
					drmHeader = keyInformation.drmHeader;
					drmHeaderCount = drmHeader.length;
					iv = keyInformation.iv;

					// Checked only after drmHeader.length was already read, so a null header fails
					// with a NullPointerException rather than this error.
					if (drmHeader.length <= 0) 
					{
						throw new DRMAgentException("Invalid length for drmheader.", DRMError.DRM_INVALID_HEADER);
					}

					// Krypton key material needs a 16-byte IV, one AES block.
					if (iv.length != 16) 
					{
						throw new DRMAgentException("Invalid length for IV - it must be 16 bytes; received " + iv.length+".", DRMError.DRM_INVALID_KEY_MATERIAL);
					}
				}
			}
			else 
			{
				// With no key information the stream is still opened, but in NONE mode.
				DRMAgentLogger.e("HlsEncryptionConversionDataSource", "Could not find key information for " + key);
				this.conversionMode = ConversionMode.NONE;
			}
		}

		try 
		{
			opened=true;
			remainingBytes = upstream.open(this.dataSpec);
			// A .ts source whose length is not a multiple of 188 is trimmed down to the nearest
			// multiple when DRM is on, so only whole packets reach the decryptor; e.g. 1000 bytes
			// becomes 940 (five packets) and the trailing 60 are never fetched. An unbounded
			// length of -1 stays -1.
			if(remainingBytes != -1 && remainingBytes % 188 != 0 && dataSpec.uri.toString().contains(".ts"))
			{
				if(drmEnabled){
					DRMAgentLogger.d("HlsEncryptionConversionDataSource", "Content is not a multiple of 188, simply reducing size ...");
					remainingBytes-=remainingBytes%188; //round down to a multiple of 188
				}
			
			}
			totalBytes=remainingBytes;

		} 
		catch (InterruptedIOException ioe) 
		{
			// Restores the interrupt status that was consumed by the exception, so checks further
			// up still see it.
			Thread.currentThread().interrupt();
			DRMAgentLogger.e("HlsEncryptionConversionDataSource", "Interrupted while opening datasource: " + ioe.getMessage(), ioe);
			throw new DRMAgentException("Interrupted while opening datasource: " + ioe.getMessage(), DRMError.INTERRUPTED);
		}
		catch (IOException ioe)
		{
			DRMAgentLogger.e("HlsEncryptionConversionDataSource", "Error while opening datasource: " + ioe.getMessage(), ioe);
			throw ioe;
		}

		checkInterrupted();
		nativeHandle = nativeConversionOpen(contentHandle, remainingBytes, drmHeader, drmHeaderCount, conversionMode.getValue(), iv, content);
	
		long toRet; 
		// Keeps feeding encrypted chunks until native code reports a nonzero plaintext length,
		// which becomes the value returned from open. The length is only re-queried when a chunk
		// read returned 0 or more; on -1 the previous plainAvailable is reused. Running out of
		// encrypted input while it is still 0 fails the open, as it fails a read.
		do
		{

			checkInterrupted();
			int read = readEncryptedChunk();
			checkInterrupted();
			if(read >= 0)
			{
				plainAvailable = nativeConversionResolveLen(nativeHandle, conversionMode.getValue());
			}
			
			toRet = plainAvailable;

			if (read < 0 && toRet == 0)
			{
				DRMAgentLogger.e("HlsEncryptionConversionDataSource", "FAILED TO READ FROM ENCRYPTED SOURCE: " + dataSpec.uri);
				throw new IOException("BAD BUFFERING");
			}

		} while (toRet == 0);
		return toRet;
	}

	private static void checkInterrupted() throws IOException
	{
		if (Thread.currentThread().isInterrupted())
		{
			DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Interrupted during download, will bail");
			throw new IOException("Interrupted during download, will bail");
		}
	}
	
	@Override
	public void close() throws IOException 
	{
		DRMAgentLogger.d("HlsEncryptionConversionDataSource", "Closing %s (%d of %d bytes after %d ms)", 
				dataSpec == null ? "Not Available" : dataSpec.uri.toString(), 
						bytesRead, 
						totalBytes, 
						System.currentTimeMillis() - openTime);
		try 
		{
			try
			{
				if (upstream != null && opened) 
				{
					upstream.close();
				}
			}
			finally
			{
				reset();
			}
		}
		finally 
		{
			lock.lock();
			try
			{
				// Assumes open set downloadThread; calling close without a prior open throws a
				// NullPointerException here.
				downloadThread.clear();
			}
			finally
			{
				downloadThread = null;
				lock.unlock();
			}
		}
	}
	
	private void reset()
	{

		this.playlistBytes = null;
		this.bytesRead = 0;
		this.dataSpec = null;
		this.totalBytes = 0;
		this.remainingBytes = 0;
		this.plainAvailable = 0;
		
		// The check is on contentHandle, not nativeHandle, so close is also called for a native
		// handle that was never opened (0).
		if (contentHandle != 0) 
		{
			nativeConversionClose(nativeHandle, conversionMode.getValue());
			this.nativeHandle = 0;
		}

		// Each open starts again in ENVELOPE mode; only key information can switch it.
		this.conversionMode = ConversionMode.ENVELOPE;
		opened=false;
	}

	@Override
	public int read(byte[] buffer, int offset, int readLength) throws IOException 
	{
		int toRet = -1;

		if (playlistBytes != null) 
		{
			int readsLeft = playlistBytes.length - bytesRead;
			// Copies from the in-memory playlist. A copy of 0 bytes means the end was reached and
			// -1 is returned.
			readLength = Math.min(readsLeft, readLength);

			System.arraycopy(playlistBytes, bytesRead, buffer, offset, readLength);
			bytesRead += readLength;
			if (readLength == 0)
			{
				return toRet;
			}
			toRet = readLength;
		}
		else
		{
			// Try to fulfill the requested read by reading from what's in native code, and as a last resort
			// fetch more encrypted material and try again.

			// Are we done?
			if (plainAvailable != -1 && plainAvailable <= 0)
			{
				return toRet;
			}

			while (true) 
			{

				// Try to read w/o fetching any more data
				if (Thread.currentThread().isInterrupted()) 
				{
					DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Interrupted while reading, will return no data (read)");
					if (upstream != null && opened) 
					{
						upstream.close();
					}
					reset();
					return -1;
				}
				// A negative result means the decryptor needs more input; a chunk is then fetched
				// and the read retried.
				int read = nativeConversionRead(nativeHandle, buffer, offset, readLength, conversionMode.getValue());

				// Everything OK?
				if (read >= 0) 
				{
					toRet = read;
					break;
				}

				// Grab more bytes for input
				if (Thread.currentThread().isInterrupted())
				{
					DRMAgentLogger.v("HlsEncryptionConversionDataSource", "Interrupted while reading, will return no data (read)");
					if (upstream != null && opened) 
					{
						upstream.close();
					}
					reset();
					return -1;
				}

				read = readEncryptedChunk();
				// Running out of encrypted input while native code still has no output is treated
				// as a hard failure.
				if (read <= 0) 
				{
					DRMAgentLogger.e("HlsEncryptionConversionDataSource", "FAILED TO READ FROM ENCRYPTED SOURCE: " + dataSpec.uri);
					DRMAgentLogger.e("HlsEncryptionConversionDataSource", "ENC AVAIL:   " + remainingBytes);
					DRMAgentLogger.e("HlsEncryptionConversionDataSource", "PLAIN AVAIL: " + plainAvailable);
					throw new IOException("BAD BUFFERING");
				}
			}

			// Remaining and consumed counts are kept only while the plaintext length is known.
			if (plainAvailable != -1) 
			{
				plainAvailable -= toRet;
				this.bytesRead += toRet;
			}

		}

		return toRet;
	}

	public Uri getUri() 
	{
		return dataSpec.uri;
	}


	private native void	nativeConversionSetup(long contentHandle);
	private native long nativeConversionOpen(long contentHandle, long cipherTextLen, byte[] drmHeader, int drmHeaderLen, int convversionMode, byte[] iv, DRMContent content);
	private native void nativeConversionAddBytes(long nativeHandle, byte[] buffer, int offset, int length, int conversionMode);
	private native int nativeConversionRead(long nativeHandle, byte[] buffer, int offset, int readLen, int conversionMode);
	private native long nativeConversionResolveLen(long nativeHandle, int conversionMode);
	private native void nativeConversionClose(long nativeHandle, int conversionMode);


	private enum ConversionMode 
	{
		ENVELOPE(0), 
		KRYPTON(1),
		NONE(2);

		private final int value;

		ConversionMode(int value) 
		{
			this.value = value;
		}

		public final int getValue() 
		{
			return value;
		}
	}

}
