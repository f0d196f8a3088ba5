// Stand-in for Forge's client: blockstate helpers (item display transforms).
package net.minecraftforge.client.model;

import net.minecraftforge.common.model.TRSRTransformation;

public class ForgeBlockStateV1 {
    public static class Transforms {
        // Translation in 1/16 block, rotation in degrees, uniform scale.
        public static TRSRTransformation convert(float tx, float ty, float tz, float ax, float ay, float az, float s) {
            return new TRSRTransformation(new float[]{tx / 16f, ty / 16f, tz / 16f}, new float[]{ax, ay, az}, new float[]{s, s, s});
        }
        // The same transform for the other hand: mirrored in X.
        public static TRSRTransformation leftify(TRSRTransformation t) {
            float[] tr = t.getTranslation(), r = t.getRotationDegrees();
            return new TRSRTransformation(new float[]{-tr[0], tr[1], tr[2]}, new float[]{r[0], -r[1], -r[2]}, t.getScale());
        }
    }
}
