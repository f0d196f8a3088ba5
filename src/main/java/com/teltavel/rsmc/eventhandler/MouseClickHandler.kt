/*
 * Declares an empty singleton with no members or handlers.
 */
package com.teltavel.rsmc.eventhandler

object MouseClickHandler
