/*
 * Runs a spell projectile entity. Each tick it ray-traces its path, hands block or entity hits to
 * its MagicSpell, moves by its motion, applies gravity, and fires the spell's sound, particle,
 * periodic-update and expiry hooks. The spell and the caster must both be set, by the long
 * constructor, saved data or spawn data, or the first tick ends the entity. Both are sent through
 * saves and the network as the spell name and the caster's func_145782_y number, and are looked up
 * again on load. Whether a hit or the age limit ends the projectile is decided by the MagicSpell
 * callbacks; this class supplies only timing and positions.
 */
package com.teltavel.rsmc.entity

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.getWrapped
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityType
import net.minecraft.entity.projectile.ProjectileHelper
import net.minecraft.nbt.CompoundNBT
import net.minecraft.network.IPacket
import net.minecraft.network.PacketBuffer
import net.minecraft.particles.ParticleTypes
import net.minecraft.util.IndirectEntityDamageSource
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.EntityRayTraceResult
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.RayTraceContext
import net.minecraft.util.math.RayTraceResult
import net.minecraft.world.World
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData
import net.minecraftforge.fml.network.FMLPlayMessages
import net.minecraftforge.fml.network.NetworkHooks
import kotlin.math.max
import kotlin.math.sqrt

class EntityProjectileSpell : Entity, IEntityAdditionalSpawnData {
    /**
     * Public so other code can read or swap the spell; a null spell ends the projectile on its
     * next tick.
     */
    var magicSpell: MagicSpell? = null
    private var caster: EntityWrapper? = null
    /**
     * Tick counter driving both the projectileSpacing updates and the maxAge expiry; it is saved
     * with the entity.
     */
    private var age = 0

    /**
     * Uses the NetworkHooks spawn packet so that writeSpawnData/readSpawnData travel with the
     * spawn.
     */
    override fun func_213297_N(): IPacket<*> {
        return NetworkHooks.getEntitySpawningPacket(this)
    }

    /**
     * Leaves spell and caster null; only usable when saved data or spawn data fills them before
     * the first tick.
     */
    constructor(type: EntityType<EntityProjectileSpell>, world: World) : super(type, world)

    constructor(type: EntityType<EntityProjectileSpell>, world: World, magicSpell: MagicSpell, caster: EntityWrapper, vx: Double, vy: Double, vz: Double) : this(type, world) {
        this.magicSpell = magicSpell
        this.caster = caster
        // Starts at the caster's x and z, and at caster.y plus the caster entity's func_70047_e
        // value, with the given velocity as motion.
        func_70107_b(caster.x, caster.y + caster.entity.func_70047_e(), caster.z)
        func_213293_j(vx, vy, vz)
    }

    override fun func_70088_a() {}

    override fun func_70067_L(): Boolean { return true }

    override fun func_70071_h_() {
        // Any missing piece of spell state calls func_70106_y and skips the rest of the tick.
        val caster = this.caster ?: return func_70106_y()
        val magicSpell = this.magicSpell ?: return func_70106_y()
        val projectileData = magicSpell.projectileData ?: return func_70106_y()

        // Copies the current position into the previous-position fields before super's tick and
        // before this tick moves the entity.
        field_70142_S = field_70165_t
        field_70137_T = field_70163_u
        field_70136_U = field_70161_v
        super.func_70071_h_()

        val spellEntity = this.getWrapped()
        val worldWrapper = WorldWrapper(field_70170_p)

        // The search box is built from the entity box, the current motion and 1.0, so the ray
        // trace covers this tick's path.
        val aabb = func_174813_aQ()
            .func_216361_a(func_213322_ci())
            .func_186662_g(1.0)

        val rayTrace = ProjectileHelper.func_221267_a(
            this, aabb, EntityProjectileSpellTickRayTraceClosure(caster), RayTraceContext.BlockMode.OUTLINE, true)
        // Hits are handled before the position advances, so impact uses the pre-move location; a
        // MISS skips impact entirely.
        if(rayTrace.func_216346_c() != RayTraceResult.Type.MISS) {
            onImpact(caster, magicSpell, spellEntity, worldWrapper, rayTrace)
        }

        // Movement is manual: the motion vector is added straight onto the position fields.
        val vec3d = func_213322_ci()
        field_70165_t += vec3d.field_72450_a
        field_70163_u += vec3d.field_72448_b
        field_70161_v += vec3d.field_72449_c
        val horizontalSpeedSq = func_213296_b(vec3d)
        val horizontalSpeed = sqrt(horizontalSpeedSq)

        // The func_181159_b results are scaled by 57.29577951308232 (180/π) for the two rotation
        // fields.
        field_70177_z = (MathHelper.func_181159_b(vec3d.field_72450_a, vec3d.field_72449_c) * 57.29577951308232).toFloat()
        field_70125_A = (MathHelper.func_181159_b(vec3d.field_72448_b, horizontalSpeed) * 57.29577951308232).toFloat()
        // These loops shift the previous angles by 360 until the difference lies in [-180, 180);
        // e.g. a current 170 against a previous -170 moves previous to 190.
        while(field_70125_A - field_70127_C < -180f) field_70127_C -= 360f
        while(field_70125_A - field_70127_C >= 180f) field_70127_C += 360f
        while(field_70177_z - field_70126_B < -180f) field_70126_B -= 360f
        while(field_70177_z - field_70126_B >= 180f) field_70126_B += 360f
        // Passes 0.2f with the previous and current angle to func_219799_g to get the final
        // rotation.
        field_70125_A = MathHelper.func_219799_g(0.2f, field_70127_C, field_70125_A)
        field_70177_z = MathHelper.func_219799_g(0.2f, field_70126_B, field_70177_z)

        // When field_70171_ac is set, four particles are spawned a quarter of the motion behind
        // the new position, each given the motion as velocity.
        if(field_70171_ac) {
            for(i1 in 0..3) {
                field_70170_p.func_195594_a(
                    ParticleTypes.field_197612_e,
                    field_70165_t - vec3d.field_72450_a * 0.25,
                    field_70163_u - vec3d.field_72448_b * 0.25,
                    field_70161_v - vec3d.field_72449_c * 0.25,
                    vec3d.field_72450_a, vec3d.field_72448_b, vec3d.field_72449_c)
            }
        }

        // Gravity lowers the y motion after this tick's move, so it first affects the next tick;
        // zero gravity leaves the motion untouched.
        val gravity = projectileData.gravity
        if(gravity != 0.0) {
            val vec3d1 = func_213322_ci()
            func_213293_j(
                vec3d1.field_72450_a,
                vec3d1.field_72448_b - gravity,
                vec3d1.field_72449_c)
        }
        func_70107_b(field_70165_t, field_70163_u, field_70161_v)

        // Sound and particles run every tick at the new position, unlike onProjectileUpdate below.
        magicSpell.tryPlaySound(
            field_70170_p, field_70165_t, field_70163_u, field_70161_v, field_70146_Z)
        magicSpell.doParticleEffect(field_70170_p, field_70165_t, field_70163_u, field_70161_v)

        // max(...,1) keeps a spacing of 0 or less from causing a modulo by zero; with spacing 3,
        // updates fire at ages 0, 3, 6 and so on.
        if(age % max(projectileData.projectileSpacing, 1) == 0) {
            magicSpell.onProjectileUpdate(caster, spellEntity, worldWrapper)
        }

        // The age checked here is this tick's age before the increment. With maxAge 20, ticks 1 to
        // 20 raise age to 20, and the 21st tick calls onSpellExpired and then func_70106_y.
        if(age < projectileData.maxAge) {
            ++age
        } else {
            magicSpell.onSpellExpired(caster, spellEntity, worldWrapper)
            func_70106_y()
        }
    }

    /**
     * The caster is saved as its func_145782_y number and the spell by name; func_70037_a reads
     * the same keys.
     */
    override fun func_213281_b(compound: CompoundNBT) {
        compound.func_74768_a("age", age)
        magicSpell?.let {
            compound.func_74778_a("magicSpell", it.name)
        }
        caster?.let {
            compound.func_74768_a("caster", it.entity.func_145782_y())
        }
    }

    /**
     * Each key is read only if present. If no world entity matches the stored caster number,
     * caster stays null and the next tick ends the projectile.
     */
    override fun func_70037_a(compound: CompoundNBT) {
        age = compound.func_74762_e("age")
        if(compound.func_74764_b("magicSpell")) {
            magicSpell = compound.func_74779_i("magicSpell").run {
                MagicSpells.getItem(this)
            }
        }
        if(compound.func_74764_b("caster")) {
            caster = field_70170_p.func_73045_a(compound.func_74762_e("caster"))?.getWrapped()
        }
    }

    /**
     * Handles only block hits; the x, y, z are the hit block's coordinates, and the spell's
     * Boolean decides whether the projectile ends.
     */
    private fun tryImpactBlock(
        caster: EntityWrapper,
        magicSpell: MagicSpell,
        spellEntity: EntityWrapper,
        worldWrapper: WorldWrapper,
        rayTraceResult: RayTraceResult): Boolean {
        val blockImpact = rayTraceResult as? BlockRayTraceResult ?: return false
        val blockPos = blockImpact.func_216350_a()
        val x = blockPos.func_177958_n()
        val y = blockPos.func_177956_o()
        val z = blockPos.func_177952_p()
        return magicSpell.onImpactBlock(caster, spellEntity, worldWrapper, x, y, z)
    }

    /**
     * Handles only entity hits. Damage is dealt first, and only for non-friendly projectile data,
     * using the amount from onCombatEntity and a "rsmc_magic" source with this entity and the
     * caster's entity; onImpactEntity then decides whether the projectile ends.
     */
    private fun tryImpactEntity(
        caster: EntityWrapper,
        magicSpell: MagicSpell,
        spellEntity: EntityWrapper,
        worldWrapper: WorldWrapper,
        rayTraceResult: RayTraceResult): Boolean {
        val entityImpact = rayTraceResult as? EntityRayTraceResult ?: return false
        val target = entityImpact.func_216348_a()

        val targetEntity = target.getWrapped()

        magicSpell.projectileData?.let { projectileData ->
            if(!projectileData.isFriendly) {
                val damageSource = IndirectEntityDamageSource(
                    "rsmc_magic", this, caster.entity)
                    .func_76349_b()
                    .func_82726_p()
                val amount = magicSpell.onCombatEntity(caster, spellEntity, targetEntity, worldWrapper)
                target.func_70097_a(damageSource, amount)
            }
        }
        return magicSpell.onImpactEntity(caster, spellEntity, targetEntity, worldWrapper)
    }

    /**
     * A result is either a block or an entity hit, so at most one branch acts; a true from either
     * one calls func_70106_y, though the rest of the tick still runs.
     */
    private fun onImpact(
        caster: EntityWrapper,
        magicSpell: MagicSpell,
        spellEntity: EntityWrapper,
        worldWrapper: WorldWrapper,
        rayTraceResult: RayTraceResult) {
        if(tryImpactBlock(caster, magicSpell, spellEntity, worldWrapper, rayTraceResult)) {
            func_70106_y()
        } else {
            if(tryImpactEntity(caster, magicSpell, spellEntity, worldWrapper, rayTraceResult)) {
                func_70106_y()
            }
        }
    }

    /**
     * Each of spell and caster is written as a presence Boolean and, when present, its name or its
     * func_145782_y int; readSpawnData must read in exactly this order.
     */
    override fun writeSpawnData(buffer: PacketBuffer) {
        val magicSpell = magicSpell
        if(magicSpell != null) {
            buffer.writeBoolean(true)
            buffer.func_180714_a(magicSpell.name)
        } else {
            buffer.writeBoolean(false)
        }
        // writeInt returns a non-null buffer, so the elvis branch runs only when caster is null.
        caster?.let { caster ->
            buffer.writeBoolean(true)
            buffer.writeInt(caster.entity.func_145782_y())
        } ?: buffer.writeBoolean(false)
    }

    /**
     * A false flag leaves the field null, which ends the projectile on its first tick.
     */
    override fun readSpawnData(buffer: PacketBuffer) {
        if(buffer.readBoolean()) {
            magicSpell = buffer.func_218666_n().run {
                MagicSpells.getItem(this)
            }
        }

        if(buffer.readBoolean()) {
            caster = field_70170_p.func_73045_a(buffer.readInt())?.getWrapped()
        }
    }

    /**
     * Constructor for the spawn packet: it takes the registered entity_projectile_spell type, and
     * the spell and caster come from readSpawnData.
     */
    constructor(packet: FMLPlayMessages.SpawnEntity, world: World) : this(EntityLibrary.entity_projectile_spell, world)
}
