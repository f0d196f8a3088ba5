// Stand-in for Minecraft: settings of a chunk generator.
package net.minecraft.world.gen;

public class GenerationSettings {
}
