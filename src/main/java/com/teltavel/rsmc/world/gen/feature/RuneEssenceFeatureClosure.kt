/*
 * A single Function object that turns a Dynamic into a NoFeatureConfig through
 * NoFeatureConfig.func_214639_a.
 */
package com.teltavel.rsmc.world.gen.feature

import com.mojang.datafixers.Dynamic
import java.util.function.Function
import net.minecraft.world.gen.feature.NoFeatureConfig

object RuneEssenceFeatureClosure : Function<Dynamic<*>, NoFeatureConfig> {
    override fun apply(t: Dynamic<*>): NoFeatureConfig = NoFeatureConfig.func_214639_a(t)
}
