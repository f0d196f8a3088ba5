// Stand-in for Minecraft: IndirectEntityDamageSource, damage by a projectile on behalf of a thrower.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity indirectEntity;
    public IndirectEntityDamageSource(String type, Entity source, Entity indirect) { super(type, source); indirectEntity = indirect; }
    @Override public Entity getImmediateSource() { return damageSourceEntity; }
    @Override public Entity getTrueSource() { return indirectEntity; }
}
