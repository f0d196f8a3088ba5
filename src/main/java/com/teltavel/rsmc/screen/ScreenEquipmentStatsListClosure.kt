/*
 * A function object that a screen can call again and again; each call reads the player's worn
 * totals afresh.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.entity.player.PlayerInventory

// The player's non-zero worn stat per skill
internal class ScreenEquipmentStatsListClosure(private val inv: PlayerInventory) : () -> List<Pair<SkillBase, Int>> {
    override fun invoke(): List<Pair<SkillBase, Int>> {
        val player = inv.field_70458_d
        // The pairs keep the order of Skills.skills, and skills whose total is zero are left out.
        return Skills.skills.map { it to player.getRsmc().equipment.getTotalWorn(player, it) }.filter { it.second != 0 }
    }
}
