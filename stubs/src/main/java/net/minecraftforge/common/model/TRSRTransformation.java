// Stand-in for Forge: a translation, rotation (degrees, XYZ), scale transform.
package net.minecraftforge.common.model;

import java.util.Arrays;

public final class TRSRTransformation implements IModelState {
    public static final TRSRTransformation IDENTITY = new TRSRTransformation(new float[3], new float[3], new float[]{1, 1, 1});
    private final float[] translation, rotation, scale;
    public TRSRTransformation(float[] translation, float[] rotation, float[] scale) { this.translation = translation.clone(); this.rotation = rotation.clone(); this.scale = scale.clone(); }
    public float[] getTranslation() { return translation.clone(); }
    public float[] getRotationDegrees() { return rotation.clone(); }
    public float[] getScale() { return scale.clone(); }
    @Override public boolean equals(Object o) { return o instanceof TRSRTransformation t && Arrays.equals(translation, t.translation) && Arrays.equals(rotation, t.rotation) && Arrays.equals(scale, t.scale); }
    @Override public int hashCode() { return Arrays.hashCode(translation) * 961 + Arrays.hashCode(rotation) * 31 + Arrays.hashCode(scale); }
    @Override public String toString() { return "TRSR" + Arrays.toString(translation) + Arrays.toString(rotation) + Arrays.toString(scale); }
}
