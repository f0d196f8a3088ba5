// Stand-in for Forge: the dedicated server setup stage, on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ModLifecycleEvent {}
