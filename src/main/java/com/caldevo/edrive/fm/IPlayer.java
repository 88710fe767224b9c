/*
 * Playback controls and queries of PlayerService. Every method declares RemoteException because
 * the calls go through the bound service's binder.
 */
package com.caldevo.edrive.fm;

import android.os.RemoteException;

import com.caldevo.edrive.model.PlayerItem;

import java.util.List;

/**
 * The controls of PlayerService as its bound clients see them (PlayerStub.asInterface).
 */
public interface IPlayer {
	void play() throws RemoteException;

	void pause() throws RemoteException;

	void stop() throws RemoteException;

	void release() throws RemoteException;

	void seekTo(int p) throws RemoteException;

	void next() throws RemoteException;

	void previous() throws RemoteException;

	void setPlaylist(List<PlayerItem> playlist, int prepareMode) throws RemoteException;

	String currentId() throws RemoteException;

	String currentTitle() throws RemoteException;

	String currentArtist() throws RemoteException;

	String currentAlbum() throws RemoteException;

	/**
	 * duration and position are ints, unlike PlayerItem, which keeps its duration as a String.
	 */
	int duration() throws RemoteException;

	int position() throws RemoteException;

	int playIndex() throws RemoteException;

	boolean isPlaying() throws RemoteException;
}
