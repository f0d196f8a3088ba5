/*
 * Forwards the validity check to the script's isItemValid function. Any result that is null or not
 * a Boolean counts as invalid.
 */
package com.teltavel.rsmc.scripts.wrapped

import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.ShopScript

class WrappedShopScript(private val script: InvocableScript) : ShopScript() {

    override fun isItemValid(item: ItemWrapper): Boolean {
        return script.invoke("isItemValid", item) as? Boolean ?: false
    }
}
