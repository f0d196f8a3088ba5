/*
 * Writes a plugin zip holding one mob variant, h14_brute, for zombie villagers, reloads plugins
 * and checks that a spawned mob carries the variant's skill levels and drops its table. The
 * variant has weight 1, attack 30 and defence 20, and its drop table gives exactly two bronze
 * bars. The finally block deletes the zip and reloads again, so the variant is gone even if an
 * assertion fails. The closing check shows a new mob is back at attack 0.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.mob
import com.teltavel.rsmc.skill.Skills
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.minecraft.entity.item.ItemEntity
import net.minecraft.util.DamageSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MobVariantsTest {
    private val json = """{"variants": [{"name": "h14_brute", "entity": "minecraft:zombie_villager", "weight": 1,
        "skills": [{"skill": "attack", "level": 30}, {"skill": "defence", "level": 20}], "drops": ["h14_brute_drops"]}],
      "tables": [{"name": "h14_brute_drops", "dropAll": true, "items": [{"item": {"id": "rsmc:item_bar_bronze"}, "weight": 1, "min": 2, "max": 2}]}]}"""

    @Test
    fun aMobRollsThePluginsVariantWithItsSkillsAndDropsItsTables() {
        val zip = File(File("rsmc/plugins").apply { mkdirs() }, "h14_variants.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("variants.json")); it.write(json.toByteArray()); it.closeEntry() }
        try {
            host.runCommand("/rsmcreload")
            // The variant is the only one loaded, so the mob rolls it.
            val brute = mob(70.0)
            assertEquals(30, brute.rsmc.skills[Skills.ATTACK].currentLevel)
            assertEquals(20, brute.rsmc.skills[Skills.DEFENCE].currentLevel)
            brute.attackEntityFrom(DamageSource.GENERIC, 2f)
            // After a 2-point generic hit, the only item entities within one block of the mob must
            // be the table's pair of bronze bars.
            val drops = host.serverWorld.getEntitiesWithinAABB(ItemEntity::class.java, brute.boundingBox.grow(1.0))
            assertEquals(listOf(ItemLibrary.kit_bronze.bar to 2), drops.map { it.item.item to it.item.count })
            drops.forEach(host.serverWorld::removeEntity)
        } finally {
            zip.delete()
            host.runCommand("/rsmcreload")
        }
        val plain = mob(71.0)
        assertEquals(0, plain.rsmc.skills[Skills.ATTACK].currentLevel) // the variant went with its plugin
        host.serverWorld.removeEntity(plain)
    }
}
