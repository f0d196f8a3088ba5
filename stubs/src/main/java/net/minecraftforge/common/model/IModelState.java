// Stand-in for Forge: a model state (transforms by part).
package net.minecraftforge.common.model;

public interface IModelState {
}
