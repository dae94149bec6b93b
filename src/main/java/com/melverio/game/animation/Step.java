package com.melverio.game.animation;

/**
 * The render step handed to each frame; this game advances one fixed step a frame, so it carries
 * no data.
 */
public class Step {
}
