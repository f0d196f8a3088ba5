/*
 * Draws two overlays above each nearby living entity after its special render pass. renderSpecials
 * filters the entity against the viewing entity, then calls renderHealthBar. renderHealthBar draws
 * a bar only when the entity is below max health and returns a vertical offset (0 or 10).
 * renderCombatLevel uses that offset to place the entity's combat level as centred text. The text
 * colour comes from predicates built once in init and scanned in order.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.client.RenderHealthBar
import com.teltavel.rsmc.data.getRsmc
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.entity.LivingEntity
import net.minecraftforge.client.event.RenderLivingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object EntityRenderHandler {

    // Colour of the combat level text, chosen by viewer level minus entity level
    private val combatColorPredicates: MutableList<ColorPredicate> = mutableListOf()

    init {
        // The ranges cover every integer gap without overlap, so exactly one predicate matches.
        // For example, a viewer at 50 and an entity at 45 give a gap of 5, which is 0x80ff00.
        combatColorPredicates.add(ColorPredicate(0xff0000) { diff -> diff <= -10 })
        combatColorPredicates.add(ColorPredicate(0xff3000) { diff -> diff in -9..-7 })
        combatColorPredicates.add(ColorPredicate(0xff7000) { diff -> diff in -6..-4 })
        combatColorPredicates.add(ColorPredicate(0xffb000) { diff -> diff in -3..-1 })
        combatColorPredicates.add(ColorPredicate(0xffff00) { diff -> diff == 0 })
        combatColorPredicates.add(ColorPredicate(0xc0ff00) { diff -> diff in 1..3 })
        combatColorPredicates.add(ColorPredicate(0x80ff00) { diff -> diff in 4..6 })
        combatColorPredicates.add(ColorPredicate(0x40ff00) { diff -> diff in 7..9 })
        combatColorPredicates.add(ColorPredicate(0x00ff00) { diff -> diff >= 10 })
    }

    @SubscribeEvent
    fun renderSpecials(event: RenderLivingEvent.Specials.Post<*, *>) {
        val mc = Minecraft.func_71410_x()
        val renderViewEntity = mc.field_175622_Z ?: return

        val entity = event.entity
        // Returns early when the entity is the viewer itself, when either of the two calls on the
        // viewer rules it out, or when the distance call exceeds 20.
        if (entity === renderViewEntity || !entity.func_70685_l(renderViewEntity) || entity.func_70032_d(renderViewEntity) > 20 || entity.func_184215_y(renderViewEntity)) return

        val x = event.x
        val y = event.y
        val z = event.z

        val healthOffset = renderHealthBar(entity, x, y, z)
        renderCombatLevel(entity, x, y + entity.func_213302_cg() + 0.5f, z, healthOffset, renderViewEntity)
    }

    private fun renderHealthBar(entity: LivingEntity, x: Double, y: Double, z: Double): Int {
        val health = entity.func_110143_aJ()
        val maxHealth = entity.func_110138_aP()

        // At full health no bar is drawn, so the level text keeps offset 0.
        if (health >= maxHealth) return 0

        RenderHealthBar.renderHealthBar(entity, x, y + entity.func_213302_cg() + 0.5f, z)
        // Shifts the level text 10 font units along its y axis so it clears the bar.
        return 10
    }

    private fun getCombatColor(difference: Int): Int {
        return combatColorPredicates.firstOrNull { it.matches(difference) }?.color ?: 0xFFFF00
    }

    private fun renderCombatLevel(entity: LivingEntity, x: Double, y: Double, z: Double, offset: Int, renderViewEntity: Entity) {
        // A viewer that is not a LivingEntity, or that has no skills data, counts as level 0. The
        // gap is then minus the entity's level.
        val viewerSkills = (renderViewEntity as? LivingEntity)?.getRsmc()?.skills
        val playerCombat = viewerSkills?.combatLevel ?: 0
        val entityCombat = entity.getRsmc().skills.combatLevel
        val difference = playerCombat - entityCombat

        val color = getCombatColor(difference)

        val scale = 0.026666673f
        val minecraft = Minecraft.func_71410_x()
        val manager = minecraft.func_175598_ae()

        GlStateManager.pushMatrix()
        GlStateManager.translatef(x.toFloat(), y.toFloat(), z.toFloat())
        GlStateManager.normal3f(0.0f, 1.0f, 0.0f)
        GlStateManager.rotatef(-manager.field_78735_i, 0.0f, 1.0f, 0.0f)
        GlStateManager.rotatef(manager.field_78732_j, 1.0f, 0.0f, 0.0f)
        // The x and y scales are negative because the font draws with y growing downward.
        GlStateManager.scalef(-scale, -scale, scale)
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F)
        GlStateManager.disableLighting()
        GlStateManager.depthMask(false)
        GlStateManager.disableDepthTest()

        val combatText = entityCombat.toString()

        val renderer = Minecraft.func_71410_x().field_71466_p
        // Integer halving centres the text: a width of 13 gives 6, so drawing starts at x = -6.
        val strWidth = renderer.func_78256_a(combatText) / 2

        renderer.func_211126_b(combatText, (-strWidth).toFloat(), (offset).toFloat(), color)

        // Restores depth and lighting in reverse order before popping the matrix, so later
        // rendering is unaffected.
        GlStateManager.enableDepthTest()
        GlStateManager.depthMask(true)
        GlStateManager.enableLighting()
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F)
        GlStateManager.popMatrix()
    }

    private class ColorPredicate(val color: Int, val matches: (Int) -> Boolean)
}
