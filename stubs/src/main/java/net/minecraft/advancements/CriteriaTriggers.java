// Stand-in for Minecraft: CriteriaTriggers, the advancement triggers the mod fires (they record the last firing only).
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.FilledBucketTrigger;

public class CriteriaTriggers {
    public static final FilledBucketTrigger FILLED_BUCKET = new FilledBucketTrigger(), field_204813_j = FILLED_BUCKET;
}
