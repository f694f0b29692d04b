package sdk.contentdirect.common.threading;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/*
 * Implements a thread-safe way to signal to a thread that was initiated at an external interface that it should gracefully
 * (but quickly) shutdown.  Simply pass around an object of this type that you want to bind cancellations to between the
 * thread that gets cancelled (via blockingCancel) and the thread that acts as a listener (via getIsCancelled).
 */
public class CancellableAsyncOperation {

	/**
	 * Both flags are only read or written under this object's lock.
	 */
	private boolean cancelled;
	private boolean doingWork = false;

	/**
	 * Sets the flag, then blocks the caller until the worker clears doingWork, through onCancelled
	 * or at the end of its work; if no work is running it returns at once.
	 */
	public synchronized void blockingCancel(){

		cancelled = true;
		while(doingWork){
			try {
				this.wait();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps waiting, so an interrupt never ends the
				// wait early.
				Thread.currentThread().interrupt();
			}
		}
	}

	protected synchronized boolean getIsCancelled(){
		
		if( cancelled == true ){
			SdkLog.getLogger().log(Level.WARNING, "Cancel detected: returning true");
		}
		return cancelled;
	}

	protected synchronized void setIsCancelled(boolean val){
		cancelled = val;
	}
	
	protected synchronized void onCancelled(){
		// Clearing doingWork before notifyAll lets the waiting loop in blockingCancel see false
		// and exit.
		setDoingWork(false);
		this.notifyAll();
	}
	
	protected synchronized boolean isDoingWork(){
		return doingWork;
	}
	
	/**
	 * Wakes a waiting blockingCancel, so work that ends without onCancelled releases it too.
	 */
	protected synchronized void setDoingWork(boolean doingWork){
		this.doingWork = doingWork;
		this.notifyAll();
	}
}
