// Stand-in for Minecraft: EntityClassification, the spawn group of an entity type.
package net.minecraft.entity;

public enum EntityClassification { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
