// Stand-in for the VoIP SDK's audio settings (com.synelix.sdk.ECVoipSetManager): loudspeaker and microphone mute.
package com.synelix.sdk;

public interface ECVoipSetManager {
	int enableLoudSpeaker(boolean enable);

	boolean getLoudSpeakerStatus();

	int setMute(boolean mute);

	boolean getMuteStatus();
}
