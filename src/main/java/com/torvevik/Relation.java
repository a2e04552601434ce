/*
 * Classifies a player as friend, enemy or neither, and the hitbox colour follows it.
 */
package com.torvevik;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Relation {
    FRIEND,
    ENEMY,
    NEUTRAL
}
