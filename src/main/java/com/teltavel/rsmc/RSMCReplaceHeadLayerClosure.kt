/*
 * Function object that turns a PlayerRenderer into a BetterHeadLayer; RSMC passes this single
 * instance to replaceLayer as the head-layer factory for both player renderers.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.client.BetterHeadLayer

import net.minecraft.client.entity.player.AbstractClientPlayerEntity
import net.minecraft.client.renderer.entity.PlayerRenderer
import net.minecraft.client.renderer.entity.model.PlayerModel

internal object RSMCReplaceHeadLayerClosure :
    (PlayerRenderer) -> BetterHeadLayer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    override fun invoke(it: PlayerRenderer): BetterHeadLayer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> =
        BetterHeadLayer(it)
}
