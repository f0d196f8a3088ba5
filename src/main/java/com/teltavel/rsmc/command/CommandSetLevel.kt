/*
 * Registers rsmclevel, taking player, skill and level, which sets that player's skill level on the
 * server and then sends a SetLevelMessage to that player alone.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetLevelMessage
import com.teltavel.rsmc.skill.Skills
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.command.CommandSource
import net.minecraft.command.Commands
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraftforge.fml.network.PacketDistributor

object CommandSetLevel : RSMCCommand {

    override fun register(dispatcher: CommandDispatcher<CommandSource>) {
        val command = Commands.func_197057_a("rsmclevel")
            .requires {
                pCommandSource: CommandSource -> pCommandSource.func_197034_c(3)
            }
            .then(playerArg("player")
                .then(stringArg("skill")
                    .then(intArg("level")
                        .executes { ctx ->
                            setLevel(ctx.player("player"), ctx.string("skill"), ctx.int("level"))
                        })))

        dispatcher.register(command)
    }

    fun setLevel(player: PlayerEntity, skillName: String, level: Int): Int {
        // An unknown skill name makes getOrNull yield null, so the let block is skipped and 0 is
        // returned with nothing changed; a known skill returns 1 from inside the let.
        Skills.getOrNull(skillName)?.let { skill ->
            val playerSkill = player.rsmc.skills.getSkill(skill)
            // Captured before the set so onLevelChange receives the level from before the change.
            val oldLevel = playerSkill.currentLevel
            playerSkill.setCurrentLevel(level)
            playerSkill.onLevelChange(oldLevel, player)
            // The message carries the requested level, not a value read back from playerSkill.
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with({ player as ServerPlayerEntity }), SetLevelMessage(skill, level))
            return 1
        }
        return 0
    }
}
