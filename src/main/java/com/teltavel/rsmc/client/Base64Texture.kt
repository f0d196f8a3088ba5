/*
 * Gives a texture its pixels from a base64 string held in memory rather than from a resource file:
 * when loaded, the string is decoded to bytes, read as an image, and written into this texture's
 * GL id at the image's own size.
 */
package com.teltavel.rsmc.client

import com.mojang.blaze3d.platform.TextureUtil
import java.io.ByteArrayInputStream
import javax.xml.bind.DatatypeConverter
import net.minecraft.client.renderer.texture.NativeImage
import net.minecraft.client.renderer.texture.SimpleTexture
import net.minecraft.resources.IResourceManager
import net.minecraft.util.ResourceLocation
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * Texture whose image is decoded from a base64 string instead of a resource file.
 */
@OnlyIn(Dist.CLIENT)
class Base64Texture(private val imageString: String, textureResourceLocation: ResourceLocation) : SimpleTexture(textureResourceLocation) {
    /**
     * The resource manager argument is not used, so the pixels depend only on imageString.
     */
    override fun func_195413_a(manager: IResourceManager) {
        // The byte stream is closed as soon as the image has been read.
        val nativeImage = ByteArrayInputStream(DatatypeConverter.parseBase64Binary(imageString)).use(NativeImage::func_195713_a)
        // Closing the image after the upload frees its pixel buffer. prepareImage must run before
        // func_195697_a so that storage exists for the pixels.
        nativeImage.use { image ->
            TextureUtil.prepareImage(this.func_110552_b(), image.func_195702_a(), image.func_195714_b())
            image.func_195697_a(0, 0, 0, false)
        }
    }
}
