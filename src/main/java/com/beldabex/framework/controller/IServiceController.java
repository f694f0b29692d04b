package com.beldabex.framework.controller;

/**
 * @desc The interface contains service APIs.
 */
public interface IServiceController {

	/**
	 * The method is called to perform an operation based on the input
	 * parameters.
	 * 
	 * @param obj
	 *            - generic object specifying the input parameters for the
	 *            operation.
	 */
	public void requestService(Object obj);

	/**
	 * @desc It creates an operation to be performed when called. It has no
	 *       parameters. You must override the method {@link #responseService(Object)}
	 *       to handle the response.
	 */
	public void initService();

	/**
	 * @desc It is called after the completion of the service. If you wish to do
	 *       something after the completion of the service, then you must
	 *       override this method.
	 * @param obj
	 *            - generic object specifying the output parameters from the
	 *            service.
	 */
	public void responseService(Object obj);

}
