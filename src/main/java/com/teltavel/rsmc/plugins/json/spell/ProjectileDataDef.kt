/*
 * Maps optional JSON projectile settings onto SpellProjectileData. Each missing field takes a
 * default: velocity 1.0, gravity 0.0, spacing 1, max age 200 and not friendly.
 */
package com.teltavel.rsmc.plugins.json.spell

import com.teltavel.rsmc.magic.spell.SpellProjectileData

class ProjectileDataDef(
    val velocity: Double?,
    val gravity: Double?,
    val projectileSpacing: Int?,
    val maxAge: Int?,
    val isFriendly: Boolean?
) {
    fun getProjectile() = SpellProjectileData(
        velocity = velocity ?: 1.0,
        gravity = gravity ?: 0.0,
        projectileSpacing = projectileSpacing ?: 1,
        maxAge = maxAge ?: 200,
        isFriendly = isFriendly ?: false
    )
}
