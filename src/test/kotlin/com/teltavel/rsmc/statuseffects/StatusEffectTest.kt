/*
 * Checks plugin-scripted status effects. The burn script refuses targets tagged "player" and sets
 * "left" to 3 when applied. Each tick it deals 1 damage and lowers "left", and it marks itself
 * inactive at 0. On expiry it places glass at y 70 over the target's block. The curse spell's
 * projectile applies the burn on impact. Each mob is added to the server world and, under the same
 * entity id, to the client world, so the client can show the burn's red particles. Tests wait a
 * bounded number of ticks for each change.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.magic.spell.MagicHost
import com.teltavel.rsmc.magic.spell.MagicHost.fresh
import com.teltavel.rsmc.magic.spell.MagicHost.host
import com.teltavel.rsmc.magic.spell.MagicHost.ticks
import com.teltavel.rsmc.magic.spell.MagicHost.world
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.particle.ParticleSpell
import net.minecraft.block.Blocks
import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityType
import net.minecraft.entity.monster.ZombieVillagerEntity
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class StatusEffectTest {
    @AfterEach fun tidy() = MagicHost.tidy()

    companion object {
        @JvmStatic @BeforeAll
        fun plugin() {
            // Reading host first makes sure the shared host exists before the plugin is loaded.
            host
            MagicHost.plugin(
                "effects",
                "h18/effects.json" to """{
                  "effects":[{"name":"h18_burn","colors":[{"weight":1,"color":"#FF0000"}],"scripts":[{"name":"h18/burn"}]}],
                  "spells":[{"name":"h18_curse","globalDelay":0,"projectile":{"velocity":1.0,"maxAge":20,"isFriendly":true},"scripts":[{"name":"h18/curse"}]}]}""",
                "h18/burn.js" to """
                  var DS = Java.type("net.minecraft.util.DamageSource");
                  function shouldEffectByApplied(target, world) { return Java.from(target.tags).indexOf("player") < 0; }
                  function onEffectApplied(target, effect, world) { effect.setData("left", 3); }
                  function tick(target, effect, world) {
                    target.entity.func_70097_a(new DS("status_effect"), 1.0);
                    effect.setData("left", effect.getData("left") - 1);
                    if (effect.getData("left") <= 0) effect.setActive(false);
                  }
                  function onEffectExpired(target, effect, world) { world.setBlock(Math.floor(target.x), 70, Math.floor(target.z), "minecraft:glass"); }""",
                "h18/curse.js" to """
                  var SE = Java.type("com.teltavel.rsmc.statuseffects.StatusEffects").INSTANCE;
                  var SEI = Java.type("com.teltavel.rsmc.statuseffects.StatusEffectInstance");
                  function onImpactEntity(caster, spell, target, world) { SE.applyStatusEffectToEntity(new SEI(SE.getItem("h18_burn"), 2), target.entity); return true; }""",
            )
        }

        /** A mob on the server and, as its spawn packet would, its copy in the client's world, which the client's player stands near. */
        fun mob(x: Int): ZombieVillagerEntity {
            val mob = EntityType.ZOMBIE_VILLAGER.create(world)!!.apply { setPosition(x + 0.5, 64.0, 4.5); world.addEntity(this) }
            // The client copy takes the server mob's entity id, and the client player is moved to
            // z 0.5, four blocks from the mob at z 4.5.
            EntityType.ZOMBIE_VILLAGER.create(host.clientWorld)!!.apply { entityId = mob.entityId; setPosition(x + 0.5, 64.0, 4.5); host.clientWorld.addEntity(this) }
            host.clientPlayer.setPosition(x + 0.5, 64.0, 0.5)
            return mob
        }

        // Counts the spell particles on the client within 2 blocks of x whose first colour channel
        // is 1, matching the burn's #FF0000.
        fun particlesAt(x: Int) = Minecraft.func_71410_x().field_71452_i.particles.count { it is ParticleSpell && it.posX.toInt() in x - 2..x + 2 && it.color[0] == 1f }
    }

    @Test
    fun fromTheStartACursingBoltAppliesAnEffectThatTicksShowsAndExpires() {
        val p = fresh(19100)
        val mob = mob(19100)
        // castSpell only starts the cast; the loops below wait up to 10 ticks for the burn to
        // attach, then up to 10 more for its first damage.
        assertTrue(MagicUtils.castSpell(p, "h18_curse", Hand.MAIN_HAND))
        var waited = 0
        while (StatusEffects.getStatusEffectFromEntity("h18_burn", mob) == null && waited++ < 10) ticks(1)
        waited = 0
        while (mob.health == mob.maxHealth && waited++ < 10) ticks(1)
        assertEquals(mob.maxHealth - 1f, mob.health)
        assertTrue(particlesAt(19100) > 0, "particles on the watching client")
        waited = 0
        // Waits up to 20 ticks for the burn to go. Three ticks of 1 damage each bring "left" from
        // 3 to 0, and expiry then places glass at floor(19100.5), 70, floor(4.5).
        while (StatusEffects.getStatusEffectFromEntity("h18_burn", mob) != null && waited++ < 20) ticks(1)
        assertEquals(mob.maxHealth - 3f, mob.health)
        assertEquals(Blocks.GLASS, world.getBlockState(BlockPos(19100, 70, 4)).block)
        assertNull(StatusEffects.getStatusEffectFromEntity("h18_burn", mob))
        mob.remove()
    }

    @Test
    fun anEffectTicksItsScriptEverySpacingTicksAndKeepsItsDataInTheEntity() {
        val mob = mob(19200)
        // The player is refused by the "player" tag check, so only the mob gets the burn.
        listOf(mob, host.player).forEach { StatusEffects.applyStatusEffectToEntity(StatusEffectInstance(StatusEffects.getItem("h18_burn")!!, 3), it) }
        assertNull(StatusEffects.getStatusEffectFromEntity("h18_burn", host.player))
        // onEffectApplied has already set left to 3; the script value comes back as some Number,
        // so it is read with toInt.
        assertEquals(3, (StatusEffects.getStatusEffectFromEntity("h18_burn", mob)!!.getData("left") as Number).toInt())
        // The script runs on ticks 1 and 4: after 1 tick health is down 1, after 3 ticks in total
        // it is still down 1, and after 4 ticks it is down 2.
        ticks(1)
        assertEquals(mob.maxHealth - 1f, mob.health)
        ticks(2)
        assertEquals(mob.maxHealth - 1f, mob.health)
        ticks(1)
        assertEquals(mob.maxHealth - 2f, mob.health)
        assertEquals(1, (StatusEffects.getStatusEffectFromEntity("h18_burn", mob)!!.getData("left") as Number).toInt())
        // "left" is 1, so the effect has not expired and there is no glass yet.
        assertFalse(world.getBlockState(BlockPos(19200, 70, 4)).block == Blocks.GLASS)
        mob.remove()
    }
}
