/*
 * A base packet that only holds a collection of strings, which StringResourceHandler encodes.
 */
package com.teltavel.rsmc.packets

open class StringResourcePacket(val sources: Collection<String>)
