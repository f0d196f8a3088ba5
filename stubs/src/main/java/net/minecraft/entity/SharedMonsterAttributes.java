// Stand-in for Minecraft: SharedMonsterAttributes, the attributes every living entity has.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

/**
 * Only three of Minecraft's shared attributes exist here.
 */
public class SharedMonsterAttributes {
    public static final IAttribute MAX_HEALTH = new RangedAttribute("generic.maxHealth", 20.0, 0.0, 1024.0);
    public static final IAttribute MOVEMENT_SPEED = new RangedAttribute("generic.movementSpeed", 0.7, 0.0, 1024.0);
    public static final IAttribute ATTACK_DAMAGE = new RangedAttribute("generic.attackDamage", 2.0, 0.0, 2048.0);
}
