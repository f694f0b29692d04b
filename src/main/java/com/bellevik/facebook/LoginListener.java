/*
 * Callbacks for Facebook login success with its session, login failure, and logout.
 */
package com.bellevik.facebook;

public interface LoginListener {
	public abstract void loginSuccess(Facebook facebook);

	public abstract void loginFail();

	public abstract void logoutSuccess();
}
