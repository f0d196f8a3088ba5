// Stand-in for Minecraft: EntitySelector, a parsed player name or @p/@s/@a/@r, resolved against the source's world.
package net.minecraft.command.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntitySelector {
    private final String name; private final char selector; private final boolean single;
    public EntitySelector(String name, char selector, boolean single) { this.name = name; this.selector = selector; this.single = single; }
    public String getName() { return name; }
    public List<ServerPlayerEntity> selectPlayers(CommandSource source) throws CommandSyntaxException {
        List<ServerPlayerEntity> all = new ArrayList<>();
        // Only players standing in the source's world are gathered, so a name or @a never reaches
        // players in other dimensions, whereas Minecraft takes those from the server's whole
        // player list.
        if (source.getWorld() != null) for (PlayerEntity p : source.getWorld().getPlayers()) if (p instanceof ServerPlayerEntity s) all.add(s);
        List<ServerPlayerEntity> out = new ArrayList<>();
        switch (selector) {
            case 's' -> { if (source.getEntity() instanceof ServerPlayerEntity s) out.add(s); }
            case 'p' -> all.stream().min(Comparator.comparingDouble(p -> p.getPositionVec().squareDistanceTo(source.getPos()))).ifPresent(out::add);
            case 'r' -> { if (!all.isEmpty()) out.add(all.get(source.getWorld().field_73012_v.nextInt(all.size()))); }
            case 'a', 'e' -> out.addAll(all);
            default -> { for (ServerPlayerEntity p : all) if (p.getGameProfile().getName().equalsIgnoreCase(name)) out.add(p); }
        }
        return out;
    }
    public ServerPlayerEntity selectOnePlayer(CommandSource source) throws CommandSyntaxException {
        List<ServerPlayerEntity> l = selectPlayers(source);
        if (l.isEmpty()) throw new CommandSyntaxException("No player was found");
        if (l.size() > 1 && single) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return l.get(0);
    }
}
