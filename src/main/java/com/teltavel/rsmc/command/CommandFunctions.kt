/*
 * Pairs the building of Brigadier arguments with reading them back. playerArg, stringArg and
 * intArg declare a named argument, and the player, string and int extensions on a command context
 * fetch the parsed value by that same name, so each name given to a builder must match the one
 * read in executes.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import net.minecraft.command.CommandSource
import net.minecraft.command.Commands
import net.minecraft.command.arguments.EntityArgument
import net.minecraft.command.arguments.EntitySelector
import net.minecraft.entity.player.ServerPlayerEntity

fun CommandContext<CommandSource>.player(name: String): ServerPlayerEntity = EntityArgument.func_197089_d(this, name)

fun CommandContext<CommandSource>.string(name: String): String = StringArgumentType.getString(this, name)

fun CommandContext<CommandSource>.int(name: String): Int = IntegerArgumentType.getInteger(this, name)

fun playerArg(name: String): RequiredArgumentBuilder<CommandSource, EntitySelector> = Commands.func_197056_a(name, EntityArgument.func_197094_d())

/**
 * StringArgumentType.string() takes one word or a quoted phrase, so a value containing spaces must
 * be quoted.
 */
fun stringArg(name: String): RequiredArgumentBuilder<CommandSource, String> = Commands.func_197056_a(name, StringArgumentType.string())

fun intArg(name: String): RequiredArgumentBuilder<CommandSource, Int> = Commands.func_197056_a(name, IntegerArgumentType.integer())
