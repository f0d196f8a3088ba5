/*
 * Names the NBT keys Skill writes and reads, plus two private numeric constants.
 */
package com.teltavel.rsmc.skill

internal const val KEY_TOTAL_EXPERIENCE = "totalExperience"
internal const val KEY_LEVEL_BOOST = "levelBoost"
private const val EXPONENT_CONSTANT = 0.4256
private const val FRONT_CONSTANT = 7.1
