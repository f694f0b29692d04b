package com.cd.sdk.lib.interfaces.playback;

//Common marker interface for playback managers
public interface IPlaybackManager {

}
