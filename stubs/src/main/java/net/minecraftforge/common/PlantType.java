// Stand-in for Forge: the kinds of ground a plant grows on.
package net.minecraftforge.common;

public enum PlantType { Plains, Desert, Beach, Cave, Water, Nether, Crop }
