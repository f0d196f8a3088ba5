/*
 * Registers rsmctrim, which parses a colour string and writes it as an int under the trimColor key
 * on the tag that func_196082_o returns for the main-hand stack, only when that item is a
 * DecoratableItem.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.item.DecoratableItem
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.command.CommandSource
import net.minecraft.command.Commands
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.Hand
import java.awt.Color

object CommandTrimItem : RSMCCommand {

    override fun register(dispatcher: CommandDispatcher<CommandSource>) {
        val command = Commands.func_197057_a("rsmctrim")
            .requires {
            pCommandSource: CommandSource -> pCommandSource.func_197034_c(2)
        }.then(stringArg("color")
            .executes { ctx ->
                trimItem(ctx.source.func_197035_h(), ctx.string("color"))
            }
        )
        dispatcher.register(command)
    }

    fun trimItem(player: PlayerEntity, color: String): Int {
        val stack = player.func_184586_b(Hand.MAIN_HAND)
        val item = stack.func_77973_b()
        if (item !is DecoratableItem) {
            return 0
        }
        // Color.decode accepts forms like #FF0000 or 0xFF0000, and rgb sets the alpha byte, so
        // #FF0000 is stored as -65536; an unparsable string returns 0 with nothing written.
        val c = try { Color.decode(color).rgb } catch (e: NumberFormatException) { null } ?: return 0
        stack.func_196082_o().func_74768_a("trimColor", c)
        return 1
    }
}
