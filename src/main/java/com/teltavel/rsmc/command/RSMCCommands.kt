/*
 * Keeps the mod's commands in a fixed list, filled once in init, and registers every one with the
 * same dispatcher when register is called.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.command.CommandSource

object RSMCCommands {

    private val commands = ArrayList<RSMCCommand>()

    init {
        commands.add(CommandTrimItem)
        commands.add(CommandSetLevel)
        commands.add(CommandReloadPlugins)
    }

    fun register(dispatcher: CommandDispatcher<CommandSource>) {
        for (command in commands) {
            command.register(dispatcher)
        }
    }
}
