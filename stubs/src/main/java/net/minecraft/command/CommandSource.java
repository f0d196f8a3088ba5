// Stand-in for Minecraft: CommandSource, who runs a command (entity or console), its permission level and the feedback it got.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class CommandSource {
    private final World world; private final Entity entity; private final int permissionLevel; private final String name;
    public final List<ITextComponent> feedback;
    public CommandSource(World world, Entity entity, int permissionLevel, String name) { this(world, entity, permissionLevel, name, new ArrayList<>()); }
    private CommandSource(World world, Entity entity, int level, String name, List<ITextComponent> feedback) { this.world = world; this.entity = entity; permissionLevel = level; this.name = name; this.feedback = feedback; }
    public static CommandSource forEntity(Entity e, int level) { return new CommandSource(e.field_70170_p, e, level, e.getName().getString()); }
    public World getWorld() { return world; }
    public Entity getEntity() { return entity; }
    public Entity func_197022_f() { return entity; }
    public String getName() { return name; }
    public int getPermissionLevel() { return permissionLevel; }
    public boolean hasPermissionLevel(int level) { return permissionLevel >= level; }
    public boolean func_197034_c(int level) { return hasPermissionLevel(level); }
    public Vec3d getPos() { return entity != null ? entity.getPositionVec() : Vec3d.ZERO; }
    public ServerPlayerEntity asPlayer() throws CommandSyntaxException { if (!(entity instanceof ServerPlayerEntity p)) throw new CommandSyntaxException("A player is required to run this command here"); return p; }
    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException { return asPlayer(); }
    /**
     * allowLogging is ignored here; Minecraft honours the source's feedback setting and may also
     * relay the message to server operators.
     */
    public void sendFeedback(ITextComponent message, boolean allowLogging) { feedback.add(message); if (entity != null) entity.func_145747_a(message); }
    /**
     * No red colouring here, unlike Minecraft's error messages.
     */
    public void sendErrorMessage(ITextComponent message) { sendFeedback(message, false); }
}
