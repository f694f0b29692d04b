/*
 * Measures elapsed wall-clock milliseconds between start and stop; while it is running, elapsed
 * time is taken against the current clock instead of the stop time.
 */
package sdk.contentdirect.common;

public class StopWatch {
	
	private long startTime = 0;
	private long stopTime = 0;
	private boolean running = false;
	
	public StopWatch() {
		
	}
	
	public void start() {
		this.startTime = System.currentTimeMillis();
		this.running = true;
	}
	
	public void stop() {
		this.stopTime = System.currentTimeMillis();
		this.running = false;
	}
	
	public long getElapsedTime() {
		long elapsed;
		if (running) {
			elapsed = System.currentTimeMillis() - this.startTime;
		}
		else {
			elapsed = this.stopTime - this.startTime;
		}
		return elapsed;
	}
	
	/**
	 * Counts whole seconds, truncated by integer division; for example, 1999 ms gives 1.
	 */
	public long getElapsedTimeSecs() {
		long elapsed;
		if (running) {
			elapsed = (System.currentTimeMillis() - this.startTime) / 1000;
		}
		else {
			elapsed = (this.stopTime - this.startTime) / 1000;
		}
		return elapsed;
	}

}
