/*
 * Measures wall-clock time between begin and log and writes a framed, multi-line report through
 * the SDK logger. begin must be called first, because log unboxes the stored start time to compute
 * the duration. When no level is given, the report is logged at FINE.
 */
package sdk.contentdirect.common;

import java.util.logging.Level;

public class LogExecutionTime {

	/**
	 * Null until begin runs.
	 */
	private Long startTime = null;

	public LogExecutionTime() {	}
	
	public void begin(){
		startTime = System.currentTimeMillis();
	}

	public void log(Level l, String x_debug) {

		// the time when the execution of the method ended
		Long endTime = System.currentTimeMillis();

		StringBuilder executionLog = new StringBuilder();
		executionLog.append("\n");
		// A null label leaves out the top border and the heading line; the bottom border is still
		// written.
		if (x_debug != null) {
			executionLog
					.append("++===========================================================================================================");
			executionLog.append("\n");
			executionLog.append("|| " + x_debug.toUpperCase());
			executionLog.append("\n");
		}
		executionLog.append("||   Execution Time Log").append("\n");
		executionLog.append(
				"||   Execution Start time "
						+ this.startTime)
				.append("\n");

		executionLog.append(
				"||   Execution End time "
						+ endTime.toString()).append("\n");

		executionLog.append(
				"||   Total Execution time "
						+ String.valueOf(endTime.longValue()
								- (this.startTime.longValue()))
						+ " millisecond").append("\n");

		executionLog
				.append("++===========================================================================================================");
		
		if( l == null ) {
			l = Level.FINE;
		}
		
		SdkLog.getLogger().log(l, executionLog.toString());
	}
}
