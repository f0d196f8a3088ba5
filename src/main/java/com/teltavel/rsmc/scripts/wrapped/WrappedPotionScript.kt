/*
 * Adapts a script object to PotionScript by invoking the script function that has the hook's name,
 * with the same arguments. Each result is checked by type. The description must be a String. A
 * consume or use result must be a script object whose success field is a Boolean. Anything else
 * becomes null.
 */
package com.teltavel.rsmc.scripts.wrapped

import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.PotionScript
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror

class WrappedPotionScript(private val script: InvocableScript) : PotionScript() {

    override fun onConsume(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper): PotionUseResult? {
        return getResult("onConsume", instance, consumer, world)
    }

    override fun onUse(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int): PotionUseResult? {
        return getResult("onUse", instance, consumer, world, x, y, z)
    }

    override fun getDescription(instance: PotionEffectInstance, consumer: EntityWrapper): String? {
        return script.invoke("getDescription", instance, consumer) as? String
    }

    /**
     * Example: a script object with success true and no message yields PotionUseResult(true,
     * null). Success given as the text "yes" yields null even when a message is set, because
     * success is required and message is optional.
     */
    private fun getResult(name: String, vararg args: Any): PotionUseResult? {
        val returnValue = script.invoke(name, *args) as? ScriptObjectMirror ?: return null
        val success = returnValue["success"] as? Boolean ?: return null
        val message = returnValue["message"] as? String
        return PotionUseResult(success, message)
    }
}
