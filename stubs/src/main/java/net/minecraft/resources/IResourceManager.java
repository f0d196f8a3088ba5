// Stand-in for Minecraft: IResourceManager, the source of resource files.
package net.minecraft.resources;

public interface IResourceManager { }
