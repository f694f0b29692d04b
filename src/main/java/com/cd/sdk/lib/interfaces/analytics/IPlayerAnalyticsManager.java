/*
 * Declares a player analytics manager that sets up a client with context, studio and program,
 * creates sessions from a PlayerAnalyticsModel, attaches a player, and reports seeks and errors.
 * It also has teardown methods and accessors for content metadata.
 */
package com.cd.sdk.lib.interfaces.analytics;

import android.content.Context;

import com.cd.sdk.lib.models.requests.PlayerAnalyticsModel;

public interface IPlayerAnalyticsManager
{
	void initClient( Context context, String studio, String program );

	void createSession( PlayerAnalyticsModel model );

	void deinitClient();

	void cleanupSession();

	/**
	 * The player is typed as Object, so this interface names no player library type.
	 */
	void initPlayer( Object exoPlayer );

	void releasePlayerStateManager();

	void seek( int totalTimeSeconds );

	void reportError( String errorDescription, boolean isFatal );


	String getStudio();

	void setStudio( String studio );

	String getProgram();

	void setProgram( String program );

	String getGenre();

	void setGenre( String genre );

	String getLicenseType();

	void setLicenseType( String licenseType );
}
