/*
 * Holds fixed projectile settings; castProjectileSpell reads only velocity from them.
 */
package com.teltavel.rsmc.magic.spell

class SpellProjectileData(
    val velocity: Double,
    val gravity: Double,
    val projectileSpacing: Int,
    val maxAge: Int,
    val isFriendly: Boolean,
)
