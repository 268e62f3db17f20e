package com.zenvotia.dichegou.utils;

import android.media.MediaPlayer;

import java.io.FileInputStream;

/**
 * 播放语音: one player for the whole app, so a new clip stops the one playing.
 */
public class MediaUtil {

    private static MediaUtil instance = new MediaUtil();
    private MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (eventListener != null) {
                    eventListener.onStop();
                }
            }
        });
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * The listener of the clip that play() started last; it is told when that clip stops.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Stops the clip playing (its listener gets onStop) and plays the stream's file.
     */
    public void play(FileInputStream inputStream) {
        if (eventListener != null) {
            eventListener.onStop();
            eventListener = null;
        }
        try {
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.i("MediaUtil_播放失败:" + e.getMessage());
        }
    }

    public interface EventListener {
        void onStop();
    }
}
