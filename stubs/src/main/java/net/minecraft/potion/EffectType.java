// Stand-in for Minecraft: EffectType, whether a potion effect helps or harms.
package net.minecraft.potion;

public enum EffectType { BENEFICIAL, HARMFUL, NEUTRAL }
