package sdk.contentdirect.common.throttle;

import java.util.Date;

/**
 * Limits the frequency at which a method can be called.
 */
public class MethodCallThrottle {

    private final Integer thresholdMillis;
    private Date lastCallTime;

    public MethodCallThrottle(Integer thresholdMillis){

        this.thresholdMillis = thresholdMillis;
    }

    public void callMethod(Runnable method){

        if (isTimeDiffOverThreshold(new Date())){
            method.run();
        }
    }

    /**
     * Test-friendly approach: Any external class can call this to determine if the amount of
     * time that has passed since the last time this method was called (and returned true)
     * is not less than the threshold set in the constructor.
     */
    public boolean isTimeDiffOverThreshold(Date currentDate){

        if (currentDate == null)
            throw new IllegalArgumentException("current date time cannot be null");

        boolean doProcess = true;
        // A null threshold or no earlier accepted call always lets the call through.
        if (lastCallTime != null && thresholdMillis != null){
            long timeDiff = currentDate.getTime() - lastCallTime.getTime();
            // With a threshold of 500, calls at 0 and 499 ms allow only the first, but a call at
            // 500 ms passes.
            if (timeDiff < thresholdMillis){
                doProcess = false;
            }
        }
        // Only an accepted call moves lastCallTime, so rejected calls never push back the next
        // allowed one.
        if (doProcess){
            lastCallTime = currentDate;
        }
        return doProcess;
    }
}
