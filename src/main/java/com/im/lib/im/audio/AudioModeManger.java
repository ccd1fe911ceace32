package com.im.lib.im.audio;

/**
 * Audio route of voice playback in the old chat screen; that screen only keeps a reference.
 */
public class AudioModeManger {
}
