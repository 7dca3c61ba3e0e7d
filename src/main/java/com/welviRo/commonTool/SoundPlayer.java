/*
 * Plays looping background music through a MediaPlayer and short effects through a SoundPool, both
 * gated by a two-state lifecycle whose values come from SoundSta. loadMAData builds both players
 * and registers 27 effect samples keyed by the AU_ constants, then switches to LOAD; disMAData
 * stops, releases and drops them and returns to DIS. Every start, stop and pause method checks for
 * LOAD first, so calls made before loading or after disposal do nothing. Callers reach the shared
 * object through the static sp field.
 */
package com.welviRo.commonTool;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welviRo.wzlr.MainActivity;
import com.welviRo.wzlr.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPlayer {
    /**
     * Shared instance; because the constructor also assigns sp, it ends up pointing at whichever
     * SoundPlayer was built most recently.
     */
    public static SoundPlayer sp = new SoundPlayer();
    /**
     * Holds SoundSta.DIS or SoundSta.LOAD; only loadMAData and disMAData change it.
     */
    private int soundStatus;
    MediaPlayer musicPlayer;
    SoundPool soundPool;
    /**
     * Maps an AU_ constant to the sample id that SoundPool.load returned; it is null outside the
     * LOAD state.
     */
    HashMap<Integer, Integer> soundIdMap;
    // Stream ids from play, by AU_ constant, for pausing and stopping effects that are playing;
    // plays come from the loop thread while stops come from the UI thread.
    ConcurrentHashMap<Integer, Integer> streamIdMap = new ConcurrentHashMap<Integer, Integer>();

    public SoundPlayer() {
        this.sp = this;
        soundStatus = SoundSta.DIS;
    }

    public void mupStart()
    {
        // Only starts when not already playing; after mupStop the paused track resumes.
        if(soundStatus == SoundSta.LOAD && musicPlayer != null && musicPlayer.isPlaying()==false) musicPlayer.start();
    }
    public void mupStop()
    {
        if(soundStatus == SoundSta.LOAD && musicPlayer != null && musicPlayer.isPlaying()==true) musicPlayer.pause();
    }
    /**
     * sta must be one of AU_0 to AU_26, because the sample id is unboxed from soundIdMap.
     */
    public void aupStart(int sta)
    {
        if(soundStatus == SoundSta.LOAD && soundPool!=null)
        {
            AudioManager am = (AudioManager) MainActivity.mainAct.getSystemService(MainActivity.mainAct.AUDIO_SERVICE);
            // Volumes are read as floats so that the ratio is not cut to 0 by integer division.
            // For example, a stream volume of 6 with a maximum of 15 gives 0.4 on both channels.
            float fSv = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float fMv = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = fSv / fMv;
            // Plays at priority 1, with loop 0 (once) and rate 1f. Playing the same effect again
            // overwrites its stored stream id, so aupStop reaches only the newest stream.
            streamIdMap.put(sta, soundPool.play(soundIdMap.get(sta), currentVolume, currentVolume, 1, 0, 1f));
        }
    }
    /**
     * Pauses rather than stops, so the stream id stays in streamIdMap until aupStopAll clears it.
     */
    public void aupStop(int sta)
        {
            if(soundStatus == SoundSta.LOAD && soundPool!=null)
            {
                // Pauses the stream that the last play of this effect started, if any.
                Integer streamId = streamIdMap.get(sta);
                if (streamId != null) soundPool.pause(streamId);
            }
        }
    public void aupStopAll()
    {
        if(soundStatus == SoundSta.LOAD)
        {
            // Only valid while loaded, since soundPool is null in the DIS state.
            for(Map.Entry<Integer, Integer> e:streamIdMap.entrySet())
            {
                // Stops every recorded stream, including paused ones, before the map is emptied.
                soundPool.stop(e.getValue());
            }
            streamIdMap.clear();
        }
    }
    public void loadMAData() {
        if (soundStatus == SoundSta.DIS) {
            // The music resource is loaded when the data is loaded and repeats because looping is
            // set; mupStart must still be called to hear it.
            musicPlayer = MediaPlayer.create(MainActivity.mainAct, R.drawable.mu0);
            musicPlayer.setLooping(true);
            // At most 6 effects can sound at once on the music stream.
            soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
            soundIdMap = new HashMap<Integer, Integer>();
            // load returns a sample id at once while decoding continues in the background.
            soundIdMap.put(SoundSta.AU_0,soundPool.load(MainActivity.mainAct, R.drawable.au0, 1));
            soundIdMap.put(SoundSta.AU_1,soundPool.load(MainActivity.mainAct, R.drawable.au1, 1));
            soundIdMap.put(SoundSta.AU_2,soundPool.load(MainActivity.mainAct, R.drawable.au2, 1));
            soundIdMap.put(SoundSta.AU_3,soundPool.load(MainActivity.mainAct, R.drawable.au3, 1));
            soundIdMap.put(SoundSta.AU_4,soundPool.load(MainActivity.mainAct, R.drawable.au4, 1));
            soundIdMap.put(SoundSta.AU_5,soundPool.load(MainActivity.mainAct, R.drawable.au5, 1));
            soundIdMap.put(SoundSta.AU_6,soundPool.load(MainActivity.mainAct, R.drawable.au6, 1));
            soundIdMap.put(SoundSta.AU_7,soundPool.load(MainActivity.mainAct, R.drawable.au7, 1));
            soundIdMap.put(SoundSta.AU_8,soundPool.load(MainActivity.mainAct, R.drawable.au8, 1));
            soundIdMap.put(SoundSta.AU_9,soundPool.load(MainActivity.mainAct, R.drawable.au9, 1));
            soundIdMap.put(SoundSta.AU_10,soundPool.load(MainActivity.mainAct, R.drawable.au10, 1));
            soundIdMap.put(SoundSta.AU_11,soundPool.load(MainActivity.mainAct, R.drawable.au11, 1));
            soundIdMap.put(SoundSta.AU_12,soundPool.load(MainActivity.mainAct, R.drawable.au12, 1));
            soundIdMap.put(SoundSta.AU_13,soundPool.load(MainActivity.mainAct, R.drawable.au13, 1));
            soundIdMap.put(SoundSta.AU_14,soundPool.load(MainActivity.mainAct, R.drawable.au14, 1));
            soundIdMap.put(SoundSta.AU_15,soundPool.load(MainActivity.mainAct, R.drawable.au15, 1));
            soundIdMap.put(SoundSta.AU_16,soundPool.load(MainActivity.mainAct, R.drawable.au16, 1));
            soundIdMap.put(SoundSta.AU_17,soundPool.load(MainActivity.mainAct, R.drawable.au17, 1));
            soundIdMap.put(SoundSta.AU_18,soundPool.load(MainActivity.mainAct, R.drawable.au18, 1));
            soundIdMap.put(SoundSta.AU_19,soundPool.load(MainActivity.mainAct, R.drawable.au19, 1));
            soundIdMap.put(SoundSta.AU_20,soundPool.load(MainActivity.mainAct, R.drawable.au20, 1));
            soundIdMap.put(SoundSta.AU_21,soundPool.load(MainActivity.mainAct, R.drawable.au21, 1));
            soundIdMap.put(SoundSta.AU_22,soundPool.load(MainActivity.mainAct, R.drawable.au22, 1));
            soundIdMap.put(SoundSta.AU_23,soundPool.load(MainActivity.mainAct, R.drawable.au23, 1));
            soundIdMap.put(SoundSta.AU_24,soundPool.load(MainActivity.mainAct, R.drawable.au24, 1));
            soundIdMap.put(SoundSta.AU_25,soundPool.load(MainActivity.mainAct, R.drawable.au25, 1));
            soundIdMap.put(SoundSta.AU_26,soundPool.load(MainActivity.mainAct, R.drawable.au26, 1));
            // Set only after both players and the id map exist, so the LOAD gate in the other
            // methods never opens on partly built data.
            soundStatus = SoundSta.LOAD;
        }
    }
    public void disMAData() {
        if (soundStatus == SoundSta.LOAD) {
            // Stop playback, then release the players before dropping references.
            mupStop();
            aupStopAll();
            musicPlayer.release();
            soundPool.release();
            musicPlayer = null;
            soundPool = null;
            soundIdMap.clear();
            soundIdMap = null;
            // Back in DIS, a later loadMAData call builds fresh players.
            soundStatus = SoundSta.DIS;
        }

    }
}
