/*
 * Draws whatever an entity wears in its HEAD slot: skull blocks go through the skull renderer with
 * an owner profile read from the stack, and other items go through the held-item renderer.
 * Headgear that isHeadgear recognises is not drawn. All transforms happen between one push and
 * pop, after pose adjustments for func_213287_bg, child-sized entities and villagers.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.item.EquippableItem
import com.mojang.authlib.GameProfile
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.block.AbstractSkullBlock
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.IEntityRenderer
import net.minecraft.client.renderer.entity.layers.LayerRenderer
import net.minecraft.client.renderer.entity.model.EntityModel
import net.minecraft.client.renderer.entity.model.IHasHead
import net.minecraft.client.renderer.model.ItemCameraTransforms.TransformType
import net.minecraft.client.renderer.tileentity.SkullTileEntityRenderer
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.monster.ZombieVillagerEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ArmorItem
import net.minecraft.item.BlockItem
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.NBTUtil
import net.minecraft.tileentity.SkullTileEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import org.apache.commons.lang3.StringUtils

@OnlyIn(Dist.CLIENT)
class BetterHeadLayer<T : LivingEntity, M>(renderer: IEntityRenderer<T, M>) : LayerRenderer<T, M>(renderer)
        where M : EntityModel<T>, M : IHasHead {

    /**
     * Reads the SkullOwner tag as either a compound (NBT type 10) or a string (type 8). A
     * non-blank string is turned into a profile that is written back over the tag as a compound,
     * so this mutates the stack and later calls take the compound branch. A missing tag or a blank
     * name gives null.
     */
    private fun getGameProfile(stack: ItemStack): GameProfile? {
        val nbt = stack.func_77978_p()
        if (nbt != null) {
            if (nbt.func_150297_b("SkullOwner", 10)) {
                return NBTUtil.func_152459_a(nbt.func_74775_l("SkullOwner"))
            } else if (nbt.func_150297_b("SkullOwner", 8)) {
                val ownerName = nbt.func_74779_i("SkullOwner")
                if (!StringUtils.isBlank(ownerName)) {
                    val profile = SkullTileEntity.func_174884_b(GameProfile(null, ownerName))
                    nbt.func_218657_a("SkullOwner", NBTUtil.func_180708_a(CompoundNBT(), profile))
                    return profile
                }
            }
        }
        return null
    }

    override fun func_212842_a_(
            entityIn: T, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float,
            netHeadYaw: Float, headPitch: Float, scale: Float
    ) {
        val itemstack = entityIn.func_184582_a(EquipmentSlotType.HEAD)

        if (itemstack.func_190926_b()) {
            return
        }

        val item = itemstack.func_77973_b()
        // Every branch below falls through to the single popMatrix, so no early return may be
        // added between the two.
        GlStateManager.pushMatrix()

        if (entityIn.func_213287_bg()) {
            GlStateManager.translatef(0.0f, 0.2f, 0.0f)
        }

        val isVillager = entityIn is VillagerEntity || entityIn is ZombieVillagerEntity
        // ZombieVillagerEntity counts as a villager for the offsets below but is still shrunk
        // here; only VillagerEntity is exempt.
        if (entityIn.func_70631_g_() && entityIn !is VillagerEntity) {
            GlStateManager.translatef(0.0f, 0.5f * scale, 0.0f)
            GlStateManager.scalef(0.7f, 0.7f, 0.7f)
            GlStateManager.translatef(0.0f, 16.0f * scale, 0.0f)
        }

        func_215332_c().func_217142_c(0.0625f)
        GlStateManager.color4f(1f, 1f, 1f, 1f)

        if (item is BlockItem && item.func_179223_d() is AbstractSkullBlock) {
            // The negative Y and Z scale flips the skull and 1.1875 enlarges it; villagers get an
            // extra 0.0625 lift.
            GlStateManager.scalef(1.1875f, -1.1875f, -1.1875f)
            if (isVillager) {
                GlStateManager.translatef(0f, 0.0625f, 0f)
            }

            SkullTileEntityRenderer.field_147536_b.func_199355_a(-0.5f, 0f, -0.5f, null, 180f,
                    (item.func_179223_d() as AbstractSkullBlock).func_196292_N_(), getGameProfile(itemstack), -1, limbSwing)
        } else if (isHeadgear(item)) {
            // Do not render
        } else {
            // Any other item is lowered 0.25, turned 180 degrees, scaled to 0.625 with Y and Z
            // flipped, and drawn with the HEAD transform.
            GlStateManager.translatef(0.0f, -0.25f, 0.0f)
            GlStateManager.rotatef(180.0f, 0.0f, 1.0f, 0.0f)
            GlStateManager.scalef(0.625f, -0.625f, -0.625f)
            if (isVillager) {
                GlStateManager.translatef(0f, 0.1875f, 0f)
            }
            val minecraft = Minecraft.func_71410_x()
            minecraft.func_175597_ag().func_178099_a(entityIn, itemstack, TransformType.HEAD)
        }

        GlStateManager.popMatrix()
    }


    /**
     * True for an ArmorItem or EquippableItem whose slot is HEAD; anything else, including
     * EquippableItem in other slots, gives false.
     */
    private fun isHeadgear(item: Item): Boolean {
        if (item is ArmorItem && item.func_185083_B_() == EquipmentSlotType.HEAD) {
            return true
        }
        if (item is EquippableItem && item.equipmentSlot == EquipmentSlotType.HEAD) {
            return true
        }
        return false
    }

    override fun func_177142_b(): Boolean {
        return false
    }
}
