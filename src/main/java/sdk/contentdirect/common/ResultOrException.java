/*
 * Immutable holder for either a value or an exception, chosen by which constructor runs; hasResult
 * tells callers which getter carries meaningful data.
 */
package sdk.contentdirect.common;

/***
 * Holds either a result or an exception.
 * 
 */
public class ResultOrException<T, E extends Exception>  {
	
	/**
	 * Tracked apart from result, so a null result still counts as present.
	 */
	private final boolean resultPresent;
	private final T result;
	private final E exception;
	
	public ResultOrException(T result) {
		this.resultPresent = true;
		this.result = result;
		this.exception = null;
	}
	
	public ResultOrException(E exception) {
		this.resultPresent = false;
		this.result = null;
		this.exception = exception;
	}
	
	public boolean hasResult() {
		return this.resultPresent;
	}
	
	public T getResult() {
		return this.result;
	}
	
	public E getException() {
		return this.exception;
	}
	
	@Override
	public String toString() {
		return "{hasResult=" + this.resultPresent + " result=" + this.result + " exception=" + this.exception + "}";
	}
}
