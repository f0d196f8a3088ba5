/*
 * Holds one spell's configured data and forwards its events to a list of SpellScript objects. When
 * added as a plugin object it registers its SpellGuide with the magic skill guide under its spell
 * book name, and it removes that guide again on removal. Its icon is loaded lazily on first
 * access, turning a Base64 string into a texture at a hash-based resource location. The hooks
 * combine script results in different ways: cast and impact checks need every script to agree,
 * combat takes the highest value, and the rest notify each script in list order.
 */
package com.teltavel.rsmc.magic.spell

import com.google.common.hash.Hashing
import com.teltavel.rsmc.client.Base64Texture
import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.SpellScript
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.SpellGuide
import com.teltavel.rsmc.util.WeightedObject
import java.util.Random
import kotlin.math.floor
import net.minecraft.client.Minecraft
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvent
import net.minecraft.world.World
import net.minecraftforge.registries.ForgeRegistries

class MagicSpell(
    val name: String,
    val description: List<String>,
    val spellBookName: String,
    val globalDelay: Long,
    val spellDelay: Long,
    val size: Double,
    val requirements: SkillRequirements,
    val runes: List<ItemStack>,
    val projectileData: SpellProjectileData?,
    private val sound: SpellSoundData?,
    private val iconString: String?,
    private val colorsList: List<WeightedObject<Triple<Double, Double, Double>>>,
    private val spellScripts: List<SpellScript>,
) : PluginObject {
    /**
     * One instance per spell, so the same object is passed to both addGuide and removeGuide.
     */
    private val guide = SpellGuide(this)

    /**
     * The body runs on first read and uses the client Minecraft texture manager, and later reads
     * return the same ResourceLocation.
     */
    val spellIcon: ResourceLocation by lazy {
        // Fallback image data used when iconString is null.
        val defIcon =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAF5JREFUOE+lzlsKwCAMRFH3v+k0UxiY6lgf+TiBXo20RUSJjSdsBJwoPVM+5nT0Do0hZ7/gGn0+3pDTXpz1PsyUHuDy1QN/yzAEtVoGG2m1DDaesJHKf1B+YIeN+6I9KHbYRAPfHxYAAAAASUVORK5CYII="

        loadTexture(iconString ?: defIcon)
    }

    /**
     * Right now it only handles SKILL_GUIDE
     */
    override fun onAdded() {
        // Pairs with onRemoved, which removes this same guide under the same book name.
        Skills.MAGIC.skillGuide.addGuide(guide, spellBookName)
    }

    override fun onRemoved() {
        Skills.MAGIC.skillGuide.removeGuide(guide, spellBookName)
    }

    private fun loadTexture(imageString: String): ResourceLocation {

        val textureManager = Minecraft.func_71410_x().field_71446_o
        // A SHA-1 of the string gives a stable path, so spells with identical icon data share one
        // location, rsmc:spells/ followed by the hash.
        val hash = Hashing.sha1().hashUnencodedChars(imageString).toString()

        val resourceLocation = ResourceLocation("rsmc", "spells/" + hash)

        // If something is already registered at this location it is reused rather than decoding
        // the string again.
        val texture = textureManager.func_110581_b(resourceLocation)
        if (texture != null)
            return resourceLocation
        val base64Texture = Base64Texture(imageString, resourceLocation)
        textureManager.func_110579_a(resourceLocation, base64Texture)
        return resourceLocation
    }

    fun tryPlaySound(world: World, posX: Double, posY: Double, posZ: Double, rand: Random) {
        // Nothing plays when no sound is configured or when the id is not found in the Forge sound
        // registry.
        val data = sound ?: return

        val event: SoundEvent = ForgeRegistries.SOUND_EVENTS.getValue(data.sound) ?: return

        // The pitch is taken from the sound data using the given Random, so it can differ on each
        // call, while the volume is fixed.
        world.func_184134_a(posX, posY, posZ, event, SoundCategory.MASTER, data.volume, data.getPitch(rand), false)
    }

    fun doParticleEffect(world: World, posX: Double, posY: Double, posZ: Double) {
        if (this.colorsList.isEmpty()) return
        // Particle count scales with size: size 0.5 gives radius 8.0 and 8 particles, while size
        // 0.01 gives 0.16, which floors to 0 and is raised to 1.
        val radius = 16.0 * this.size
        val num = floor(radius).toInt().coerceAtLeast(1)
        doRSMCParticles(colorsList, num, world, posX, posY, posZ) {
            // Each call returns a value in size times [-0.5, 0.5), for example within 0.25 either
            // way for size 0.5.
            size * (world.field_73012_v.nextDouble() - 0.5)
        }
    }


    fun shouldSpellBeCast(caster: EntityWrapper, world: WorldWrapper): Boolean {
        // Stops at the first script that refuses, so later scripts are not asked, and with no
        // scripts the cast is allowed.
        for (scriptObject in spellScripts) {
            val result = scriptObject.shouldSpellBeCast(caster, world)
            if (!result) {
                return false
            }
        }

        return true
    }

    fun onSpellCast(caster: EntityWrapper, world: WorldWrapper) {
        spellScripts.forEach {
            it.onSpellCast(caster, world)
        }
    }

    /**
     * Called every time the spell projectile is updated
     */
    fun onProjectileUpdate(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {
        spellScripts.forEach {
            it.onProjectileUpdate(caster, spell, world)
        }
    }

    /**
     * Spell has expired
     */
    fun onSpellExpired(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {
        spellScripts.forEach {
            it.onSpellExpired(caster, spell, world)
        }
    }

    /**
     * @return True if all events return true, otherwise false
     */
    fun onImpactBlock(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int): Boolean {
        // map calls every script before all checks the results, so each script sees the impact
        // even after one returns false, and an empty list gives true.
        return spellScripts.map { it.onImpactBlock(caster, spell, world, x, y, z) }.all { it }
    }

    /**
     * @return Highest value returned by all scripts
     */
    fun onCombatEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Float {
        // Every script is called, and with none the result is 0f, while results 2.0, 5.5 and 1.0
        // give 5.5.
        return spellScripts.map { it.onCombatEntity(caster, spell, target, world) }.maxOrNull() ?: 0f
    }

    /**
     * Post event, run after everything has been processed
     */
    fun onCombatEntityPost(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper, amount: Float) {
        spellScripts.forEach {
            it.onCombatEntityPost(caster, spell, target, world, amount)
        }
    }

    /**
     * @see MagicSpell.onImpactBlock
     */
    fun onImpactEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Boolean {
        // As with block impact, all scripts run first and the results must all be true.
        return spellScripts.map { it.onImpactEntity(caster, spell, target, world) }.all { it }
    }
}
