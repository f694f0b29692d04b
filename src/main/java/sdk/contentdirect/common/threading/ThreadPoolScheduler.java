/*
 * Process-wide holder of one fixed thread pool sized to the processor count; getInstance lazily
 * creates the single scheduler, and execute queues tasks on that pool.
 */
package sdk.contentdirect.common.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolScheduler {

	private static ThreadPoolScheduler instance;
	
	private static int threadCount = Runtime.getRuntime().availableProcessors();
	public static final int TIMEOUT = 30;
	ExecutorService executor = Executors.newFixedThreadPool(threadCount);
	
	
	public static ThreadPoolScheduler getInstance(){
		
		if(instance == null)
			instance = new ThreadPoolScheduler();
		return instance;
		
	}
	
	private ThreadPoolScheduler(){
		
	}
	
	public void execute(Runnable task){
		executor.execute(task);
	}
	
}
