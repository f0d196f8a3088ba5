// Stand-in for Minecraft: EntityArgument, a command argument naming a player (a name or @p/@s/@a/@r).
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;
    protected EntityArgument(boolean single) { this.single = single; }
    public static EntityArgument player() { return new EntityArgument(true); }
    public static EntityArgument func_197094_d() { return player(); }
    public static EntityArgument players() { return new EntityArgument(false); }
    public static ServerPlayerEntity getPlayer(CommandContext<CommandSource> ctx, String name) throws CommandSyntaxException { return ctx.getArgument(name, EntitySelector.class).selectOnePlayer(ctx.getSource()); }
    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> ctx, String name) throws CommandSyntaxException { return getPlayer(ctx, name); }
    public static Collection<ServerPlayerEntity> getPlayers(CommandContext<CommandSource> ctx, String name) throws CommandSyntaxException { return ctx.getArgument(name, EntitySelector.class).selectPlayers(ctx.getSource()); }
    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        // Only the character after @ is read here; Minecraft's parser also takes bracketed options
        // and checks the kind and count of entities while parsing.
        if (reader.canRead() && reader.peek() == '@') { reader.skip(); char c = reader.read(); return new EntitySelector("@" + c, c, single); }
        return new EntitySelector(reader.readUnquotedString(), ' ', single);
    }
}
