/*
 * Shared contract: each command adds its own tree to the dispatcher it is given.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.command.CommandSource

interface RSMCCommand {
    fun register(dispatcher: CommandDispatcher<CommandSource>)
}
