// Stand-in for Minecraft: LivingEntity, an entity with health, equipment and potion effects; hurts go through Forge's events.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Blocks;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final ItemStack[] handInventory = { ItemStack.field_190927_a, ItemStack.field_190927_a };
    private final ItemStack[] armorArray = { ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a };
    private final Map<Effect, EffectInstance> activePotionsMap = new HashMap<>();
    private float health;
    private boolean dead;
    public int deathTime, hurtTime;
    public float field_70760_ar, field_70761_aq, field_70759_as;
    protected Hand activeHand = Hand.MAIN_HAND;
    protected ItemStack activeItemStack = ItemStack.field_190927_a;
    private DamageSource lastDamageSource;
    private LivingEntity revengeTarget;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        registerAttributes();
        health = getMaxHealth();
    }
    protected void registerAttributes() { getAttributes(SharedMonsterAttributes.MAX_HEALTH); getAttributes(SharedMonsterAttributes.MOVEMENT_SPEED); getAttributes(SharedMonsterAttributes.ATTACK_DAMAGE); }
    /**
     * Any attribute asked for is created on first use with its default value, whereas Minecraft
     * returns null for an attribute the entity never registered.
     */
    private IAttributeInstance getAttributes(IAttribute a) { return attributes.computeIfAbsent(a, ModifiableAttributeInstance::new); }
    public IAttributeInstance getAttribute(IAttribute a) { return getAttributes(a); }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(net.minecraft.nbt.CompoundNBT nbt) { if (nbt.contains("Health")) health = (float) nbt.getDouble("Health"); }
    @Override protected void func_213281_b(net.minecraft.nbt.CompoundNBT nbt) { nbt.putDouble("Health", health); }

    public Random getRNG() { return field_70146_Z; }
    public Random func_70681_au() { return getRNG(); }
    public float getHealth() { return health; }
    public float func_110143_aJ() { return getHealth(); }
    public void setHealth(float h) { health = Math.max(0f, Math.min(h, getMaxHealth())); }
    public void func_70606_j(float h) { setHealth(h); }
    public float getMaxHealth() { return (float) getAttribute(SharedMonsterAttributes.MAX_HEALTH).getValue(); }
    public float func_110138_aP() { return getMaxHealth(); }
    public boolean isChild() { return false; }
    public boolean func_70631_g_() { return isChild(); }
    @Override public boolean isAlive() { return !removed && health > 0f; }
    @Override public boolean func_70067_L() { return !removed; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public LivingEntity getRevengeTarget() { return revengeTarget; }

    public void heal(float amount) {
        LivingHealEvent e = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(e) || e.getAmount() <= 0) return;
        if (health > 0) setHealth(health + e.getAmount());
    }
    public void func_70691_i(float amount) { heal(amount); }

    /**
     * A hit that passes both events is taken in full: unlike Minecraft there is no invulnerability
     * window after a hurt, no armor, enchantment or potion reduction, no shield blocking and no
     * knockback.
     */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p == null || !isAlive()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || field_70170_p.field_72995_K) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        float dealt = hurt.getAmount();
        if (dealt <= 0) return false;
        lastDamageSource = source; hurtTime = 10;
        if (source.getTrueSource() instanceof LivingEntity l) revengeTarget = l;
        setHealth(health - dealt);
        if (health <= 0f) onDeath(source);
        return true;
    }
    public void onDeath(DamageSource source) {
        if (dead) return;
        // A cancelled death event lifts zero health to a sliver so the entity counts as alive,
        // whereas Minecraft's onDeath just returns and leaves health as the listener left it.
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) { if (health <= 0f) health = 0.0001f; return; }
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        collectDrops(source, drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, source.getTrueSource() != null)))
            for (ItemEntity e : drops) field_70170_p.func_217376_c(e);
    }
    /**
     * Drops nothing by default; Minecraft drops loot table items, equipment and experience.
     */
    protected void collectDrops(DamageSource source, Collection<ItemEntity> drops) { }
    public boolean isDead() { return dead; }

    public void fall(float distance, float damageMultiplier) {
        LivingFallEvent e = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        EffectInstance jump = getActivePotionEffect(net.minecraft.potion.Effects.JUMP_BOOST);
        int damage = (int) Math.ceil((e.getDistance() - 3f - (jump == null ? 0 : jump.getAmplifier() + 1)) * e.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.FALL, damage);
    }
    /**
     * The upward motion is fixed here and ignores jump boost and the forward push from sprinting
     * that Minecraft adds.
     */
    public void jump() { setMotion(getMotion().x, 0.42, getMotion().z); onGround = false; MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this)); }
    /**
     * Only the ladder block counts here; Minecraft also treats vines, scaffolding and other
     * climbable blocks as ladders.
     */
    public boolean isOnLadder() { return field_70170_p != null && field_70170_p.func_180495_p(getPosition()).func_177230_c() == Blocks.field_150468_ap; }
    /**
     * Sharing a world is enough here, whereas Minecraft traces a ray from eye to eye and fails if
     * a block is in the way.
     */
    public boolean canEntityBeSeen(Entity e) { return field_70170_p == e.field_70170_p; }
    public boolean func_70685_l(Entity e) { return canEntityBeSeen(e); }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        livingTick();
    }
    public void livingTick() {
        if (hurtTime > 0) hurtTime--;
        activePotionsMap.values().removeIf(i -> !i.tick());
        if (health <= 0f && !(this instanceof net.minecraft.entity.player.PlayerEntity) && ++deathTime >= 20) remove();
    }

    public EffectInstance getActivePotionEffect(Effect e) { return activePotionsMap.get(e); }

    public ItemStack getItemStackFromSlot(EquipmentSlotType slot) { return slot.getSlotType() == EquipmentSlotType.Group.HAND ? handInventory[slot.getIndex()] : armorArray[slot.getIndex()]; }
    public ItemStack func_184582_a(EquipmentSlotType slot) { return getItemStackFromSlot(slot); }
    public void setItemStackToSlot(EquipmentSlotType slot, ItemStack s) { if (slot.getSlotType() == EquipmentSlotType.Group.HAND) handInventory[slot.getIndex()] = s; else armorArray[slot.getIndex()] = s; }
    public ItemStack getHeldItem(Hand hand) { return getItemStackFromSlot(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND); }
    public ItemStack func_184586_b(Hand hand) { return getHeldItem(hand); }
    public void setHeldItem(Hand hand, ItemStack s) { setItemStackToSlot(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, s); }
    public void func_184611_a(Hand hand, ItemStack s) { setHeldItem(hand, s); }
    public ItemStack getHeldItemMainhand() { return getItemStackFromSlot(EquipmentSlotType.MAINHAND); }
    public ItemStack func_184614_ca() { return getHeldItemMainhand(); }
    public ItemStack getHeldItemOffhand() { return getItemStackFromSlot(EquipmentSlotType.OFFHAND); }
    public Iterable<ItemStack> getEquipmentAndArmor() { List<ItemStack> l = new ArrayList<>(); for (EquipmentSlotType s : EquipmentSlotType.values()) l.add(getItemStackFromSlot(s)); return l; }
    public Hand getActiveHand() { return activeHand; }
    public Hand func_184600_cs() { return getActiveHand(); }
    public void setActiveHand(Hand hand) { activeHand = hand; activeItemStack = getHeldItem(hand); }
    public void func_184598_c(Hand hand) { setActiveHand(hand); }
    public ItemStack getActiveItemStack() { return activeItemStack; }
    /**
     * Does nothing here; Minecraft broadcasts the break animation to watching clients.
     */
    public void sendBreakAnimation(Hand hand) { }
    public void func_213334_d(Hand hand) { sendBreakAnimation(hand); }
    public void sendBreakAnimation(EquipmentSlotType slot) { }
    public void func_213361_c(EquipmentSlotType slot) { sendBreakAnimation(slot); }
}
