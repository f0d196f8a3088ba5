/*
 * Outcome of a potion hook: whether it succeeded, plus an optional message. Both predefined
 * results report failure with a message.
 */
package com.teltavel.rsmc.scripts.wrapped

data class PotionUseResult(val success: Boolean, val message: String?) {

    companion object {
        val DEFAULT_ON_CONSUME = PotionUseResult(false, "This potion isn't consumable.")
        val DEFAULT_ON_USE = PotionUseResult(false, "Nothing interesting happens.")
    }
}
