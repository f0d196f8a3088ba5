/*
 * Declares two projectile entity types and connects them to Forge registration and client
 * rendering. Each type is built once, when the object is first initialized, by the private
 * entityType helper, which passes the builder result and its name to pre from Library.
 * onRegisterEntities forwards the entity registry event to the inherited onRegister. The
 * client-only registerRenderers pairs each entity class with its renderer constructor.
 */
package com.teltavel.rsmc.library.entity

import com.teltavel.rsmc.entity.EntityProjectileArrow
import com.teltavel.rsmc.entity.EntityProjectileArrowRenderer
import com.teltavel.rsmc.entity.EntityProjectileSpell
import com.teltavel.rsmc.entity.EntityProjectileSpellRenderer
import com.teltavel.rsmc.library.Library
import com.teltavel.rsmc.library.pre
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityClassification
import net.minecraft.entity.EntityType
import net.minecraft.world.World
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.client.registry.RenderingRegistry
import net.minecraftforge.fml.network.FMLPlayMessages

object EntityLibrary : Library<EntityType<*>>() {

    /**
     * The same constructor reference is used as both the server supplier and the client factory,
     * so EntityProjectileSpell needs a constructor for each of those two argument shapes.
     */
    val entity_projectile_spell = entityType(
            name = "entity_projectile_spell",
            classification = EntityClassification.MISC,
            width = 0.25f,
            height = 0.25f,
            supplier = ::EntityProjectileSpell,
            clientFactory = ::EntityProjectileSpell
    )

    val entity_projectile_arrow = entityType(
            name = "entity_projectile_arrow",
            classification = EntityClassification.MISC,
            width = 0.25f,
            height = 0.25f,
            supplier = ::EntityProjectileArrow,
            clientFactory = ::EntityProjectileArrow
    )

    /**
     * This only runs if the object is subscribed to the event bus that fires the entity registry
     * event.
     */
    @SubscribeEvent
    fun onRegisterEntities(event: RegistryEvent.Register<EntityType<*>>) = onRegister(event)

    /**
     * Initialization
     */

    private fun <T : Entity> entityType(name: String, classification: EntityClassification, width: Float, height: Float, supplier: (entityType: EntityType<T>, worldIn: World) -> T, clientFactory: (spawnEntity: FMLPlayMessages.SpawnEntity, worldIn: World) -> T) = pre(EntityType.Builder.func_220322_a(supplier, classification).func_220321_a(width, height).setCustomClientFactory(clientFactory).func_206830_a(name), name)

    @OnlyIn(Dist.CLIENT)
    fun registerRenderers() {
        RenderingRegistry.registerEntityRenderingHandler(EntityProjectileSpell::class.java, ::EntityProjectileSpellRenderer)
        RenderingRegistry.registerEntityRenderingHandler(EntityProjectileArrow::class.java, ::EntityProjectileArrowRenderer)
    }

}
