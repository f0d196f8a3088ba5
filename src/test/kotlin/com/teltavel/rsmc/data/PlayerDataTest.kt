/*
 * Checks that player and mob data survive a save and a reload. The player's bank, cape, fighting
 * style, gold, stamina and bound spell are set, and a logout writes them to a file named by UUID
 * under rsmc/data. That file is then copied to the name a second player's UUID gives, so the
 * second player starts with the first player's data. A mob's skills are instead read back from the
 * NBT the mob writes for itself.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.container.inventory.getWrapped
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillsHost
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyles
import java.io.File
import java.util.UUID
import net.minecraft.entity.EntityType
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.WorldEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PlayerDataTest {
    @Test
    fun aPlayersDataIsSavedAtLogoutAndComesBackAtTheNextLogin() {
        val a = SkillsHost.player("h14save", 10.0, Skills.MINING to 12)
        a.rsmc.apply {
            // Bank slot 3 holds five bronze bars. The count is checked through the wrapped stack
            // after the reload.
            bank.func_70299_a(3, ItemStack(ItemLibrary.kit_bronze.bar, 5))
            equipment.inventory.cape = ItemStack(ItemLibrary.getSkillCape(Skills.MINING)!!)
            equipment.fightingStyle = FightingStyles.aggressive
            goldPieces = 777; staminaPoints = 42.5; boundSpell = "h14spell"
        }
        // Posting the logout event is what writes the file. The path is relative to the working
        // directory.
        MinecraftForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedOutEvent(a))
        val file = File("rsmc/data/${a.uniqueID}.dat")
        assertTrue(file.exists())

        // The server keeps its players' data while it runs; the next start reads the file, as a new player reads a copy here
        file.copyTo(File("rsmc/data/${UUID.nameUUIDFromBytes("h14load".toByteArray())}.dat"), overwrite = true)
        // The copy's name uses the UUID derived from the bytes of "h14load". The test depends on
        // SkillsHost.player giving that name the same UUID, so this player loads the copied data.
        val b = SkillsHost.player("h14load", 11.0).rsmc
        assertEquals(12, b.skills[Skills.MINING].currentLevel)
        assertEquals(5, b.bank.func_70301_a(3).getWrapped().count) // the bank keeps counts in the tag
        assertSame(ItemLibrary.kit_bronze.bar, b.bank.func_70301_a(3).item)
        assertSame(ItemLibrary.getSkillCape(Skills.MINING), b.equipment.inventory.cape.item)
        assertSame(FightingStyles.aggressive, b.equipment.fightingStyle)
        assertEquals(777, b.goldPieces)
        assertEquals(42.5, b.staminaPoints)
        assertEquals("h14spell", b.boundSpell)
        // Entities are removed by the h14 name prefix, which clears both players made here.
        host.serverWorld.entities.filter { it.name.string.startsWith("h14") }.forEach(host.serverWorld::removeEntity)
    }

    @Test
    fun aMobKeepsItsDataInItsOwnDataAndReloadsWithIt() {
        val mob = SkillsHost.mob(12.0, Skills.DEFENCE to 33)
        // The world save is posted before the mob is written, so any skill data the save step
        // stores is present in the NBT.
        MinecraftForge.EVENT_BUS.post(WorldEvent.Save(host.serverWorld))
        // A new zombie villager reads the mob's own NBT, so the Defence level can only come from
        // the entity's saved data.
        val reloaded = EntityType.ZOMBIE_VILLAGER.create(host.serverWorld)!!.apply { read(mob.writeWithoutTypeId(CompoundNBT())) }
        assertEquals(33, reloaded.rsmc.skills[Skills.DEFENCE].currentLevel)
        host.serverWorld.removeEntity(mob)
    }
}
